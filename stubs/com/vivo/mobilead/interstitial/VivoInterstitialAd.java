/* Stand-in for the vivo ad SDK (not served from a public registry): plain placeholder ads, see README. */
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.AdPlaceholder;

/** Loads on the main looper; a loaded ad shows as a placeholder dialog until its close word. */
public class VivoInterstitialAd {
    private final Activity mActivity;
    private final InterstitialAdParams mParams;
    private final IAdListener mListener;
    private boolean mLoaded;
    private Dialog mDialog;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void load() {
        AdPlaceholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                mLoaded = AdPlaceholder.canLoad(mActivity, mParams.posId);
                if (mLoaded) {
                    mListener.onAdReady();
                } else {
                    mListener.onAdFailed(new VivoAdError(-1, "no interstitial ad"));
                }
            }
        });
    }

    public void showAd() {
        if (!mLoaded || mDialog != null) {
            return;
        }
        mDialog = AdPlaceholder.dialog(mActivity, "插屏广告", Color.rgb(0x60, 0x10, 0x60), new Runnable() {
            @Override
            public void run() {
                mDialog.dismiss();
                mDialog = null;
                mListener.onAdClosed();
            }
        });
        mListener.onAdShow();
    }
}
