/* Stand-in for the vivo ad SDK (not served from a public registry): plain placeholder ads, see README. */
package com.vivo.mobilead.banner;

public class BannerAdParams {
    public final String posId;
    public final int refreshIntervalSeconds;

    private BannerAdParams(Builder b) {
        posId = b.posId;
        refreshIntervalSeconds = b.refreshIntervalSeconds;
    }

    public static class Builder {
        private final String posId;
        private int refreshIntervalSeconds;

        public Builder(String posId) {
            this.posId = posId;
        }

        public void setRefreshIntervalSeconds(int seconds) {
            refreshIntervalSeconds = seconds;
        }

        public BannerAdParams build() {
            return new BannerAdParams(this);
        }
    }
}
