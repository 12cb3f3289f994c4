/*
 * Holds the constants that the ad and payment code reads: fixed ad position IDs, keys for values
 * looked up in SettingSp and manifest meta-data, and defaults used when a key has no stored value.
 * The nested interfaces only group names, so every field in them is implicitly public, static and
 * final. BaseSplashActivity and MyApplication read AdsParam.SPLASH_POS_ID, several ConfigureKey
 * entries and the matching DefaultConfigValue entries.
 */
package com.dalnezo.framework.ads.config;

public final class Constants {

    public interface VivoUnionParam {
        String CP_ID = "YOUR_VIVO_CP_ID";                                                   //游戏CP商户ID
        /**
         * Parallel to GOODS_INFO: entry i of each array describes the same item, so both arrays
         * must keep the same length (6) and order.
         */
        int[] GOODS_PRICE = {1, 5, 10, 30, 50, 100};                                        //商品的金额，单位为元
        String[] GOODS_INFO = {"充值100钻石", "充值500钻石", "充值1000钻石", "充值3000钻石", "充值5000钻石", "充值10000钻石"}; //商品信息数组
        String APP_ID = "YOUR_VIVO_APP_ID";                                                 //应用的APPID
        String APP_KEY = "YOUR_VIVO_APP_KEY";                                               //应用的APPKEY
    }

    public interface AdsParam {
        /**
         * Used as the splash ad position in BaseSplashActivity and for hot-splash setup in
         * MyApplication.
         */
        String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";                                        //开屏广告位置ID
        String BANNER_POS_ID = "YOUR_BANNER_POS_ID";                                        //Banner广告位置ID
        String INTERSTITIAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";                            //插屏广告位置ID
        String VIDEO_POS_ID = "YOUR_VIDEO_POS_ID";                                          //激励视频广告位置ID
    }

    /**
     * Key names used with SettingSp; APP_ID and MEDIA_ID also name the manifest meta-data entries
     * that MyApplication reads as fallbacks.
     */
    public interface ConfigureKey {
        String SERVER_URL = "server_url";                         //服务器端地址键值
        String APP_ID = "vivo_app_id";                            //vivo应用的APPID
        String MEDIA_ID = "vivo_media_id";                        //vivo媒体ID
        String HOT_SPLASH = "hot_splash";                         //是否支持开屏后台热启动
        String SPLASH_POSITION_ID = "sposition";                  //开屏广告位键值
        String BANNER_POSITION_ID = "bposition";                  //Banner广告位键值
        String INTERSTITIAL_POSITION_ID = "ipositions";           //插屏广告位键值
        String VIDEO_POSITION_ID = "vpositions";                  //激励视频广告位键值
        String NATIVE_POSITION_ID = "native_position_id";         //原生广告位键值
        String PRIVACY_POLICY_AGREE = "privacy_policy_agree";     //是否同意隐私政策及服务条款键值
        /**
         * fetchSplashAd reads this and passes it to setFetchTimeout; a stored value replaces
         * DefaultConfigValue.SPLASH_AD_TIME.
         */
        String SPLASH_AD_TIME = "splash_ad_time";                 //开屏广告显示时长键值
        String APP_TITLE = "app_title";                           //开屏广告展示应用名称键值
        String APP_DESC = "app_desc";                             //开屏广告展示描述键值
        String BANNER_AD_TIME = "banner_ad_time";                 //Banner广告显示时长键值
        String IS_SHOW_AD = "is_show_ad";                         //应用首次启动是否需要显示广告键值
        String SPLASH_ORIENTATION = "splash_orientation";         //竖屏或横屏键值
    }

    /**
     * Fallbacks paired by name with ConfigureKey entries and passed as the default argument to
     * SettingSp lookups.
     */
    public interface DefaultConfigValue {
        int SPLASH_AD_TIME = 3;                                 //开屏广告显示时长默认值，单位为秒
        int BANNER_AD_TIME = 15;                                //Banner广告显示时长默认值，单位为秒,轮播用
        /**
         * 30 * 1000 = 30000 milliseconds, or 30 seconds, unlike BANNER_AD_TIME, which is in
         * seconds.
         */
        int BANNER_CAROUSEL_TIME = 30 * 1000;                   //Banner广告轮播时长默认值，单位为毫秒
        /**
         * MyApplication enables hot splash only when the stored or default value is above 0, and
         * passes that value on to the ad manager.
         */
        int HOT_SPLASH = 1;                                     //热启动默认值，1:支持 0:不支持

        String SERVER_URL = "";                                 //服务器端地址默认值
        String APK_CHANNEL = "";                                //应用打包渠道
        String MEDIA_ID = "";                                   //vivo媒体ID默认值
        String SPLASH_POSITION_ID = "";                         //开屏广告位ID默认值
        String NATIVE_POSITION_ID = "";                         //原生广告位ID默认值
        String BANNER_POSITION_ID = "";                         //Banner广告位ID默认值
        String INTERSTITIAL_POSITION_ID_1 = "";                //插屏广告位ID默认值
        String INTERSTITIAL_POSITION_ID_2 = "";                //插屏广告位ID默认值
        String VIDEO_POSITION_ID_1 = "";                        //激励视频广告位默认值
        String VIDEO_POSITION_ID_2 = "";                        //激励视频广告位默认值
        String APP_TITLE = "";                                  //开屏广告展示应用名称默认值
        String APP_DESC = "";                                   //开屏广告展示描述默认值
        int BANNER_WIDTH = 266;                                 //Banner广告默认宽度，单位为dp
        int BANNER_HEIGHT = 67;                                 //Banner广告默认高度，单位为dp
    }
}
