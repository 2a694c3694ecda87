/*
 * launch starts MainActivity from the package's launch intent, like a user tapping the icon, and
 * drains the main looper. setOnline changes what ConnectivityManager reports, which decides
 * whether network-dependent paths succeed. count tallies ShadowLog messages by substring, and
 * those messages build up across launches until a test clears them.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Starts the app as Android does and reads what it logs. */
final class RunningApp {
    /** MyApplication comes from the manifest; the launcher intent names the activity. */
    static ActivityController<MainActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails here if the manifest's launcher activity stops being MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // setup() only drives the lifecycle. Idling runs the callbacks that the start posted to
        // the main looper, so their log lines exist before any count.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline. A connected Wi-Fi network reads as online.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** How many log messages contain the text. */
    static int count(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Each message counts at most once, even when it contains the text twice.
            if (item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }
}
