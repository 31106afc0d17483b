/*
 * Non-cancelable splash dialog. Its single text view shows the current tip and, once setPercent
 * gives a value of 0 or more, the load percent. A main-thread Handler moves to the next tip every
 * 3 seconds. scheduleRotation restarts that timer whenever the splash is shown or new tips are
 * set, and dismissSplash cancels it.
 */
package demo;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renlara.sqh5.R;

/**
 * Full-screen splash shown while the game loads: logo, rotating tips and the load percent.
 */
public class SplashDialog extends Dialog {
    public boolean loginSceneEnterOver;

    private final View layout;
    private final TextView tipsView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String[] tips = new String[0];
    private int tipIndex;
    /**
     * -1 means no percent is shown; once it is 0 or more, it is added to the text.
     */
    private int percent = -1;

    // Shows the next tip every 3 s while the dialog is showing.
    private final Runnable rotate = new Runnable() {
        @Override
        public void run() {
            // Ends the loop without reposting once the dialog is hidden or there are no tips.
            if (!isShowing() || tips.length == 0) return;
            // Wraps around: with 3 tips the index goes 0, 1, 2, 0.
            tipIndex = (tipIndex + 1) % tips.length;
            updateText();
            handler.postDelayed(this, 3000);
        }
    };

    public SplashDialog(Activity activity) {
        super(activity, R.style.Splash);
        setContentView(R.layout.splash_dialog);
        layout = findViewById(R.id.layout);
        tipsView = findViewById(R.id.tipsView);
        setCancelable(false);
    }

    public void showSplash() {
        show();
        scheduleRotation();
    }

    public void dismissSplash() {
        handler.removeCallbacks(rotate);
        if (isShowing()) {
            dismiss();
        }
    }

    public void setFontColor(int color) {
        tipsView.setTextColor(color);
    }

    /**
     * Restarts from the first tip. tips must not be null because its length is read right away.
     */
    public void setTips(String[] tips) {
        this.tips = tips;
        tipIndex = 0;
        updateText();
        scheduleRotation();
    }

    public void setBackgroundColor(int color) {
        layout.setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        this.percent = percent;
        updateText();
    }

    public void showTextInfo(boolean show) {
        tipsView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private void scheduleRotation() {
        // Removing the pending rotation first keeps only one in the queue, so repeated calls do
        // not make the tips change faster.
        handler.removeCallbacks(rotate);
        if (tips.length > 0) {
            handler.postDelayed(rotate, 3000);
        }
    }

    private void updateText() {
        String tip = tips.length > 0 ? tips[tipIndex] : "";
        if (percent < 0) {
            tipsView.setText(tip);
        } else {
            // For example, tip "Loading" with percent 45 gives "Loading 45%", and an empty tip
            // gives just "45%".
            tipsView.setText(tip.isEmpty() ? percent + "%" : tip + " " + percent + "%");
        }
    }
}
