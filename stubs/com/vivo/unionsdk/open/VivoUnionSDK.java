/* Stand-in for the vivo union (account/payment) SDK, not served from a public registry: it records its init, see README. */
package com.vivo.unionsdk.open;

import android.content.Context;

public class VivoUnionSDK {
    public static String appId;
    public static boolean debugMode;

    public static void initSdk(Context context, String appId, boolean debugMode) {
        VivoUnionSDK.appId = appId;
        VivoUnionSDK.debugMode = debugMode;
    }
}
