/* Stand-in for the vivo ad SDK (not served from a public registry): plain placeholder ads, see README. */
package com.vivo.mobilead.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** What the stand-in ads share: the load rule, the main looper and the placeholder they show. */
public final class AdPlaceholder {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A load succeeds unless the device is offline or the position id is empty. */
    public static boolean canLoad(Context context, String posId) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return !TextUtils.isEmpty(posId) && info != null && info.isConnected();
    }

    /** A solid block with its label and a close word; a click on it closes the ad. */
    public static TextView view(Context context, String label, int color, final Runnable onClose) {
        TextView view = new TextView(context);
        view.setId(android.R.id.closeButton);
        view.setText(label + "    [关闭]");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose.run();
            }
        });
        return view;
    }

    /** The placeholder as a full-screen dialog that only its close word ends. */
    public static Dialog dialog(Activity activity, String label, int color, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view(activity, label, color, onClose));
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
