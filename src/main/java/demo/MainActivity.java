/*
 * Hosts the game: onCreate shows the splash, registers itself with JSBridge and starts an update
 * check, and initEngine creates the engine plugin and makes its view the content only when that
 * check reports 1. The check loads config.ini from assets. If the network test fails, it shows a
 * dialog whose settings screen re-runs the whole check through onActivityResult on return, and
 * declining finishes the activity. Lifecycle events reach the plugin only after isLoad is set. The
 * rest serves JSBridge: banner, video and interstitial ads through VGameAd, vibration, and
 * send2js, which reports video results back into the engine's script.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;

import com.ss.union.game.sdk.v.ad.VGameAd;
import com.ss.union.game.sdk.v.ad.bean.BannerAdResult;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;
import com.ss.union.game.sdk.v.ad.callback.IBannerListener;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;
import layaair.game.browser.ConchJNI;
import layaair.game.config.config;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    public static final int AR_CHECK_UPDATE = 1;

    public final static String TAG = "快跑方块";

    private IPlugin mPlugin = null;
    private IPluginRuntimeProxy mProxy = null;
    public static SplashDialog mSplashDialog;

    /**
     * Set at the end of initEngine; the lifecycle overrides check it because mPlugin is null until
     * then.
     */
    boolean isLoad = false;
    boolean isExit = false;

    boolean isFirst;

    int adStyle;

    /**
     * Works with mBottomBannerAdResult and bannerLimit so showBannerAdBottom doesn't start a
     * second request while one is pending or while a banner is showing.
     */
    private boolean isRequestingBottomBanner = false;
    private BannerAdResult mBottomBannerAdResult;
    /**
     * Set when a banner is closed and cleared 60 s later by startBannerCooldown. While it is true,
     * showBannerAdBottom returns at once.
     */
    private boolean bannerLimit = false; //防止banner无限刷新时限制

    /**
     * Wraps the value in a JSON object and passes it to window.natvieCallJs, so "true" runs
     * window.natvieCallJs({"data":"true"}) in the engine.
     */
    public static void send2js(String isSuccess) { StringBuilder sb = new StringBuilder("window.natvieCallJs(");
        JSONObject json = new JSONObject();
        try {
            json.put("data", isSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sb.append(json);
        sb.append(')');
        ConchJNI.RunJS(sb.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registered before checkApkUpdate below, which can call initEngine before onCreate
        // returns when update handling is off.
        JSBridge.mMainActivity = this;
        JSBridge.mainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        checkApkUpdate(this);
    }

    public void initEngine() {
        mProxy = new RuntimeProxy(this);
        mPlugin = new GameEngine(this);
        mPlugin.game_plugin_set_runtime_proxy(mProxy);
        mPlugin.game_plugin_set_option("localize", "true");
        mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
        mPlugin.game_plugin_init(3);
        setContentView(mPlugin.game_plugin_get_view());
        isLoad = true;
    }

    /**
     * Returns true at once when the config disables the check. Otherwise it needs an active
     * network that is both available and connected, and a missing active network counts as
     * offline.
     */
    public boolean isOpenNetwork(Context context) {
        if (!config.GetInstance().m_bCheckNetwork)
            return true;

        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return !(null == connManager.getActiveNetworkInfo() || !connManager.getActiveNetworkInfo().isAvailable() || !connManager.getActiveNetworkInfo().isConnected());
    }

    /**
     * p_nType becomes the request code of the settings activity, so passing AR_CHECK_UPDATE makes
     * onActivityResult re-run the update check when the user returns.
     */
    public void settingNetwork(final Context context, final int p_nType) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent;
                int currentapiVersion = Build.VERSION.SDK_INT;
                try {
                    // Above API level 10 the generic wireless settings action is used; older
                    // releases get an explicit intent to the settings app's wireless screen.
                    if (currentapiVersion > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                        intent = new Intent();
                        intent.setComponent(comp);
                        intent.setAction(Intent.ACTION_VIEW);
                    }
                    ((Activity) context).startActivityForResult(intent, p_nType);
                } catch (Exception e) {
                    // An exception here is only printed, so no activity result arrives and the
                    // check isn't re-run.
                    e.printStackTrace();
                }
            }
        });
        // Declining closes the dialog and finishes the activity, since initEngine is reached only
        // through the update check.
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                ((Activity) context).finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Reports 1 through the callback to start the engine. When IsHandleUpdateAPK is missing or "0"
     * it calls back 1 at once; otherwise AutoUpdateAPK decides the value passed on. Without
     * network it calls back nothing and shows the settings dialog instead.
     */
    public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {
        if (isOpenNetwork(context)) {
            if (!"0".equals(config.GetInstance().getProperty("IsHandleUpdateAPK", "0"))) {
                Log.e("0", "==============Java流程 checkApkUpdate");
                new AutoUpdateAPK(context, new ValueCallback<Integer>() {
                    @Override
                    public void onReceiveValue(Integer integer) {
                        Log.e("", ">>>>>>>>>>>>>>>>>>");
                        callback.onReceiveValue(integer);
                    }
                });
            }else {
                Log.e("0", "==============Java流程 checkApkUpdate 不许要自己管理update");
                callback.onReceiveValue(1);
            }
        } else {
            settingNetwork(context, AR_CHECK_UPDATE);
        }
    }

    public void checkApkUpdate(final Context context) {
        // The config must be loaded before the overload below, since isOpenNetwork and the
        // IsHandleUpdateAPK lookup both read it; the retry from onActivityResult loads it again.
        config.GetInstance().init(getClass().getResourceAsStream("/assets/config.ini"));
        checkApkUpdate(context, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer value) {
                // Any value other than 1 closes the activity instead of starting the engine.
                if (value == 1) {
                    initEngine();
                } else {
                    finish();
                    return;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only AR_CHECK_UPDATE is handled and the result code is ignored, so returning from the
        // settings screen by any means retries the check.
        switch (requestCode) {
            case AR_CHECK_UPDATE:
                checkApkUpdate(this);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isLoad)
            mPlugin.game_plugin_onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isLoad)
            mPlugin.game_plugin_onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isLoad)
            mPlugin.game_plugin_onDestory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void openVibrateShort(){
        Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    public void openVibrateLong(){
        Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        // With repeat index -1 the pattern plays once: wait 1000 ms, vibrate 1000 ms, wait 2000
        // ms, vibrate 50 ms.
        long[] pattern = {1000, 1000, 2000, 50};
        vibrator.vibrate(pattern, -1);
    }

    /**
     * Clears bannerLimit after 60 seconds; onTick only logs, once per second.
     */
    public void startBannerCooldown() {
        new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d(TAG, "开始倒计时");
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "倒计时结束");
                bannerLimit = false;
            }
        }.start();
    }
    //展示播放广告
    public void showBannerAdBottom() {
        // Three early exits: the cooldown after a close, a banner already shown, or a request
        // still waiting for its callback.
        if (bannerLimit) {
            return;
        }
        if (mBottomBannerAdResult != null) {
            Log.d(TAG, "banner广告，已展示 ");
            return;
        }
        if (isRequestingBottomBanner) {
            Log.d(TAG, "Banner广告，正在请求加载 ");
            // 正在请求广告，等待回调
            return;
        }
        // Set before the request so repeated calls return early until onAdShow or onAdShowFail
        // clears it.
        isRequestingBottomBanner = true;
        // 请求屏幕下部广告
        VGameAd.getAdService().showBanner(0, new IBannerListener() {
            @Override
            public void onAdClosed() {
                // Starts the 60-second block on new banners and resets the state, so the first
                // call after the cooldown requests afresh.
                bannerLimit = true;
                startBannerCooldown();
                Log.d(TAG, "Banner广告关闭 ");
                // banner 广告被关闭了，下次加载的时候，需要重新加载广告。
                mBottomBannerAdResult = null;
                isRequestingBottomBanner = false;
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "Banner广告被点击 ");
            }

            @Override
            public void onAdShow(BannerAdResult adResult) {
                // banner加载成功后，需要保存 BannerAdResult， 作为关闭回调的依据
                mBottomBannerAdResult = adResult;
                isRequestingBottomBanner = false;
                Log.d(TAG, "Banner广告被展示 ");
            }

            @Override
            public void onAdShowFail(int code, String msg) {
                // A failure leaves mBottomBannerAdResult null, so the next call requests again
                // with no cooldown.
                isRequestingBottomBanner = false;
                Log.d(TAG, "Banner广告被加载失败 ，code = " + code + " msg = " + msg);
            }
        });
    }
    //关闭播放广告
    public void closeBannerAdBottom() {
        // Does nothing until onAdShow has stored a result. This method doesn't clear the field, so
        // showBannerAdBottom keeps returning early until onAdClosed runs.
        if (mBottomBannerAdResult == null) {
            return;
        }
        // 关闭广告
        mBottomBannerAdResult.close();
    }

    public void LoadVide(){
        Log.d(TAG,"LoadVide");
        VGameAd.getAdService().preLoadAd(0);
    }
    //加载或者展示视频广告
    public void showVide() {
        Log.d(TAG,"showVide");
        // 预加载广告
        VGameAd.getAdService().preLoadAd(0);
        // 请求广告
        VGameAd.getAdService().showAd(0, new IAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "播放广告失败，code = " + code + " msg = " + msg);
                // Either outcome is reported to the script through send2js and followed by
                // LoadVide, so a type 0 ad is preloaded again for the next request.
                send2js("false");
                LoadVide();
            }

            @Override
            public void onSuccess(int adType) {
                Log.d(TAG, "播放⽴告成功，发放奖励。传⼊⽴告类型 = " + adType);
                send2js("true");
                LoadVide();
            }
        });
    }

    public void LoadInsert(){
        Log.d(TAG,"LoadInsert2");
        isFirst = true;
        // 预加载广告
        VGameAd.getAdService().preLoadAd(4);
    }

    //展示插屏广告
    public void showInsert() {
        Log.d(TAG,"显示插屏");
        // The interstitial requests ad type 4, which LoadInsert preloads. The video path uses type 0.
        adStyle = 4;
        // 预加载广告
        VGameAd.getAdService().preLoadAd(adStyle);
        // 请求广告
        VGameAd.getAdService().showAd(adStyle, new IAdListener() {
            // Neither outcome is sent to the script, unlike the video path; only the log records
            // it.
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "插屏广告失败，错误码 = " + code + " 错误消息 = " + msg);
            }

            @Override
            public void onSuccess(int adType) {
                Log.d(TAG, "插屏广告成功");
            }
        });
    }
}
