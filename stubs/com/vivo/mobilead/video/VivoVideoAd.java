/* Stand-in for the vivo ad SDK (not served from a public registry): plain placeholder ads, see README. */
package com.vivo.mobilead.video;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.SystemClock;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.util.AdPlaceholder;

/** Loads on the main looper; a loaded video shows once and plays for PLAY_MILLIS, unless closed first. */
public class VivoVideoAd {
    public static final long PLAY_MILLIS = 3000;
    private final Activity mActivity;
    private final VideoAdParams mParams;
    private final VideoAdListener mListener;
    private boolean mLoaded;
    private boolean mCompleted;
    private long mStart;
    private Dialog mDialog;
    private final Runnable mComplete = new Runnable() {
        @Override
        public void run() {
            mCompleted = true;
            mListener.onVideoCompletion();
        }
    };

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        AdPlaceholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                // No ad server is asked: loading succeeds whenever the device is online and the
                // position id non-empty.
                mLoaded = AdPlaceholder.canLoad(mActivity, mParams.posId);
                if (mLoaded) {
                    mListener.onAdLoad();
                } else {
                    mListener.onAdFailed("no video ad");
                }
            }
        });
    }

    public void showAd(Activity activity) {
        if (!mLoaded || mDialog != null) {
            return;
        }
        mDialog = AdPlaceholder.dialog(activity, "激励视频", Color.rgb(0x10, 0x30, 0x80), new Runnable() {
            @Override
            public void run() {
                AdPlaceholder.MAIN.removeCallbacks(mComplete);
                mDialog.dismiss();
                mDialog = null;
                if (mCompleted) {
                    mListener.onVideoCloseAfterComplete();
                } else {
                    mListener.onVideoClose((int) (SystemClock.uptimeMillis() - mStart));
                }
            }
        });
        mLoaded = false;
        mCompleted = false;
        mStart = SystemClock.uptimeMillis();
        mListener.onVideoStart();
        // Completion is a fixed timer here, not a served video reaching its end as in the vivo
        // SDK.
        AdPlaceholder.MAIN.postDelayed(mComplete, PLAY_MILLIS);
    }
}
