// Stand-in for the game SDK's (not rebuilt here) error result: a code and a message.
package com.ss.union.game.sdk.common.result;

public class LGSDKResult {
    private final int mCode;
    private final String mMsg;

    public LGSDKResult(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }
}
