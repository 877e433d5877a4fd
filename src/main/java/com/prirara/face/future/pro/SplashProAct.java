/*
 * Shows a full-screen subscription offer that loops one of two muted intro clips, shakes the
 * subscribe button and starts a purchase through BillingManager. The product is picked by
 * styleIndex, which is shared state: setupPromoState, setupHomeLayout, the switch click handlers
 * and the purchase-failure handler all rewrite it. showAd then uses it to index both the
 * product-id and default-price arrays of MagicFaceApplication.texts. initViews runs
 * setupPromoState once to pick the layout, onResume starts a clip, and each completion queues the
 * other clip after 800 ms, while onStop stops playback and cancels that queued restart. Purchase
 * results arrive in adListener, which opens MainAct on success and on some failures.
 */
package com.prirara.face.future.pro;

import base.BaseActivity;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import kotlin.jvm.functions.Function0;

import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.prirara.face.future.R;
import com.prirara.face.future.act.MainAct;
import com.prirara.face.future.zip.MagicFaceApplication;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import kotlin.text.StringsKt;

import decoder.StringDecoder;

import app.analytics.AnalyticsLogger;
import app.analytics.ConfigGate;

import kotlin.Unit;

import app.binding.ActSplashProBinding;

import app.image.DebugLog;

import app.vip.BillingManager;

public final class SplashProAct extends BaseActivity<ActSplashProBinding> {

    /**
     * A value of 0 selects the old_effect clip with the home-time caption, and any other value
     * selects young_effect with the young caption. The completion listener flips it between 0 and
     * 1.
     */
    public int videoIndex = 0;
    /**
     * Created and started in initViews, then ended and cleared in onDestroy.
     */
    public ObjectAnimator animator;

    // state
    public boolean switchOn = true;
    /**
     * Index into both getProductIds() and getDefaultPrices(), so every value assigned must be
     * valid for both arrays. The initial 5 never reaches a purchase, because each branch of
     * setupPromoState, which initViews calls, assigns its own value.
     */
    public int styleIndex = 5;
    /**
     * Counts purchase failures that occur while the switch is on and the back button is hidden. It
     * is never reset, so the threshold of 3 counts across the whole life of the activity.
     */
    public int retryCount = 0;

    /**
     * Passed to every BillingManager.purchase call made by showAd, so all purchase events for this
     * screen land here.
     */
    public final BillingManager.PurchaseCallback adListener = new BillingManager.PurchaseCallback() {
        @Override
        public void onLoadingFinished() {
            // Dismisses the loading dialog 200 ms after loading ends, posted on the activity
            // handler.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SplashProAct.this.dismissLoading();
                }
            }, 200);
        }

        @Override
        public void onPurchaseSucceeded(String productId, String orderId, String currency, double amount) {
            // requireNonNull throws if the product, order or currency is null, which would stop
            // the toast and the navigation below.
            AnalyticsLogger.instance.logCompletion(Objects.<String>requireNonNull(productId), Objects.<String>requireNonNull(orderId), amount, Objects.<String>requireNonNull(currency), StringDecoder.decode(new byte[]{}, new byte[]{}));

            Toast.makeText(SplashProAct.this, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

            // Waits one second so the toast is visible, then replaces the paywall with MainAct.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SplashProAct.this.openMainActivity();
                }
            }, 1000);
        }

        @Override
        public void onPurchaseFailed(String error, String productId) {
            // There are three early exits, all only with a non-null product id: the config gate
            // allows it, or the id matches a decoded id (ignoring case) and a purchase today is
            // recorded. Every other case falls through to logging, retry counting and the error
            // toast.
            if (productId != null) {
                AnalyticsLogger.instance.logValue(productId);
                // When the gate allows it, the failure leads straight to MainAct with no toast and
                // no retry counting.
                if (ConfigGate.instance.isPendingAllowed()) {
                    SplashProAct.this.openMainActivity();
                    return;
                } else if (StringsKt.equals(productId, StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
                    if (BillingManager.companion.isPurchasedToday()) {
                        Toast.makeText(SplashProAct.this, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SplashProAct.this.openMainActivity();
                            }
                        }, 1000);
                        return;
                    }
                }
            }
            // Reached with a null product id or when none of the early exits applied.
            DebugLog.INSTANCE.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + productId);
            // Product ids that contain the decoded marker (case-sensitive) skip the retry
            // counting, but the error toast below still shows.
            if (!StringsKt.contains(productId, StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                if (switchOn) {
                    ActSplashProBinding binding = getBinding();
                    // Failures count only in the layout where btnBack is GONE, which is the second
                    // branch of setupPromoState. In the layouts that show btnBack, retryCount is
                    // left alone.
                    if (binding != null && binding.btnBack != null
                            && binding.btnBack.getVisibility() == View.GONE) {
                        retryCount++;
                        // After three failed attempts the switch is turned off
                        if (retryCount >= 3) {
                            switchOn = false;
                            styleIndex = 3;

                            // disable auto-switch
                            ActSplashProBinding binding2 = getBinding();
                            if (binding2 != null && binding2.subsSwitch != null) {
                                binding2.subsSwitch.setImageResource(R.mipmap.ic_switch_disabled);
                            }

                            ActSplashProBinding binding3 = getBinding();
                            TextView subsTextPrice = null;
                            if (binding3 != null) {
                                subsTextPrice = binding3.subsTextPrice;
                            }
                            if (subsTextPrice != null) {
                                // The price is read at the same index the next showAd call will
                                // buy, so the displayed price and the purchased product stay
                                // paired.
                                subsTextPrice.setText(MagicFaceApplication.texts.getDefaultPrices()[styleIndex] + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }

                            ActSplashProBinding binding4 = getBinding();
                            TextView subsDesc = null;
                            if (binding4 != null) {
                                subsDesc = binding4.subsDesc;
                            }
                            if (subsDesc != null) {
                                subsDesc.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                }
            }
            // Every failure that reaches this point shows the store's error text, when one is
            // given.
            if (error != null) {
                Toast.makeText(SplashProAct.this, error, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onLoadingStarted() {
            // Applies full-screen mode with hidden bars again when the loading dialog is
            // dismissed.
            showLoading(false, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface di) {
                    ImmersionBar.with(SplashProAct.this).fullScreen(true).transparentBar().titleBar(getTitleBar()).hideBar(BarHide.FLAG_HIDE_BAR).init();
                }
            });
        }
    };

    /**
     * Picks one of three layouts from ConfigGate.getDefaultState(). State 1 shows an inert back
     * button and uses price index 2 with the switch hidden. Any other non-zero state, unless
     * shouldSkipFetch is true, hides the back button, takes its index from getMaxAttempts and
     * wires a switch. The remaining cases fall back to setupHomeLayout.
     */
    public final void setupPromoState() {
        if (ConfigGate.instance.getDefaultState() == 1) {
            styleIndex = 2;

            ActSplashProBinding binding = getBinding();
            if (binding != null && binding.btnBack != null) {
                binding.btnBack.setVisibility(View.VISIBLE);
            }
            ActSplashProBinding binding2 = getBinding();
            View btnBack2 = null;
            if (binding2 != null) {
                btnBack2 = binding2.btnBack;
            }
            if (btnBack2 != null) {
                // Replaces any earlier handler, so tapping back does nothing in this mode.
                btnBack2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view2) {
                        // No action in this mode
                    }
                });
            }
            ActSplashProBinding binding3 = getBinding();
            if (binding3 != null && binding3.subsTitle != null) {
                binding3.subsTitle.setImageResource(R.mipmap.txt_subs_title_or);
            }
            ActSplashProBinding binding4 = getBinding();
            if (binding4 != null && binding4.subsItem != null) {
                binding4.subsItem.setImageResource(R.mipmap.grp_subs_item_or);
            }

            ActSplashProBinding binding5 = getBinding();
            TextView subsTextPrice = null;
            if (binding5 != null) {
                subsTextPrice = binding5.subsTextPrice;
            }
            if (subsTextPrice != null) {
                // Uses index 2, which was assigned at the top of this branch.
                subsTextPrice.setText(MagicFaceApplication.texts.getDefaultPrices()[styleIndex] + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            ActSplashProBinding binding6 = getBinding();
            if (binding6 != null && binding6.subsSwitch != null) {
                // The auto-switch is hidden in this mode, and this branch installs no switch
                // handler.
                binding6.subsSwitch.setVisibility(View.GONE);
            }
            ActSplashProBinding binding7 = getBinding();
            if (binding7 != null && binding7.subsBtn != null) {
                binding7.subsBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (ConfigGate.instance.getDefaultState() != 0 &&
                !ConfigGate.instance.shouldSkipFetch()) {

            ActSplashProBinding binding = getBinding();
            if (binding != null && binding.btnBack != null) {
                binding.btnBack.setVisibility(View.GONE);
            }

            // getMaxAttempts supplies the index for the switched-on state and getBatchSize the
            // index for switched-off. Both must be valid positions in the product and price
            // arrays.
            styleIndex = ConfigGate.instance.getMaxAttempts();
            // Observed with this activity as lifecycle owner. Each true emission rebuilds the
            // screen through setupHomeLayout, which shows the back button again and resets
            // styleIndex to 4 or 3 according to switchOn.
            ConfigGate.instance.getEnabledLiveData().observe(this, (Boolean enabled) -> {
                if (enabled) {
                    setupHomeLayout();
                }
            });

            ActSplashProBinding dbl = getBinding();
            View subsSwitch = null;
            if (dbl != null) {
                subsSwitch = dbl.subsSwitch;
            }
            if (subsSwitch != null) {
                subsSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view4) {
                        // Keeps switchOn and styleIndex paired: off uses getBatchSize and on uses
                        // getMaxAttempts. Only the switch image and the trial caption change; the
                        // price text is left as it was.
                        if (switchOn) {
                            switchOn = false;
                            styleIndex = ConfigGate.instance.getBatchSize();

                            ActSplashProBinding bin1 = getBinding();
                            ImageView subsSwitch2 = null;
                            if (bin1 != null) {
                                subsSwitch2 = bin1.subsSwitch;
                            }
                            if (subsSwitch2 != null) {
                                subsSwitch2.setImageResource(R.mipmap.ic_switch_disabled);
                            }
                            ActSplashProBinding bun2 = getBinding();
                            TextView trialDescUs = null;
                            if (bun2 != null) {
                                trialDescUs = bun2.trialDescUs;
                            }
                            if (trialDescUs != null) {
                                trialDescUs.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        } else {
                            switchOn = true;
                            styleIndex = ConfigGate.instance.getMaxAttempts();

                            ActSplashProBinding bin3 = getBinding();
                            ImageView subsSwitch3 = null;
                            if (bin3 != null) {
                                subsSwitch3 = bin3.subsSwitch;
                            }
                            if (subsSwitch3 != null) {
                                subsSwitch3.setImageResource(R.mipmap.ic_switch_enable);
                            }
                            ActSplashProBinding bin4 = getBinding();
                            TextView trialDescUs2 = null;
                            if (bin4 != null) {
                                trialDescUs2 = bin4.trialDescUs;
                            }
                            if (trialDescUs2 != null) {
                                trialDescUs2.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });
            }
        } else {
            // setupHomeLayout reassigns this index straight away according to switchOn.
            styleIndex = 4;

            setupHomeLayout();
        }
    }

    /**
     * Switches to the layout with a visible back button, which logs an event and opens MainAct. It
     * then syncs the switch image, price and description with switchOn and installs a toggle
     * between index 4 (on) and index 3 (off). It can run again on each enabled emission, and each
     * run replaces the earlier click listeners.
     */
    public final void setupHomeLayout() {
        ActSplashProBinding binding = getBinding();
        if (binding != null) {
            binding.btnBack.setVisibility(View.VISIBLE);
            binding.btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view1) {
                    AnalyticsLogger.instance.logCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    startActivity(new Intent(SplashProAct.this, MainAct.class));
                    finish();
                }
            });
            binding.subsTitle.setImageResource(R.mipmap.txt_subs_title_or);
            binding.subsItem.setImageResource(R.mipmap.grp_subs_item_or);
            // Formats the price from the current styleIndex. The switchOn branch below overwrites
            // this text straight away.
            binding.subsTextPrice.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + MagicFaceApplication.texts.getDefaultPrices()[styleIndex] + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setTextSize(float) is in scaled pixels, so this is 14 sp.
            binding.subsTextPrice.setTextSize(14);

            binding.trialDescUs.setVisibility(View.GONE);
            binding.subsDesc.setVisibility(View.VISIBLE);
            binding.textGroup.setVisibility(View.VISIBLE);
            binding.subsBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Example: with switchOn true the price at index 4 is shown with a decoded prefix and
        // suffix; with it false the price at index 3 gets only a suffix.
        if (switchOn) {
            styleIndex = 4;
            if (binding != null) {
                binding.subsSwitch.setImageResource(R.mipmap.ic_switch_enable);
                binding.subsTextPrice.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + MagicFaceApplication.texts.getDefaultPrices()[styleIndex] + StringDecoder.decode(new byte[]{}, new byte[]{}));
                binding.subsDesc.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            styleIndex = 3;
            if (binding != null) {
                binding.subsSwitch.setImageResource(R.mipmap.ic_switch_disabled);
                binding.subsTextPrice.setText(MagicFaceApplication.texts.getDefaultPrices()[styleIndex] + StringDecoder.decode(new byte[]{}, new byte[]{}));
                binding.subsDesc.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        if (binding != null) {
            // Same toggle pattern as the one in setupPromoState, but with fixed indices 3 and 4,
            // and it updates the price and description instead of the trial caption.
            binding.subsSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view1) {
                    if (switchOn) {
                        switchOn = false;
                        styleIndex = 3;

                        ActSplashProBinding bin1 = getBinding();
                        ImageView subsSwitch2 = null;
                        if (bin1 != null) {
                            subsSwitch2 = bin1.subsSwitch;
                        }
                        if (subsSwitch2 != null) {
                            subsSwitch2.setImageResource(R.mipmap.ic_switch_disabled);
                        }
                        ActSplashProBinding bun2 = getBinding();
                        TextView subsTextPrice2 = null;
                        if (bun2 != null) {
                            subsTextPrice2 = bun2.subsTextPrice;
                        }
                        if (subsTextPrice2 != null) {
                            subsTextPrice2.setText(MagicFaceApplication.texts.getDefaultPrices()[styleIndex] + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        ActSplashProBinding bun3 = getBinding();
                        TextView subsDesc3 = null;
                        if (bun3 != null) {
                            subsDesc3 = bun3.subsDesc;
                        }
                        if (subsDesc3 != null) {
                            subsDesc3.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    } else {
                        switchOn = true;
                        styleIndex = 4;

                        ActSplashProBinding bin4 = getBinding();
                        ImageView subsSwitch4 = null;
                        if (bin4 != null) {
                            subsSwitch4 = bin4.subsSwitch;
                        }
                        if (subsSwitch4 != null) {
                            subsSwitch4.setImageResource(R.mipmap.ic_switch_enable);
                        }
                        ActSplashProBinding bun5 = getBinding();
                        TextView subsTextPrice3 = null;
                        if (bun5 != null) {
                            subsTextPrice3 = bun5.subsTextPrice;
                        }
                        if (subsTextPrice3 != null) {
                            subsTextPrice3.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + MagicFaceApplication.texts.getDefaultPrices()[styleIndex] + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        ActSplashProBinding bun6 = getBinding();
                        TextView subsDesc4 = null;
                        if (bun6 != null) {
                            subsDesc4 = bun6.subsDesc;
                        }
                        if (subsDesc4 != null) {
                            subsDesc4.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads styleIndex at call time for both the logged product and the purchased product, so
     * whichever layout, toggle or failure handler ran last decides what is bought. Results return
     * through adListener.
     */
    public final void showAd() {
        DebugLog.INSTANCE.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + styleIndex);
        AnalyticsLogger.instance.logSelection(MagicFaceApplication.texts.getProductIds()[styleIndex], StringDecoder.decode(new byte[]{}, new byte[]{}));
        BillingManager.companion.purchase(MagicFaceApplication.texts.getProductIds()[styleIndex], this, adListener);
    }

    /**
     * finish removes the paywall, so pressing back in MainAct does not return here.
     */
    public final void openMainActivity() {
        startActivity(new Intent(this, MainAct.class));
        finish();
    }

    /**
     * Chooses the clip and caption from videoIndex and installs the prepare, completion and error
     * listeners before setting the URI. Setting the URI starts preparation, and onPrepared then
     * starts muted playback.
     */
    public final void playIntroVideo() {
        // This default applies to any videoIndex other than 0.
        int videoId = R.raw.young_effect;
        if (videoIndex == 0) {
            videoId = R.raw.old_effect;
            ActSplashProBinding binding = getBinding();
            if (binding != null && binding.imgTxt != null) {
                binding.imgTxt.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.txt_home_time));
            }
        } else {
            ActSplashProBinding binding2 = getBinding();
            if (binding2 != null && binding2.imgTxt != null) {
                binding2.imgTxt.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.txt_home_young));
            }
        }

        ActSplashProBinding binding = getBinding();
        if (binding != null && binding.videoView != null) {
            binding.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public final void onPrepared(MediaPlayer mp) {
                    // Sets the volume to zero before starting, so the clip always plays silently.
                    mp.setVolume(0.0f, 0.0f);
                    mp.start();
                }
            });
        }

        ActSplashProBinding binding2 = getBinding();
        if (binding2 != null && binding2.videoView != null) {
            binding2.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public final void onCompletion(MediaPlayer mp) {
                    // Alternate between the two clips
                    videoIndex = videoIndex == 0 ? 1 : 0;

                    // Posts the shared runnable rather than a new one, so removeCallbacks in
                    // onStop can cancel this restart.
                    getHandler().postDelayed(delayedStartRunnable, 800L);
                }
            });
        }
        ActSplashProBinding binding3 = getBinding();
        if (binding3 != null && binding3.videoView != null) {
            binding3.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public final boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so VideoView skips its own error
                    // handling and does not call the completion listener. That means no restart is
                    // queued after an error.
                    mp.setVolume(0.0f, 0.0f);
                    stopVideo();
                    return true;
                }
            });
        }

        // Builds the URI from a decoded prefix, the package name and the raw resource id.
        Uri videoUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPackageName() + "/" + videoId);

        ActSplashProBinding act4 = getBinding();
        if (act4 != null && act4.videoView != null) {
            act4.videoView.setVideoURI(videoUri);
        }
    }

    /**
     * Kotlin Function0 wrapper around playIntroVideo, invoked only through delayedStartRunnable.
     */
    public final Function0<Unit> delayedStart = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            playIntroVideo();
            return Unit.INSTANCE;
        }
    };

    // Kept as one instance so that onStop can remove the pending restart
    private final Runnable delayedStartRunnable = new Runnable() {
        @Override
        public void run() {
            delayedStart.invoke();
        }
    };

    /**
     * Connects the subscribe button to showAd and three text views to openLink, each with its own
     * decoded target.
     */
    @Override
    public void initListeners() {
        ActSplashProBinding binding = getBinding();
        if (binding != null && binding.subsBtn != null) {
            binding.subsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SplashProAct.this.showAd();
                }
            });
        }

        ActSplashProBinding binding5 = getBinding();
        if (binding5 != null && binding5.privacyText != null) {
            binding5.privacyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MagicFaceApplication.texts.openLink(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }

        ActSplashProBinding binding6 = getBinding();
        if (binding6 != null && binding6.termsText != null) {
            binding6.termsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MagicFaceApplication.texts.openLink(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }

        ActSplashProBinding binding7 = getBinding();
        if (binding7 != null && binding7.manageText != null) {
            binding7.manageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MagicFaceApplication.texts.openLink(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    /**
     * Stops only when the clip is playing. Exceptions from stopPlayback are printed and swallowed,
     * so onStop and the error listener carry on.
     */
    public final void stopVideo() {
        ActSplashProBinding binding = getBinding();
        VideoView videoView = null;
        if (binding != null) {
            videoView = binding.videoView;
        }
        // A null binding or a null view counts as not playing.
        if (videoView != null ? videoView.isPlaying() : false) {
            try {
                ActSplashProBinding binding3 = getBinding();
                VideoView videoView3 = null;
                if (binding3 != null) {
                    videoView3 = binding3.videoView;
                }
                if (videoView3 != null) {
                    videoView3.stopPlayback();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * getBinding() is dereferenced directly for the animation target, so the binding must already
     * exist when this runs.
     */
    @Override
    public void initViews() {
        // Repeating horizontal shake on the subscribe button
        ObjectAnimator animator11 = ObjectAnimator.ofFloat(getBinding().subsBtn, StringDecoder.decode(new byte[]{}, new byte[]{}),
                0.0f,
                ConvertUtils.dp2px(12.0f), -ConvertUtils.dp2px(12.0f),
                ConvertUtils.dp2px(12.0f), -ConvertUtils.dp2px(12.0f),
                ConvertUtils.dp2px(9.0f), -ConvertUtils.dp2px(9.0f),
                ConvertUtils.dp2px(5.0f), -ConvertUtils.dp2px(5.0f),
                0.0f
        );
        // The keyframes swing out to 12 dp and back twice, then to 9 dp and 5 dp, and settle at 0.
        // The whole pattern repeats every 2000 ms.
        animator = animator11;
        if (animator11 != null) {
            animator11.setDuration(2000L);
        }

        ObjectAnimator animator2 = animator;
        if (animator2 != null) {
            animator2.setRepeatMode(ObjectAnimator.RESTART);
        }

        ObjectAnimator animator3 = animator;
        if (animator3 != null) {
            // With INFINITE, the shake keeps running until onDestroy calls end().
            animator3.setRepeatCount(ObjectAnimator.INFINITE);
        }

        ObjectAnimator animator4 = animator;
        if (animator4 != null) {
            animator4.start();
        }

        ActSplashProBinding binding = getBinding();
        View btnTry = null;
        if (binding != null) {
            btnTry = binding.btnTry;
        }
        if (btnTry != null) {
            // The try button starts the same purchase path as the subscribe button.
            btnTry.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SplashProAct.this.showAd();
                }
            });
        }

        // Runs last in initViews. It picks the layout and sets the styleIndex that the first
        // purchase will use.
        this.setupPromoState();
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    /**
     * Starts a clip each time the activity comes back to the foreground, which pairs with the stop
     * and cancel in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        playIntroVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopVideo();
        // Removes any restart the completion listener queued, so no clip starts while the activity
        // is stopped.
        getHandler().removeCallbacks(delayedStartRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            // end() stops the infinite repeat, and clearing the field lets the animator be
            // collected.
            animator.end();
        }
        animator = null;
    }
}
