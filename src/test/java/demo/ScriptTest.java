/*
 * Each test launches the app and then calls JSBridge's static methods directly, as the game script
 * does. It then idles the main looper so the work those calls post can run. Results are read from
 * the splash views or by counting log lines. Tip rotation and the banner cool-down are timed by
 * moving the looper clock in whole seconds.
 */
package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The game script's calls into JSBridge, made as the script makes them once the app runs. */
@RunWith(RobolectricTestRunner.class)
public class ScriptTest {

    /**
     * idle(0) runs only what is already due. A larger value moves the clock forward and fires
     * delayed posts, such as the three-second tip rotation.
     */
    private static void idle(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void splashFollowsTheScript() {
        RunningApp.launch();
        SplashDialog splash = MainActivity.mSplashDialog;
        TextView tips = splash.findViewById(R.id.tips);
        TextView percent = splash.findViewById(R.id.percent);

        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("blue");
        JSBridge.loading(42.9);
        JSBridge.setTips(new JSONArray().put("one").put("two"));
        idle(0);
        assertEquals(Color.RED, tips.getCurrentTextColor());
        assertEquals(Color.RED, percent.getCurrentTextColor());
        assertEquals(Color.BLUE, ((ColorDrawable) splash.getWindow().getDecorView().getBackground()).getColor());
        // 42.9 shows as "42%", so the fraction is expected to be dropped, not rounded.
        assertEquals("42%", percent.getText().toString());
        assertEquals("one", tips.getText().toString());
        // Three seconds on, the rotation started by setTips shows the second tip.
        idle(3);
        assertEquals("two", tips.getText().toString());
        idle(3);
        assertEquals("one", tips.getText().toString());

        // A null element is rejected, and the tips in turn stay.
        JSBridge.setTips(new JSONArray().put("bad").put(null));
        // The last tip shown was "one" at six seconds, so the untouched rotation now shows "two".
        idle(3);
        assertEquals("two", tips.getText().toString());

        JSBridge.showTextInfo(false);
        idle(0);
        assertEquals(View.INVISIBLE, tips.getVisibility());
        assertEquals(View.INVISIBLE, percent.getVisibility());
        JSBridge.showTextInfo(true);
        idle(0);
        assertEquals(View.VISIBLE, percent.getVisibility());

        JSBridge.hideSplash();
        idle(0);
        assertFalse(splash.isShowing());
    }

    @Test
    public void rewardedVideoAnswersTheScript() {
        RunningApp.launch();
        JSBridge.LoadVide();
        idle(0);
        // The rewarded video is ad type 0, and loading it preloads that type once.
        assertEquals(1, RunningApp.count("preLoadAd 0"));

        ShadowLog.clear();
        JSBridge.showVide();
        idle(0);
        assertEquals(1, RunningApp.count("RunJS window.natvieCallJs({\"data\":\"true\"})"));
        // A played ad answers true to the script through RunJS. Since the log was cleared, the
        // test expects two type-0 preloads around the show.
        assertEquals(2, RunningApp.count("preLoadAd 0"));

        RunningApp.setOnline(false);
        ShadowLog.clear();
        JSBridge.showVide();
        idle(0);
        // Offline, the script gets false, and the preload count stays at the two from before the
        // clear.
        assertEquals(1, RunningApp.count("RunJS window.natvieCallJs({\"data\":\"false\"})"));
        assertEquals(2, RunningApp.count("preLoadAd 0"));
    }

    @Test
    public void bannerShowsOnceAndCoolsDownAfterClose() {
        RunningApp.launch();
        JSBridge.showBanner();
        JSBridge.showBanner();
        idle(0);
        // Two calls in a row give one load request and one shown banner, so the second call, made
        // while the first is pending, adds neither.
        assertEquals(1, RunningApp.count("Banner广告，正在请求加载"));
        assertEquals(1, RunningApp.count("Banner广告被展示"));
        JSBridge.showBanner();
        idle(0);
        // A call while the banner is already up only logs that it is shown and does not reach the
        // SDK again.
        assertEquals(1, RunningApp.count("banner广告，已展示"));
        assertEquals(1, RunningApp.count("showBanner 0"));

        JSBridge.hideBanner();
        idle(0);
        assertEquals(1, RunningApp.count("Banner广告关闭"));
        JSBridge.showBanner();
        // After the close, the show at 301 is expected not to reach the SDK within 59 seconds. A
        // new call made after 61 seconds in total does reach it.
        idle(59);
        assertEquals(1, RunningApp.count("showBanner 0"));
        idle(2);
        JSBridge.showBanner();
        idle(0);
        assertEquals(2, RunningApp.count("showBanner 0"));
        assertEquals(2, RunningApp.count("Banner广告被展示"));
    }

    @Test
    public void bannerFailureRetriesAtOnce() {
        RunningApp.launch();
        RunningApp.setOnline(false);
        JSBridge.showBanner();
        idle(0);
        // The offline failure carries code -1. Once back online, the next call shows at once, with
        // no cool-down.
        assertEquals(1, RunningApp.count("Banner广告被加载失败 ，code = -1"));

        RunningApp.setOnline(true);
        JSBridge.showBanner();
        idle(0);
        assertEquals(1, RunningApp.count("Banner广告被展示"));
    }

    @Test
    public void interstitialPreloadsAndShowsTypeFour() {
        RunningApp.launch();
        JSBridge.LoadInsert();
        idle(0);
        assertEquals(1, RunningApp.count("preLoadAd 4"));
        JSBridge.showInsert();
        idle(0);
        // Interstitials are type 4. Showing one is expected to preload the next one as well, so
        // the preload count reaches 2.
        assertEquals(2, RunningApp.count("preLoadAd 4"));
        assertEquals(1, RunningApp.count("showAd 4"));
        assertEquals(1, RunningApp.count("插屏广告成功"));
    }

    @Test
    public void vibrationShortAndLong() {
        MainActivity activity = RunningApp.launch().get();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        JSBridge.openVibrateShort();
        // The short vibration lasts 100 ms.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        JSBridge.openVibrateLong();
        // The long vibration is a fixed on-off pattern, and repeat -1 plays it once.
        assertArrayEquals(new long[] {1000, 1000, 2000, 50}, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }
}
