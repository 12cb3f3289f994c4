/*
 * A full-screen, non-cancelable dialog with a centred loading text, shown over the game while it
 * loads and closed later through dismissSplash.
 */
package org.minovan.javascript;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Covers the game screen while the game loads: a plain full-screen placeholder.
 */
public class SplashDialog extends Dialog {

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(context);
        view.setBackgroundColor(Color.rgb(0x20, 0x40, 0x80));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setText("Loading...");
        setContentView(view);
        // Back presses and outside touches cannot close it.
        setCancelable(false);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        // The isShowing check makes a repeated dismissSplash do nothing.
        if (isShowing()) {
            dismiss();
        }
    }
}
