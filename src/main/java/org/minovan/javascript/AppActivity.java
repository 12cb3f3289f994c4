/*
 * Runs a game engine inside an Android activity and wraps it with banner, interstitial and
 * reward-video ads, a network and update check, and a first-run privacy prompt. onCreate shows a
 * splash, starts the engine, attaches top and bottom banner containers to the window, registers ad
 * position 1 for interstitials and videos, and one second later preloads all three ad kinds on the
 * UI thread. Ad objects live in static fields reached through mActivity, so the static show
 * methods and the ad listeners share the same maps, and listeners load a fresh ad after one closes
 * or fails. The update check loops through the system network settings and onActivityResult until
 * it reports success, which starts the engine, or the activity finishes.
 */
package org.minovan.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.gamesdk.common.utils.DebugUtil;
import com.gamesdk.common.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.dalnezo.common.util.SettingSp;
import com.dalnezo.framework.ads.activity.AbstractActivity;
import com.dalnezo.framework.ads.config.Constants.DefaultConfigValue;
import com.ymsdk.dialog.YmDialogAlert;
import com.ymsdk.dialog.YmDialogOnClickListener;
import com.ymsdk.vivo.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.config.config;

/**
 * Ad objects and containers sit in static fields so the static show methods can reach them without
 * an instance; onCreate overwrites them, so they always belong to the most recently created
 * activity.
 */
public class AppActivity extends AbstractActivity {
    public static final int AR_CHECK_UPDATE = 1;
    private static final String TAG = AppActivity.class.getSimpleName();
    /**
     * onCreate builds the banner containers only when this id is non-empty.
     */
    private static String bannerId;//banner id
    /**
     * Maps an interstitial position number to its ad unit id; onCreate fills key 1, and
     * preloadedInterstitialAd reads the id from here.
     */
    private static Map<Integer, String> mInterstitialAdPosMaps;// 插屏广告位
    /**
     * The entry is put in before load() finishes, so a present entry may still be loading;
     * onAdFailed takes it out again.
     */
    private static Map<Integer, VivoInterstitialAd> mVivoInterstialAdMaps;// 插屏广告列表
    private static int interstitialAdShowIndex = 1;// 插屏广告展示索引
    private static VivoVideoAd mVivoVideoAd;
    private static Map<Integer, String> mVideoADPosMaps;// 视频广告位
    /**
     * Unlike the interstitial map, entries here are ads that have finished loading; they leave on
     * failure, on interruption and after a finished playback.
     */
    private static Map<Integer, VivoVideoAd> mVideoADMaps;// 视频广告列表
    /**
     * Set from showRewardVideoAd's double argument by truncation, so 2.0 becomes 2.
     */
    private static int rewardVideoAdShowIndex = 1;// 激励视频展示索引
    /**
     * The banner view is always added here first, hidden; showBannerAd and closeBannerAd only
     * toggle this container's visibility.
     */
    private static FrameLayout mBannerBottomContainer;
    private static FrameLayout mBannerTopContainer;
    private static VivoBannerAd mVivoBanner;
    public static Activity mActivity;
    public static SplashDialog mSplashDialog;
    /**
     * Delays the interstitial show by 500 ms; the posted runnable still passes through
     * runOnUiThread before touching the ad.
     */
    static Handler interstitialDelayhandler = new Handler();// 插屏延时处理器
    /**
     * Engine and its runtime proxy are created together in initEngine and stay null until then.
     */
    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    /**
     * Guards the lifecycle forwarding below; it stays false until initEngine has set the engine's
     * view as content.
     */
    boolean isLoad = false;
    boolean isExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static reference is set first because the banner setup and every ad method reach the
        // activity through it.
        mActivity = this;
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        // initEngine replaces the content view; the banner containers are added afterwards to the
        // decor root, so they sit above the game view.
        initEngine();
        bannerId = "YOUR_BANNER_AD_ID";
        if (!TextUtils.isEmpty(bannerId)) {
            // Called on the UI thread here, so runOnUiThread inside attaches each container at
            // once.
            addBannerViewToContentView(mActivity, Gravity.TOP);
            addBannerViewToContentView(mActivity, Gravity.BOTTOM);
        }
        //加载广告位
        mInterstitialAdPosMaps = new HashMap<>();
        mVideoADPosMaps = new HashMap<>();
        // Position 1 is the only registered slot, and the preload and show paths all look up key
        // 1.
        mInterstitialAdPosMaps.put(1, "YOUR_INTERSTITIAL_AD_ID");
        mVideoADPosMaps.put(1, "YOUR_VIDEO_AD_ID");
        // Both ad-object maps start empty; the delayed preload fills them.
        mVivoInterstialAdMaps = new HashMap<>();
        mVideoADMaps = new HashMap<>();

        // The one-shot timer delays preloading by 1000 ms; its task runs on the timer's own
        // thread, which is why each preload method posts its work with runOnUiThread.
        final Timer preloadTimer = new Timer();
        preloadTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                preloadedBannerAd();
                preloadedInterstitialAd(1);
                preloadedRewardVideoAd(1);
                // Cancelling inside the task ends the timer thread after its single run.
                preloadTimer.cancel();// 执行一次后结束计时器线程
            }
        }, 1000);
        // Runs last; its dialog is itself delayed by three seconds.
        checkPrivacyPolicy();
    }

    /**
     * The order matters: the proxy is attached and options are set before game_plugin_init, and
     * the view is taken only after init. The update callback can call this again, which builds a
     * new engine and view.
     */
    public void initEngine() {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js"); //这里填写运行地址，游戏地址非游戏页面地址
        mPlugin.game_plugin_init(3);
        setContentView(mPlugin.game_plugin_get_view());
        // From here on onPause, onResume and onDestroy forward to the engine.
        isLoad = true;
    }
    /**
     * 网络是否可用
     */
    public boolean isOpenNetwork(Context context) {
        // When the config turns network checking off, the method reports a usable network without
        // asking the system.
        if (!config.GetInstance().m_bCheckNetwork) {
            return true;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network; all three conditions
        // must hold for true.
        if (connectivityManager.getActiveNetworkInfo() != null
            && connectivityManager.getActiveNetworkInfo().isAvailable()
            && connectivityManager.getActiveNetworkInfo().isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * p_nType becomes the request code of the settings screen, so onActivityResult knows which
     * flow to resume when the user comes back.
     */
    public void settingNetwork(final Context context, final int p_nType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    String sdkVersion = Build.VERSION.SDK;
                    Intent intent;
                    // The SDK string is parsed as an integer; above API 10 (GINGERBREAD_MR1) the
                    // public settings action is used, on older releases the settings component is
                    // named directly.
                    if (Integer.valueOf(sdkVersion).intValue() > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        intent = new Intent();
                        ComponentName comp =
                            new ComponentName("com.android.settings",
                                "com.android.settings.WirelessSettings");
                        intent.setComponent(comp);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent, p_nType);
                }
                catch (Exception e) {
                    // A failed launch is only printed; nothing retries, and onActivityResult is
                    // not reached.
                    e.printStackTrace();
                }
            }
        });
        // Declining cancels the dialog and finishes the activity.
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        AlertDialog dialog = builder.create();
        // Touches outside cannot dismiss it, so the user must pick one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The callback gets 1 to continue; with no network it is not called at all, and the flow
     * resumes through the settings screen and onActivityResult.
     */
    public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {
        if (isOpenNetwork(context)) {
            // The property is read as a string with default "0"; any other value, such as "1",
            // hands the check to AutoUpdateAPK, whose result is forwarded unchanged.
            String isHandleUpdate = config.GetInstance().getProperty("IsHandleUpdateAPK", "0");
            if (!"0".equals(isHandleUpdate)) {
                Log.e("0", "==============Java流程 checkApkUpdate");
                new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer integer) {
                        Log.e("", ">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(integer);
                    }
                });
            } else {
                Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
                // Updates are not handled here, so success is reported at once.
                callback.onReceiveValue(1);
            }
        } else {
            settingNetwork(context, AR_CHECK_UPDATE);
        }
    }

    public void checkApkUpdate(final Context context) {
        // The bundled config.ini is loaded into the config singleton before each check, so
        // isOpenNetwork and the update property read from it.
        InputStream in = getClass().getResourceAsStream("/assets/config.ini");
        config.GetInstance().init(in);
        checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
                // 1 starts the engine; any other result finishes the activity.
                if (integer == 1) {
                    initEngine();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from the settings screen opened with AR_CHECK_UPDATE restarts the check;
        // resultCode is not read because the network is tested again anyway.
        if (requestCode == AR_CHECK_UPDATE) {
            checkApkUpdate(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The engine is paused only once it exists; the analytics session pause is reported either
        // way.
        if (isLoad) {
            this.mPlugin.game_plugin_onPause();
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoad) {
            this.mPlugin.game_plugin_onResume();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine is destroyed only if it was started; afterwards the bottom container is
        // hidden and emptied and the banner released.
        if (isLoad) this.mPlugin.game_plugin_onDestory();
        mBannerBottomContainer.setVisibility(View.INVISIBLE);
        mBannerBottomContainer.removeAllViews();
        if (mVivoBanner != null) mVivoBanner.destroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    //region 广告
    /**
     * 展示Banner广告
     *
     * @param adPosId 广告位置，如 BOTTOM
     */
    public static void showBannerAd(String adPosId) {
        // adPosId is only logged; the bottom container is the one made visible, and the change is
        // posted to the UI thread.
        DebugUtil.e(TAG, "展示Banner广告：" + adPosId);
        if (mBannerBottomContainer != null) {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mBannerBottomContainer.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 关闭Banner广告
     */
    public static void closeBannerAd() {
        DebugUtil.e(TAG, "关闭Banner广告");
        // The null check runs inside the posted runnable, at the moment the container is touched.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerBottomContainer != null) {
                    mBannerBottomContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 展示插屏广告位
     *
     * @param adPosId 广告位id
     */
    public static void showInterstitialAd(double adPosId) {
        // adPosId is only logged; slot 1 is used. If it holds an ad, the show runs 500 ms later;
        // otherwise a load starts so a later call can show one. Show errors, for example from an
        // ad still loading, are caught and logged.
        DebugUtil.e(TAG, "展示插屏广告位：adPosId=" + adPosId);
        interstitialAdShowIndex = 1;
        if (mVivoInterstialAdMaps != null && mVivoInterstialAdMaps.containsKey(1) && mVivoInterstialAdMaps.get(1) != null) {
            interstitialDelayhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                DebugUtil.e(TAG, "插屏延时执行");
                                mVivoInterstialAdMaps.get(1).showAd();
                            } catch (Exception e) {
                                DebugUtil.e(TAG, e.getMessage());
                            }
                        }
                    });
                }
            }, 500);
        } else {
            ((AppActivity) mActivity).preloadedInterstitialAd(1);
        }
    }

    /**
     * 展示激励视频广告位
     *
     * @param adPosId 广告位id
     */
    public static void showRewardVideoAd(double adPosId) {
        DebugUtil.e(TAG, "展示激励视频adPosId=" + adPosId);
        rewardVideoAdShowIndex = (int) adPosId;
        // Cleared before showing; onVideoCompletion sets it to true, so it tells afterwards
        // whether the video ran to the end.
        isSendReward = false;// 重置为未发放奖励
        // Without a connection only a toast appears and the method returns; nothing is loaded.
        if (!Utils.isNetworkConnected(mActivity)) {
            showToast("请连接网络观看视频获取奖励！");
            return;
        }

        // An entry here means a loaded video, so it can be shown right away on the UI thread.
        if (mVideoADMaps != null && mVideoADMaps.containsKey(1) && mVideoADMaps.get(1) != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mVideoADMaps.get(1).showAd(mActivity);
                    } catch (Exception e) {
                        DebugUtil.e(TAG, e.getMessage());
                    }
                }
            });
        } else {
            // With no loaded video, the user gets an interstitial (or its load starts), a toast,
            // and a new video load for position 1.
            showInterstitialAd(1); // 视频未缓存时，展示插屏广告
            showToast("获取失败，请稍后重试...");
            ((AppActivity) mActivity).preloadedRewardVideoAd(1);
        }
    }

    /**
     * 预加载Banner广告
     */
    protected void preloadedBannerAd() {
        // Runs on the UI thread and replaces any existing banner with a new one.
        DebugUtil.e(TAG, "预加载Banner广告");
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BannerAdParams.Builder builder = new BannerAdParams.Builder(bannerId);//初始化BannerAdParams
                    // The SDK refreshes the banner on its own at this interval from the default
                    // config.
                    builder.setRefreshIntervalSeconds(DefaultConfigValue.BANNER_AD_TIME);//设置自动刷新时间间隔
                    // The old banner is destroyed before its reference is replaced.
                    if (mVivoBanner != null) mVivoBanner.destroy();// 先销毁上一个Banner
                    mVivoBanner = new VivoBannerAd(mActivity, builder.build(), new IAdListener() {
                        @Override
                        public void onAdShow() {
                            DebugUtil.e(TAG, "Banner广告展示成功");//广告展示时回调
                        }

                        @Override
                        public void onAdFailed(VivoAdError adError) {
                            DebugUtil.e(TAG, "Banner广告加载失败：" + adError);//广告展示出错时调用
                        }

                        @Override
                        public void onAdReady() {
                            DebugUtil.e(TAG, "Banner广告已准备ok");//广告加载成功后回调
                        }

                        @Override
                        public void onAdClick() {
                            DebugUtil.e(TAG, "Banner广告被点击");//广告点击时回调
                        }


                        @Override
                        public void onAdClosed() {
                            DebugUtil.e(TAG, "Banner广告关闭");//广告关闭时回调
                            // After a close a new banner is loaded hidden, and reopenShowBanner
                            // shows the bottom container again two minutes later.
                            preloadedBannerAd();// 关闭Banner广告后继续预加载
                            reopenShowBanner();
                        }
                    });
                    // If the SDK returns no view, nothing is added and the container stays as it
                    // was.
                    View adView = mVivoBanner.getAdView();//获取BANNER广告View
                    if (adView != null) {
                        mBannerBottomContainer.addView(adView);
                        // Added hidden; it appears only when showBannerAd makes the container
                        // visible.
                        mBannerBottomContainer.setVisibility(View.INVISIBLE);//广告View设置隐藏
                    }
                }
            });
        } catch (Exception e) {
            DebugUtil.e(TAG, e.getMessage());
        }
    }


    /**
     * 预加载插屏广告
     *
     * @param adPosId 广告位id
     */
    protected void preloadedInterstitialAd(int adPosId) {
        DebugUtil.e(TAG, "预加载插屏广告位：adPosId=" + adPosId);
        // Runs on the UI thread: looks up the ad unit id for adPosId, puts a new ad object in
        // place of any old entry, then starts loading it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(mInterstitialAdPosMaps.get(adPosId));
                    mVivoInterstialAdMaps.put(adPosId, new VivoInterstitialAd(mActivity, builder.build(), new IAdListener() {
                        @Override
                        public void onAdShow() {
                            DebugUtil.e(TAG, "插屏广告被曝光");
                        }   //插屏广告曝光时回调

                        @Override
                        public void onAdReady() {
                            DebugUtil.e(TAG, "插屏广告加载成功回调，表示广告相关的资源已 经加载完毕");
                        }//广告加载成功回调，表示广告相关的资源已经加载完毕

                        @Override
                        public void onAdFailed(VivoAdError adError) {
                            DebugUtil.e(TAG, "插屏广告加载失败：" + adError.getErrorCode() + ":" + adError.getErrorMsg());
                            // A failed ad leaves its slot, so the next showInterstitialAd loads again.
                            mVivoInterstialAdMaps.remove(adPosId);
                        }//调用失败回调 adError:错误码

                        @Override
                        public void onAdClosed() {
                            DebugUtil.e(TAG, "插屏广告关闭");
                            // Always reloads position 1, whatever adPosId this ad had, and sets
                            // isReward to true on each close.
                            preloadedInterstitialAd(1);// 关闭后继续预加载插屏广告
                            isReward = true;
                        }//广告关闭时回调

                        @Override
                        public void onAdClick() {
                            DebugUtil.e(TAG, "插屏广告被点击");
                        }//点击时回调
                    }));
                    // Loading starts only after the entry is in the map, so onAdFailed finds
                    // something to remove.
                    mVivoInterstialAdMaps.get(adPosId).load();
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.getMessage());
                }

            }
        });
    }

    /**
     * 预加载激励视频广告
     *
     * @param adPosId 广告位id
     */
    protected void preloadedRewardVideoAd(int adPosId) {//获取视频广告数据
        DebugUtil.e(TAG, "预加载激励视频adPosId=" + adPosId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    VideoAdParams.Builder builder = new VideoAdParams.Builder(mVideoADPosMaps.get(adPosId));
                    // mVivoVideoAd always holds the newest request. onAdLoad puts the ad of its own
                    // request into mVideoADMaps, so showRewardVideoAd only ever finds an ad whose
                    // load has succeeded.
                    final VivoVideoAd[] videoAd = new VivoVideoAd[1];
                    videoAd[0] = mVivoVideoAd = new VivoVideoAd(mActivity, builder.build(), new VideoAdListener() {
                        @Override
                        public void onVideoStart() {
                            DebugUtil.e(TAG, "onVideoStart");
                        }

                        @Override
                        public void onVideoError(String s) {  //视频播放错误时回调
                            DebugUtil.e(TAG, "激励视频播放错误：" + s);
                        }

                        @Override
                        public void onVideoCompletion() { //视频播放完成时回调
                            DebugUtil.e(TAG, "激励视频播放完成，奖励发放成功");
                            // Set on completion, before the close callback, so showRewardVideoAd's
                            // reset is overwritten only by a finished video.
                            isSendReward = true;
                        }

                        @Override
                        public void onVideoClose(int i) {//视频播放被打断时回调
                            DebugUtil.e(TAG, "激励视频播放被用户中断");
                            // The interrupted ad is used up: it leaves its slot and a new one loads.
                            if (mVideoADMaps != null && mVideoADMaps.containsKey(adPosId)) mVideoADMaps.remove(adPosId);
                            // An interrupted video gives no reward; only a new load starts.
                            preloadedRewardVideoAd(1);
                        }

                        @Override
                        public void onNetError(String s) { //视频播放时网络错误回调
                            DebugUtil.e(TAG, s);
                        }

                        @Override
                        public void onFrequency() { //激励视频广告请求过于频繁回调
                            DebugUtil.e(TAG, "激励视频广告请求过于频繁");
                        }

                        @Override
                        public void onAdLoad() {
                            DebugUtil.e(TAG, "激励视频广告请求成功");
                            mVideoADMaps.put(adPosId, videoAd[0]);
                        }

                        @Override
                        public void onAdFailed(String s) {
                            DebugUtil.e(TAG, "激励视频广告请求失败：" + s);
                            // A failed request also removes any ready ad stored under the same
                            // position.
                            if (mVideoADMaps != null && mVideoADMaps.containsKey(adPosId)) mVideoADMaps.remove(adPosId);
                        }

                        @Override
                        public void onRequestLimit() {
                            DebugUtil.e(TAG, "onRequestLimit");
                        }

                        @Override
                        public void onVideoCloseAfterComplete() { //视频播放完成后关闭时回调
                            DebugUtil.e(TAG, "激励视频播放完成，回到游戏界面");
                            // 给用户发放奖励
                            if (mVideoADMaps != null && mVideoADMaps.containsKey(adPosId)) mVideoADMaps.remove(adPosId);
                            sendReward();
                            preloadedRewardVideoAd(1);// 播放完成后继续预加载激励视频
                        }

                    });
                    // Loads the newest ad object; its onAdLoad stores it under adPosId.
                    mVivoVideoAd.loadAd();
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.getMessage());
                }

            }
        });
    }
    //endregion

    //region 隐私政策检查
    public void checkPrivacyPolicy() {//检查隐私政策
        // 是否已同意隐私政策
        SettingSp instance = SettingSp.getInstance();
        // The flag defaults to false, so a first launch shows the prompt.
        boolean agree = instance.getBooleanValue("privacy_policy_agree", false);
        if (!agree) {
            // The dialog appears 3000 ms later; this Handler is bound to the main thread because
            // onCreate creates it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final YmDialogAlert dialog = new YmDialogAlert(mActivity);
                            // Not cancelable, so only the two buttons close it.
                            dialog.setCancelable(false);
                            dialog.setMessage("<p>我们会遵循隐私政策收集、使用信息，但不会仅因同意本隐私政策而采取强制捆绑的方式收集信息。</p>"
                                + "<p>本游戏需要获取<b>读写设备上存储</b>（用于读取和写入游戏进度）、<b>读取手机状态信息</b>（用于获取IMEI码以保证游戏奖励正常发放）等权限。上述权限均不会默认开启，只会经过您同意才会为实现功能或服务时使用。</p>"
                                + "请查看完整版<a href=\"https://dev.vivo.com.cn/home\">《用户隐私协议》</a>").setTitle(getString(R.string.privacy_policy_title))
                                .setNegtive("不同意").setPositive("同意并继续使用").setSingle(false).setOnClickBottomListener(new YmDialogOnClickListener() {
                                @Override
                                public void onExit() {
                                    // Refusing calls quit without storing the flag, so the prompt
                                    // returns on the next launch.
                                    quit();
                                }

                                @Override
                                public void onAgree() {
                                    dialog.dismiss();
                                    // Agreement is stored after dismissing, and later launches
                                    // skip the dialog.
                                    SettingSp.getInstance().setBooleanValue("privacy_policy_agree", true);
                                }
                            }).show();
                        }
                    });
                }
            }, 3000);
        }
    }
    //endregion

    //region Banner容器
    protected void addBannerViewToContentView(Context context, int gravity) {
        // Any gravity other than TOP or BOTTOM builds the bottom container.
        if (gravity == Gravity.TOP) {
            mBannerTopContainer = new FrameLayout(context);
        } else if (gravity == Gravity.BOTTOM) {
            mBannerBottomContainer = new FrameLayout(context);
        } else {
            mBannerBottomContainer = new FrameLayout(context);
        }
        // The decor root is used rather than the content view, so the containers survive the
        // engine's setContentView and overlay the game.
        ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        FrameLayout.LayoutParams framLayoutParamTmp =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // For example Gravity.BOTTOM yields a bottom-centre placement; the container wraps the
        // banner's size.
        framLayoutParamTmp.gravity = gravity | Gravity.CENTER_HORIZONTAL;
        // The static field is set before this post, so it is non-null when the method returns even
        // if attaching happens later on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gravity == Gravity.TOP) {
                    rootView.addView(mBannerTopContainer, framLayoutParamTmp);
                } else if (gravity == Gravity.BOTTOM) {
                    rootView.addView(mBannerBottomContainer, framLayoutParamTmp);
                } else {
                    rootView.addView(mBannerBottomContainer, framLayoutParamTmp);
                }
            }
        });
    }
    //endregion

    //region 其他方法
    protected void pay(int price, String goodsId) {}

    /**
     * Moves the current banner view into the top container. onCreate created both containers.
     */
    protected static void showBannerAd2Top() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mVivoBanner != null) {
                        View adView = mVivoBanner.getAdView();//获取BANNER广告View
                        if (adView != null) {
                            // Both containers are emptied first because a view can have only one
                            // parent; this detaches the banner from the bottom before adding it at
                            // the top.
                            mBannerBottomContainer.removeAllViews();
                            mBannerTopContainer.removeAllViews();
                            mBannerTopContainer.addView(adView);
                        }
                    } else {
                        // With no banner yet, one is preloaded into the bottom container; the move
                        // to the top needs another call after it loads.
                        DebugUtil.e(TAG, "mVivoBanner is null");
                        ((AppActivity) mActivity).preloadedBannerAd();// 未加载则预加载一个Banner广告
                    }
                }
            });
        } catch (Exception e) {
            DebugUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Mirror of showBannerAd2Top: moves the current banner view into the bottom container, or
     * preloads one when none exists.
     */
    protected static void showBannerAd2Bottom() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mVivoBanner != null) {
                        DebugUtil.e(TAG, "mVivoBanner success");
                        View adView = mVivoBanner.getAdView();//获取BANNER广告View
                        if (adView != null) {
                            // Emptying both containers detaches the banner from the top before it
                            // is added at the bottom.
                            mBannerTopContainer.removeAllViews();
                            mBannerBottomContainer.removeAllViews();
                            mBannerBottomContainer.addView(adView);
                        }
                    } else {
                        DebugUtil.e(TAG, "mVivoBanner is null");
                        ((AppActivity) mActivity).preloadedBannerAd(); // 未加载则预加载一个Banner广告
                    }
                }
            });
        } catch (Exception e) {
            DebugUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Waits 120000 ms (two minutes) and then shows the bottom container again; showBannerAd itself
     * posts to the UI thread as well.
     */
    private static void reopenShowBanner() {
        //120秒后重新显示Banner
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showBannerAd("BOTTOM");
                    }
                });
            }
        }, 120000);
    }
    //endregion
}
