package demo;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The runtime proxy that MainActivity.initEngine hands to the engine, bound to the activity that
 * hosts it.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    private final Activity mActivity;

    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }

    @Override
    public String toString() {
        return "RuntimeProxy{" + mActivity.getClass().getSimpleName() + "}";
    }
}
