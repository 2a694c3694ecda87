/*
 * Relays calls to the splash screen and to MainActivity's ad, banner and vibration methods through
 * static entry points. Every method except the two vibration ones posts a Runnable to m_Handler,
 * which is bound to the main looper, so the view and SDK work runs on the UI thread whatever
 * thread calls in. The posted work reads mainActivity or MainActivity.mSplashDialog only when it
 * runs. MainActivity.onCreate sets both, so it must come first, or the Runnable throws a
 * NullPointerException.
 */
package demo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class JSBridge {
    public static final String TAG = "快跑方块";

    /**
     * Set in MainActivity.onCreate together with mMainActivity, and null until then.
     */
    public static MainActivity mainActivity = null;

    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    /**
     * 引擎初始化之前的Activity
     */
    public static Activity mMainActivity = null;
    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    /**
     * Color.parseColor runs inside the Runnable, so a string like "#FF0000" becomes red there,
     * while an unparseable string throws on the main thread rather than in the caller.
     */
    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    /**
     * Copies each array element into a String[] in order, so an empty array gives an empty tips
     * array. A JSONException is printed and leaves the tips unchanged.
     */
    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] strings = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        strings[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(strings);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    /**
     * The cast truncates toward zero, so 57.9 becomes 57 before it reaches setPercent.
     */
    public static void loading(final double percent) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.setPercent((int) percent);
            }
        });
    }

    public static void showTextInfo(final boolean isShow) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(isShow);
            }
        });
    }

    public static void showVide() {
        Log.d("JSBridge","视频广告开始了");
        m_Handler.post(new Runnable() {
            public void run() {
                mainActivity.showVide();
            }
        });
    }

    public static void LoadVide() {
        Log.d("JSBridge","视频广告开始了");
        m_Handler.post(new Runnable() {
            public void run() {
                mainActivity.LoadVide();
            }
        });
    }

    //显示banner
    public static void showBanner() {
        Log.d(TAG,"显示banner");
        m_Handler.post(new Runnable() {
            public void run() {
                mainActivity.showBannerAdBottom();
            }
        });
    }

    //隐藏banner
    public static void hideBanner() {
        Log.d(TAG,"隐藏banner");
        m_Handler.post(new Runnable() {
            public void run() {
                mainActivity.closeBannerAdBottom();
            }
        });
    }

    public static void LoadInsert() {
        Log.d(TAG,"LoadInsert1");
        m_Handler.post(new Runnable() {
            public void run() {
                mainActivity.LoadInsert();
            }
        });
    }

    public static void showInsert() {
        Log.d(TAG,"showInsert");
        m_Handler.post(new Runnable() {
            public void run() {
                mainActivity.showInsert();
            }
        });
    }

    /**
     * Unlike the methods above, this and openVibrateLong call MainActivity directly on the
     * caller's thread without posting to m_Handler.
     */
    public static void openVibrateShort(){
        Log.d(TAG,"短震开启");
        mainActivity.openVibrateShort();
    }

    public static void openVibrateLong(){
        Log.d(TAG,"长震开启");
        mainActivity.openVibrateLong();
    }
}
