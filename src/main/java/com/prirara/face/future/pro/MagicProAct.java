/*
 * Shows a purchase screen that loops a muted demo video and shakes the buy button while the user
 * picks one of two product choices. initViews reads the effect name from the launching intent,
 * starts an endless animator on subsBtn and defaults styleIndex to 1, while initListeners wires
 * the back, choice and buy buttons. A buy tap sends the product id at styleIndex to BillingManager
 * along with purchaseListener, whose callbacks show or dismiss loading, log analytics and close
 * the screen. Video starts in onResume, and each completion flips ageMode and posts
 * refreshRunnable to play the other clip, until onStop cancels the pending post.
 */
package com.prirara.face.future.pro;

import base.BaseActivity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import app.analytics.AnalyticsLogger;
import app.binding.ActMagicProBinding;
import app.vip.BillingManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.prirara.face.future.R;
import com.prirara.face.future.zip.MagicFaceApplication;

import runtime.NullChecks;

import androidx.core.content.ContextCompat;

import kotlin.text.StringsKt;

import decoder.StringDecoder;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * getBinding returns ActMagicProBinding, and every view access below null-checks both the binding
 * and the view, so a missing view is skipped instead of throwing.
 */
public final class MagicProAct extends BaseActivity<ActMagicProBinding> {

    /**
     * Set in initViews from the intent extra, or a decoded default when the extra is absent;
     * passed to logCompletion so a completed purchase is logged with it.
     */
    public String effectName;
    /**
     * Index into getProductIds(): selectFirstStyle sets 0, selectSecondStyle sets 1, and initViews
     * also sets 1. requestPurchase indexes the array directly, so the array needs at least two
     * entries.
     */
    public int styleIndex = 1;
    /**
     * 0 selects old_effect with txt_home_time; any other value selects young_effect with
     * txt_home_young. onVideoCompleted toggles it between 0 and 1 after each clip.
     */
    public int ageMode;
    /**
     * Created and started in initViews, then ended and cleared in onDestroy so its infinite repeat
     * stops with the activity.
     */
    public ObjectAnimator effectAnimator;

    /**
     * One callback object is passed to every purchase call; its delayed steps are posted through
     * the activity's handler.
     */
    public final BillingManager.PurchaseCallback purchaseListener = new BillingManager.PurchaseCallback() {
        @Override
        public void onPurchaseSucceeded(String productId, String orderId, String currency, double price) {
            // A null id, order or currency throws here, before anything is logged or shown.
            NullChecks.checkNotNull(productId);
            NullChecks.checkNotNull(orderId);
            NullChecks.checkNotNull(currency);
            AnalyticsLogger.instance.logCompletion(productId, orderId, price, currency, getEffectName(MagicProAct.this));
            Toast.makeText(MagicProAct.this, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            // Closing is delayed 1000 ms so the success toast appears before the screen goes away.
            getHandler(MagicProAct.this).postDelayed(() -> finishAfterDownload(MagicProAct.this), 1000L);
        }

        @Override
        public void onPurchaseFailed(String str, String str2) {
            // The second argument is logged, then searched for a decoded marker ignoring case;
            // only a match plus isPurchasedToday() sends this failure down the toast-and-close
            // path like a success.
            if (str2 != null) {
                AnalyticsLogger.instance.logValue(str2);
                if (StringsKt.contains(str2, StringDecoder.decode(new byte[]{}, new byte[]{}), true) && BillingManager.companion.isPurchasedToday()) {
                    Toast.makeText(MagicProAct.this, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                    getHandler(MagicProAct.this).postDelayed(() -> finishAfterPurchase(MagicProAct.this), 1000L);
                    return;
                }
            }
            // Otherwise the first argument, when non-null, is shown as given; with both arguments
            // null the failure is silent.
            if (str != null) {
                Toast.makeText(MagicProAct.this, str, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onLoadingFinished() {
            // Loading is dismissed 200 ms after billing reports it finished, through
            // refreshAfterPurchase and refreshView.
            getHandler(MagicProAct.this).postDelayed(() -> refreshAfterPurchase(MagicProAct.this), 200L);
        }

        @Override
        public void onLoadingStarted() {
            // Passes false as the cancelable flag to showLoading; each dismissal of that dialog
            // runs onDialogDismissed.
            showDismissDialog(MagicProAct.this, false, dialogInterface -> onDialogDismissed(MagicProAct.this, dialogInterface));
        }

        public static final void finishAfterPurchase(MagicProAct this$0) {
            NullChecks.checkNotNullParameter(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this$0.finish();
        }

        public static final void finishAfterDownload(MagicProAct this$0) {
            NullChecks.checkNotNullParameter(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this$0.finish();
        }

        public static final void refreshAfterPurchase(MagicProAct this$0) {
            NullChecks.checkNotNullParameter(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));
            refreshView(this$0);
        }

        public static final void onDialogDismissed(MagicProAct this$0, DialogInterface dialogInterface) {
            NullChecks.checkNotNullParameter(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Reapplies full screen with transparent, hidden bars, using the view from getTitleBar
            // as the title bar offset.
            ImmersionBar.with(this$0).fullScreen(true).transparentBar().titleBar(getRootView(this$0)).hideBar(BarHide.FLAG_HIDE_BAR).init();
        }
    };

    /**
     * Wraps replayEffect as a Function0 so refreshRunnable can run it via runPostedCallback; each
     * invoke reloads the clip for the current ageMode.
     */
    public final Function0<Unit> refreshAction = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            replay();
            return Unit.INSTANCE;
        }

        public final void replay() {
            replayEffect(MagicProAct.this);
        }
    };

    // One instance, so that onStop can remove the pending replay
    private final Runnable refreshRunnable = () -> runPostedCallback(refreshAction);

    @Override
    public void initListeners() {
        // The two choice buttons only change the selection; subsBtn here and subsTitleOr in
        // initViews are the controls that start a purchase.
        ActMagicProBinding binding = getBinding();
        if (binding != null) {
            View btnBack = binding.btnBack;
            if (btnBack != null) {
                btnBack.setOnClickListener((view) -> onCloseClicked(MagicProAct.this, view));
            }
            View btnWeek = binding.btnWeek;
            if (btnWeek != null) {
                btnWeek.setOnClickListener((view) -> selectFirstStyle(MagicProAct.this, view));
            }
            View btnYear = binding.btnYear;
            if (btnYear != null) {
                btnYear.setOnClickListener((view) -> selectSecondStyle(MagicProAct.this, view));
            }
            View subsBtn = binding.subsBtn;
            if (subsBtn != null) {
                subsBtn.setOnClickListener((view) -> onPurchaseClicked(MagicProAct.this, view));
            }
        }
    }

    @Override
    public void initViews() {
        // The extra key is decoded at runtime; the fallback keeps effectName non-null.
        String name = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        effectName = name != null ? name : StringDecoder.decode(new byte[]{}, new byte[]{});
        // Repeating shake animation on the purchase button
        ObjectAnimator tween = ObjectAnimator.ofFloat(getBinding().subsBtn, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.0f, (float) ConvertUtils.dp2px(12.0f), -(float) ConvertUtils.dp2px(12.0f), (float) ConvertUtils.dp2px(12.0f), -(float) ConvertUtils.dp2px(12.0f), (float) ConvertUtils.dp2px(9.0f), -(float) ConvertUtils.dp2px(9.0f), (float) ConvertUtils.dp2px(5.0f), -(float) ConvertUtils.dp2px(5.0f), 0.0f);
        effectAnimator = tween;
        if (tween != null) {
            tween.setDuration(2000L);
        }
        ValueAnimator valueAnimator = effectAnimator;
        if (valueAnimator != null) {
            // RESTART replays from the first keyframe, which is 0 like the last one, so cycles
            // join without a jump.
            valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        ValueAnimator valueAnimator2 = effectAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.setRepeatCount(ValueAnimator.INFINITE);
        }
        ObjectAnimator objectAnimator = effectAnimator;
        if (objectAnimator != null) {
            objectAnimator.start();
        }
        // Index 1 matches selectSecondStyle, though no button background is changed here.
        styleIndex = 1;
        ActMagicProBinding binding = getBinding();
        if (binding != null) {
            View subsTitleOr = binding.subsTitleOr;
            if (subsTitleOr != null) {
                subsTitleOr.setOnClickListener((view) -> onUnlockClicked(MagicProAct.this, view));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is rebuilt on every resume because onStop stops it.
        playEffectVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopVideo();
        // Removing the pending 800 ms replay keeps playEffectVideo from restarting a clip after
        // the screen is hidden.
        getHandler().removeCallbacks(refreshRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Animator animator = effectAnimator;
        if (animator != null) {
            // end() jumps the animator to its final value and stops the infinite repeat.
            animator.end();
        }
        effectAnimator = null;
    }

    public static final void onPurchaseClicked(MagicProAct this$0, View it) {
        NullChecks.checkNotNullParameter(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this$0.requestPurchase();
    }

    public static final void onUnlockClicked(MagicProAct this$0, View it) {
        NullChecks.checkNotNullParameter(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this$0.requestPurchase();
    }

    public static final void onCloseClicked(MagicProAct this$0, View it) {
        NullChecks.checkNotNullParameter(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this$0.finish();
    }

    public final void requestPurchase() {
        // styleIndex picks the product id; an array shorter than styleIndex + 1 throws
        // ArrayIndexOutOfBoundsException.
        BillingManager.companion.purchase(MagicFaceApplication.texts.getProductIds()[styleIndex], this, purchaseListener);
    }

    public final void playEffectVideo() {
        // ageMode picks both the clip here and the caption image below.
        int resId = ageMode == 0 ? R.raw.old_effect : R.raw.young_effect;
        if (ageMode == 0) {
            ActMagicProBinding binding = getBinding();
            if (binding != null) {
                ImageView imgTxt = binding.imgTxt;
                if (imgTxt != null) {
                    imgTxt.setImageDrawable(ContextCompat.getDrawable(MagicProAct.this, R.mipmap.txt_home_time));
                }
            }
        } else {
            ActMagicProBinding binding = getBinding();
            if (binding != null) {
                ImageView imgTxt = binding.imgTxt;
                if (imgTxt != null) {
                    imgTxt.setImageDrawable(ContextCompat.getDrawable(MagicProAct.this, R.mipmap.txt_home_young));
                }
            }
        }
        ActMagicProBinding binding = getBinding();
        if (binding != null) {
            VideoView videoView = binding.videoView;
            // Each call sets the listeners again, replacing the ones from the previous call, so
            // repeated replays do not stack them.
            if (videoView != null) videoView.setOnPreparedListener(mediaPlayer -> onVideoPrepared(mediaPlayer));
        }
        ActMagicProBinding binding1 = getBinding();
        if (binding1 != null) {
            VideoView videoView1 = binding1.videoView;
            if (videoView1 != null) videoView1.setOnCompletionListener(mediaPlayer -> onVideoCompleted(this, mediaPlayer));
        }
        ActMagicProBinding binding2 = getBinding();
        if (binding2 != null) {
            VideoView videoView2 = binding2.videoView;
            if (videoView2 != null) videoView2.setOnErrorListener((mediaPlayer, what, extra) -> onVideoError(this, mediaPlayer, what, extra));
        }
        // The URI joins a decoded prefix, the package name and the raw resource id; setVideoURI
        // starts asynchronous preparation, and playback begins in onVideoPrepared.
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPackageName() + "/" + resId);
        NullChecks.checkNotNullExpressionValue(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ActMagicProBinding binding3 = getBinding();
        if (binding3 != null) {
            VideoView videoView4 = binding3.videoView;
            if (videoView4 != null) {
                videoView4.setVideoURI(uri);
            }
        }
    }

    public final void stopVideo() {
        boolean isPlaying = false;
        ActMagicProBinding binding = getBinding();
        // stopPlayback runs only while the video is playing; any exception is printed and
        // swallowed so onStop and onVideoError carry on.
        if (binding != null && binding.videoView != null && (isPlaying = binding.videoView.isPlaying())) {
            try {
                ActMagicProBinding binding2 = getBinding();
                if (binding2 != null) {
                    VideoView videoView = binding2.videoView;
                    if (videoView != null) {
                        videoView.stopPlayback();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static forwarders like this let the listener's lambdas reach the activity's handler, title
     * bar, effect name and loading dialog.
     */
    public static final Handler getHandler(MagicProAct act) {
        return act.getHandler();
    }

    public static final View getRootView(MagicProAct act) {
        return act.getTitleBar();
    }

    public static final String getEffectName(MagicProAct act) {
        return act.effectName;
    }

    /**
     * Invokes the function right away after a non-null check, the same as runPostedCallback.
     */
    public static final void runDelayedCallback(Function0 callback) {
        NullChecks.checkNotNullParameter(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        callback.invoke();
    }

    public static final void showDismissDialog(MagicProAct act, boolean cancelable, DialogInterface.OnDismissListener listener) {
        act.showLoading(cancelable, listener);
    }

    public static final void refreshView(MagicProAct act) {
        act.dismissLoading();
    }

    public static final void replayEffect(MagicProAct act) {
        act.playEffectVideo();
    }

    /**
     * Runs from refreshRunnable; a null callback throws in the check instead of reaching invoke.
     */
    public static final void runPostedCallback(Function0 callback) {
        NullChecks.checkNotNullParameter(callback, StringDecoder.decode(new byte[]{}, new byte[]{}));
        callback.invoke();
    }

    /**
     * Moves the selected background to btnWeek, sets styleIndex to 0 and sets a decoded
     * description; selectSecondStyle mirrors this for btnYear and index 1.
     */
    public static final void selectFirstStyle(MagicProAct this$0, View it) {
        NullChecks.checkNotNullParameter(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ActMagicProBinding binding = this$0.getBinding();
        if (binding != null) {
            View btnWeek = binding.btnWeek;
            if (btnWeek != null) {
                btnWeek.setBackgroundResource(R.drawable.btn_subs_trans_select);
            }
        }
        ActMagicProBinding binding2 = this$0.getBinding();
        if (binding2 != null) {
            View btnYear = binding2.btnYear;
            if (btnYear != null) {
                btnYear.setBackgroundResource(R.drawable.btn_subs_trans);
            }
        }
        this$0.styleIndex = 0;
        ActMagicProBinding binding3 = this$0.getBinding();
        TextView subsDesc = binding3 != null ? binding3.subsDesc : null;
        if (subsDesc != null) {
            subsDesc.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static final void selectSecondStyle(MagicProAct this$0, View it) {
        NullChecks.checkNotNullParameter(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ActMagicProBinding binding = this$0.getBinding();
        if (binding != null) {
            View btnWeek = binding.btnWeek;
            if (btnWeek != null) {
                btnWeek.setBackgroundResource(R.drawable.btn_subs_trans);
            }
        }
        ActMagicProBinding binding2 = this$0.getBinding();
        if (binding2 != null) {
            View btnYear = binding2.btnYear;
            if (btnYear != null) {
                btnYear.setBackgroundResource(R.drawable.btn_subs_trans_select);
            }
        }
        this$0.styleIndex = 1;
        ActMagicProBinding binding3 = this$0.getBinding();
        TextView subsDesc = binding3 != null ? binding3.subsDesc : null;
        if (subsDesc != null) {
            subsDesc.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static final void onVideoPrepared(MediaPlayer mp) {
        // Volume 0 on both channels mutes the clip; start has to wait for this callback because
        // preparation is asynchronous.
        mp.setVolume(0.0f, 0.0f);
        mp.start();
    }

    public static final void onVideoCompleted(MagicProAct this$0, MediaPlayer mp) {
        NullChecks.checkNotNullParameter(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Alternate between the old and young effect videos
        this$0.ageMode = this$0.ageMode == 0 ? 1 : 0;
        // Posting the shared refreshRunnable, not a new lambda, is what lets onStop cancel it. For
        // example, ageMode 0 finishes old_effect, becomes 1, and 800 ms later young_effect loads.
        this$0.getHandler().postDelayed(this$0.refreshRunnable, 800L);
    }

    public static final boolean onVideoError(MagicProAct this$0, MediaPlayer mp, int what, int extra) {
        NullChecks.checkNotNullParameter(this$0, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Mutes the player and stops the video.
        mp.setVolume(0.0f, 0.0f);
        this$0.stopVideo();
        // Returning true marks the error handled, so VideoView shows no error dialog and skips the
        // completion listener, which stops the clip loop until the next onResume.
        return true;
    }
}
