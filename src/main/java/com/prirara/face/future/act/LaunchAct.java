/*
 * Shows an animated launch image, then checks configuration on the main thread to choose between
 * three outcomes: open the next page, keep waiting, or block with an exit dialog. onCreate starts
 * a 1200 ms animation. onResume schedules the first check after 1520 ms, and each later check
 * comes 1020 ms after the one before. The shared handler and the paused and finished flags stop
 * the checks while the activity is paused or after it has navigated away.
 */
package com.prirara.face.future.act;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.prirara.face.future.R;

import app.analytics.AnalyticsLogger;
import app.analytics.ConfigGate;

import base.BaseActivity;

import dialog.DialogBuilder;

import decoder.StringDecoder;

public final class LaunchAct extends androidx.appcompat.app.AppCompatActivity {
    public AnimatorSet animatorSet;
    public boolean finished;
    public boolean paused;
    /**
     * Uses the main looper, so the posted checks run on the UI thread, where they can show dialogs
     * and open pages.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts checks since the last resume and is compared against getCheckInterval to limit how
     * long the screen waits.
     */
    public int count;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(StringDecoder.decode(new byte[]{}, new byte[]{})).navigationBarColor(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .transparentNavigationBar().transparentStatusBar()
                .statusBarDarkFont(true).navigationBarDarkIcon(true)
                .hideBar(BarHide.FLAG_HIDE_BAR).init();
        setContentView(R.layout.act_launch);
        ImageView ivLaunch = findViewById(R.id.launch_image);
        AnalyticsLogger.instance.logSession();
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(1200);
        if (animatorSet != null) {
            // The first two properties animate from 0.7 to 1.0 and the third from 0 to 1, all
            // together over 1200 ms.
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(ivLaunch, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.7f, 1.0f),
                    ObjectAnimator.ofFloat(ivLaunch, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.7f, 1.0f),
                    ObjectAnimator.ofFloat(ivLaunch, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.0f, 1.0f)
            );
        }
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        animatorSet.end();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Dropping the pending callbacks stops the checking loop, and onResume restarts it with
        // count reset.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        count = 0;
        paused = false;
        // After navigation, no new check is scheduled even if the activity resumes again.
        if (!finished) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (paused) {
                        return;
                    }
                    if (finished) {
                        return;
                    }
                    count += 1;
                    ConfigGate.Facade facadeConfig = ConfigGate.instance;
                    // A true result takes priority. A non-cancelable dialog is shown and checking
                    // stops for good, so only its exit button, through ExitDialogAction, finishes
                    // the activity.
                    if (facadeConfig.isLocalWhitelisted()) {
                        DialogBuilder dialogBuilder = new DialogBuilder(LaunchAct.this, null, 2, null);
                        DialogBuilder.setCornerRadius$default(dialogBuilder, (float) ConvertUtils.dp2px(8f), null, 2, null);
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setCanceledOnTouchOutside(false);
                        DialogBuilder.setTitle$default(dialogBuilder, null, StringDecoder.decode(new byte[]{}, new byte[]{}), 1, null);
                        DialogBuilder.setMessage$default(dialogBuilder, null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 5, null);
                        DialogBuilder.setPositiveButton$default(dialogBuilder, R.string.exit, null, new ExitDialogAction(LaunchAct.this), 2, null);
                        dialogBuilder.show();
                        return;
                    }
                    // Example with getCheckInterval returning 3 and the feature off: the check at
                    // 1520 ms has count 1 and reschedules. The check at 2540 ms has count 2 and
                    // reschedules. The check at 3560 ms has count 3, fails this test, and opens
                    // the page.
                    if (count < facadeConfig.getCheckInterval()) {
                        if (!facadeConfig.isFeatureEnabled()) {
                            handler.postDelayed(this, 1020L);
                            return;
                        } else {
                            BaseActivity.navigator.openPage(LaunchAct.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Marks navigation as done so that later resumes schedule nothing.
                            finished = true;
                            finish();
                            return;
                        }
                    } else {
                        BaseActivity.navigator.openPage(LaunchAct.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        finished = true;
                        finish();
                        return;
                    }
                }
            }, 1520L);
        }
    }

    // Back navigation is ignored on the launch screen.
    @Override
    public void onBackPressed() {
    }
}
