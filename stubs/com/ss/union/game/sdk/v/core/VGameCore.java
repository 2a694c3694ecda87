// Stand-in for the game SDK's core (an ads and sign-in service, not rebuilt here). Like the real
// service it needs the network: init fails offline. Callbacks come later on the main looper.
package com.ss.union.game.sdk.v.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import java.util.UUID;

public class VGameCore {
    public static final int ERROR_NETWORK = -1;
    private static Context sContext;
    private static String sUuid;

    public static void init(Context context, final LGSdkInitCallback callback) {
        sContext = context.getApplicationContext();
        sUuid = null;
        if (!isOnline()) {
            Log.d("VGameCore", "init failed: offline");
            post(() -> callback.onInitFailed(ERROR_NETWORK, "network unavailable"));
            return;
        }
        // Ids made once for this install and kept in its preferences.
        SharedPreferences prefs = sContext.getSharedPreferences("vgame", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        final String[] ids = new String[4];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = prefs.getString("id" + i, UUID.randomUUID().toString());
            editor.putString("id" + i, ids[i]);
        }
        editor.apply();
        sUuid = ids[3];
        Log.d("VGameCore", "init ok");
        post(() -> callback.onInitSuccess(ids[0], ids[1], ids[2], ids[3]));
    }

    /** The install's uuid after a good init, else null. */
    public static String uuid() {
        return sUuid;
    }

    public static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) sContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
