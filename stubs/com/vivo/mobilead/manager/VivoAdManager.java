/* Stand-in for the vivo ad SDK (not served from a public registry): plain placeholder ads, see README. */
package com.vivo.mobilead.manager;

import android.app.Application;

/** Records the media id and the hot-splash setting it is given. */
public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    public String mediaId;
    public String hotSplashPosId;
    public int hotSplashOrientation;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String mediaId) {
        this.mediaId = mediaId;
        hotSplashPosId = null;
        hotSplashOrientation = 0;
    }

    public void enableHotSplash(Application application, String posId, int orientation) {
        hotSplashPosId = posId;
        hotSplashOrientation = orientation;
    }
}
