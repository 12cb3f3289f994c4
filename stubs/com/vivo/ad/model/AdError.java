/* Stand-in for the vivo ad SDK (not served from a public registry): plain placeholder ads, see README. */
package com.vivo.ad.model;

public class AdError {
    private final String mMsg;

    public AdError(String msg) {
        mMsg = msg;
    }

    public String getErrorMsg() {
        return mMsg;
    }
}
