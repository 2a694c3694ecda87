// Stand-in for the game SDK's ad service (not rebuilt here). Like the real service it needs the
// network: online, a preloaded ad plays and a banner shows; offline, both report an error. Each
// call is logged, and listeners hear back later on the main looper.
package com.ss.union.game.sdk.v.ad;

import android.util.Log;

import com.ss.union.game.sdk.v.ad.bean.BannerAdResult;
import com.ss.union.game.sdk.v.ad.callback.IAdListener;
import com.ss.union.game.sdk.v.ad.callback.IBannerListener;
import com.ss.union.game.sdk.v.core.VGameCore;

import java.util.HashSet;
import java.util.Set;

public class VGameAd {
    public static final int ERROR_NOT_LOADED = -2;
    private static final String TAG = "VGameAd";
    private static final VGameAd sService = new VGameAd();
    private final Set<Integer> mLoaded = new HashSet<>();

    public static VGameAd getAdService() {
        return sService;
    }

    public void preLoadAd(int type) {
        Log.d(TAG, "preLoadAd " + type);
        if (VGameCore.isOnline()) {
            mLoaded.add(type);
        }
    }

    public void showAd(final int type, final IAdListener listener) {
        Log.d(TAG, "showAd " + type);
        if (!VGameCore.isOnline()) {
            VGameCore.post(() -> listener.onError(VGameCore.ERROR_NETWORK, "network unavailable"));
        } else if (!mLoaded.remove(type)) {
            VGameCore.post(() -> listener.onError(ERROR_NOT_LOADED, "ad not loaded"));
        } else {
            VGameCore.post(() -> listener.onSuccess(type));
        }
    }

    public void showBanner(int type, final IBannerListener listener) {
        Log.d(TAG, "showBanner " + type);
        if (VGameCore.isOnline()) {
            VGameCore.post(() -> listener.onAdShow(new BannerAdResult(listener)));
        } else {
            VGameCore.post(() -> listener.onAdShowFail(VGameCore.ERROR_NETWORK, "network unavailable"));
        }
    }
}
