/* Stand-in for the vivo ad SDK (not served from a public registry): plain placeholder ads, see README. */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.util.AdPlaceholder;

/** A placeholder banner view whose close word removes it and reports onAdClosed. */
public class VivoBannerAd {
    private View mView;

    /**
     * refreshIntervalSeconds is never read, so this placeholder never rotates, unlike the vivo
     * banner, which fetches a new ad at that interval.
     */
    public VivoBannerAd(Activity activity, BannerAdParams params, final IAdListener listener) {
        if (!AdPlaceholder.canLoad(activity, params.posId)) {
            AdPlaceholder.MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailed(new VivoAdError(-1, "no banner ad"));
                }
            });
            return;
        }
        mView = AdPlaceholder.view(activity, "Banner 广告", Color.rgb(0x10, 0x60, 0x30), new Runnable() {
            @Override
            public void run() {
                destroy();
                listener.onAdClosed();
            }
        });
        AdPlaceholder.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReady();
                listener.onAdShow();
            }
        });
    }

    public View getAdView() {
        return mView;
    }

    public void destroy() {
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
