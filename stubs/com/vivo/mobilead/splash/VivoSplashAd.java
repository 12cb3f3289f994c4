/* Stand-in for the vivo ad SDK (not served from a public registry): plain placeholder ads, see README. */
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.util.AdPlaceholder;

/** Shows a placeholder splash for its fetch timeout, or reports no ad. */
public class VivoSplashAd {
    public final SplashAdParams params;
    private final Activity mActivity;
    private final SplashAdListener mListener;
    private Dialog mDialog;
    private final Runnable mDismiss = new Runnable() {
        @Override
        public void run() {
            if (mDialog != null) {
                close();
                mListener.onADDismissed();
            }
        }
    };

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        mActivity = activity;
        mListener = listener;
        this.params = params;
    }

    public void loadAd() {
        AdPlaceholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!AdPlaceholder.canLoad(mActivity, params.posId)) {
                    mListener.onNoAD(new AdError("no splash ad"));
                    return;
                }
                String label = "开屏广告 " + params.appTitle + " " + params.appDesc + (params.orientation == 2 ? " (横屏)" : " (竖屏)");
                mDialog = AdPlaceholder.dialog(mActivity, label, Color.rgb(0x80, 0x30, 0x10), mDismiss);
                mListener.onADPresent();
                // The placeholder stays for fetchTimeout seconds and then closes itself; in the
                // vivo SDK that value limits the ad fetch, not how long a shown ad stays.
                AdPlaceholder.MAIN.postDelayed(mDismiss, params.fetchTimeout * 1000L);
            }
        });
    }

    public void close() {
        AdPlaceholder.MAIN.removeCallbacks(mDismiss);
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
