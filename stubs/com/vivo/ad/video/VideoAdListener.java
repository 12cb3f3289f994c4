/* Stand-in for the vivo ad SDK (not served from a public registry): plain placeholder ads, see README. */
package com.vivo.ad.video;

public interface VideoAdListener {
    void onVideoStart();

    void onVideoError(String s);

    void onVideoCompletion();

    void onVideoClose(int position);

    void onNetError(String s);

    void onFrequency();

    void onAdLoad();

    void onAdFailed(String s);

    void onRequestLimit();

    void onVideoCloseAfterComplete();
}
