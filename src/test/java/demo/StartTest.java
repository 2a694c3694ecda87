/*
 * Checks the start path: SDK init and login from the Application, the activity's full-screen
 * window, and the engine view under the splash. It also checks the update and network gates in
 * front of the engine load, and lifecycle forwarding to the engine. isLoad on the activity tells
 * whether the engine was loaded. Offline state and a config.ini written to the test class path
 * choose which gate stops the start.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import layaair.autoupdateversion.AutoUpdateAPK;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartInitsSdkAndLogsLogin() {
        // The Application was created before the test body runs. Idling delivers the SDK's posted
        // init and login callbacks.
        ShadowLooper.idleMainLooper();
        assertEquals(1, RunningApp.count("sdk初始化完成, deviceID = "));
        assertEquals(1, RunningApp.count("login success"));

        RunningApp.setOnline(false);
        // Running onCreate again while offline repeats init, so both init and login report code
        // -1.
        RuntimeEnvironment.getApplication().onCreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, RunningApp.count("sdk初始化失败 code = -1"));
        assertEquals(1, RunningApp.count("login onFail:-1"));
    }

    @Test
    public void screenStartShowsSplashOverEngineView() {
        MainActivity activity = RunningApp.launch().get();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertTrue(activity.isLoad);
        // Exactly one child, the engine view, because the splash lives in its own dialog window.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        // The engine is expected to be initialised with version 3, the local flag and the fixed
        // game URL.
        assertEquals(1, RunningApp.count("init 3 options {localize=true, gameUrl=http://stand.alone.version/index.js}"));
    }

    @Test
    public void updateCheckAnswerDecidesStart() throws Exception {
        // A config.ini on the test class path, ahead of the shipped one: update check on, network
        // check off, so being offline does not stop the start.
        File ini = new File(new File(getClass().getResource("/robolectric.properties").toURI()).getParentFile(),
                "assets/config.ini");
        // Creates the assets folder when it is missing.
        ini.getParentFile().mkdirs();
        // IsHandleUpdateAPK=1 turns the update check on. CheckNetwork=0 leaves m_bCheckNetwork
        // false, so no network prompt appears.
        Files.write(ini.toPath(), "IsHandleUpdateAPK=1\nCheckNetwork=0\n".getBytes());
        try {
            RunningApp.setOnline(false);
            MainActivity started = RunningApp.launch().get();
            assertEquals(1, RunningApp.count("update check answers 1"));
            assertTrue(started.isLoad);
            assertFalse(started.isFinishing());

            // With answer 2 the check stops the start: the engine is not loaded and the activity
            // finishes.
            AutoUpdateAPK.answer = 2;
            MainActivity finished = RunningApp.launch().get();
            assertFalse(finished.isLoad);
            assertTrue(finished.isFinishing());
        } finally {
            // answer is static, so it is reset here for later tests in the same run. The ini is
            // deleted so they read the shipped config.
            AutoUpdateAPK.answer = 1;
            ini.delete();
        }
    }

    @Test
    public void offlineAsksForNetworkSettings() {
        RunningApp.setOnline(false);
        MainActivity declined = RunningApp.launch().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("连接失败，请检查网络或与开发商联系", shadowOf(dialog).getTitle().toString());
        // Declining the prompt finishes the activity without loading the engine.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(declined.isFinishing());
        assertFalse(declined.isLoad);

        MainActivity accepted = RunningApp.launch().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult settings = shadowOf(accepted).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
        // The settings screen is opened for result with AR_CHECK_UPDATE, so returning from it runs
        // the start check again.
        assertEquals(MainActivity.AR_CHECK_UPDATE, settings.requestCode);
        assertFalse(accepted.isLoad);

        RunningApp.setOnline(true);
        // Even a cancelled result re-runs the check. Since the device is now online, the engine
        // loads.
        shadowOf(accepted).receiveResult(settings.intent, Activity.RESULT_CANCELED, new Intent());
        ShadowLooper.idleMainLooper();
        assertTrue(accepted.isLoad);
        assertFalse(accepted.isFinishing());
    }

    @Test
    public void lifecycleReachesEngineOnlyOnceLoaded() {
        RunningApp.setOnline(false);
        RunningApp.launch().pause().stop().destroy();
        // Offline the engine never loads, so no lifecycle call reaches it.
        assertEquals(0, RunningApp.count("onPause") + RunningApp.count("onResume") + RunningApp.count("onDestory"));

        RunningApp.setOnline(true);
        ActivityController<MainActivity> loaded = RunningApp.launch();
        ShadowLog.clear();
        loaded.pause().resume().pause().stop().destroy();
        // After the clear there are two pauses, one resume and one destroy. stop has no engine
        // call.
        assertEquals(2, RunningApp.count("onPause"));
        assertEquals(1, RunningApp.count("onResume"));
        assertEquals(1, RunningApp.count("onDestory"));
    }
}
