/*
 * Holds one tip list and an index into it, and both are read only on the main looper through
 * mHandler. setTips swaps the list and calls mNextTip at once. mNextTip shows the current tip,
 * steps the index and reposts itself every TIP_INTERVAL_MS, so only one rotation chain runs at a
 * time. dismissSplash removes the pending post before closing the dialog.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

/**
 * Full-screen splash over the game while it loads, driven by the script through JSBridge. It shows
 * a tip, rotating through the tips every few seconds, and the loading percent.
 */
public class SplashDialog extends Dialog {
    static final long TIP_INTERVAL_MS = 3000;

    private final TextView mTipsView;
    private final TextView mPercentView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String[] mTips = new String[0];
    private int mTipIndex = 0;

    private final Runnable mNextTip = new Runnable() {
        @Override
        public void run() {
            // Returning without a repost ends the chain for good, so setTips called before show(),
            // or with an empty array, starts no rotation until setTips runs again.
            if (mTips.length == 0 || !isShowing()) {
                return;
            }
            mTipsView.setText(mTips[mTipIndex]);
            // With two tips the index goes 0, 1, 0, so the shown tip alternates every three
            // seconds.
            mTipIndex = (mTipIndex + 1) % mTips.length;
            mHandler.postDelayed(this, TIP_INTERVAL_MS);
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.splash);
        setCancelable(false);
        mTipsView = findViewById(R.id.tips);
        mPercentView = findViewById(R.id.percent);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        mHandler.removeCallbacks(mNextTip);
        dismiss();
    }

    public void setFontColor(int color) {
        mTipsView.setTextColor(color);
        mPercentView.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        getWindow().setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setTips(String[] tips) {
        // Without this removal the old chain would keep running beside the new one, and tips would
        // change twice per interval.
        mHandler.removeCallbacks(mNextTip);
        // The array must not be null, because mNextTip reads its length first.
        mTips = tips;
        mTipIndex = 0;
        mNextTip.run();
    }

    public void setPercent(int percent) {
        // The value is shown as given, so 42 shows as "42%".
        mPercentView.setText(percent + "%");
    }

    public void showTextInfo(boolean isShow) {
        // INVISIBLE hides the text but keeps its layout space.
        int visibility = isShow ? View.VISIBLE : View.INVISIBLE;
        mTipsView.setVisibility(visibility);
        mPercentView.setVisibility(visibility);
    }
}
