// Stand-in for the game SDK's (not rebuilt here) banner listener.
package com.ss.union.game.sdk.v.ad.callback;

import com.ss.union.game.sdk.v.ad.bean.BannerAdResult;

public interface IBannerListener {
    void onAdClosed();

    void onAdClicked();

    void onAdShow(BannerAdResult adResult);

    void onAdShowFail(int code, String msg);
}
