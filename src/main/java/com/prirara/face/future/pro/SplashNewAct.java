/*
 * Runs a subscription paywall screen: it plays a muted, alternating intro video, lets the user
 * switch between two plans, and starts purchases through BillingManager. initViews and the
 * listeners set in initListeners write the shared fields skuIndex, isYearly and the two price
 * strings. The billing LiveData observer replaces the prices with store data and refreshes the
 * small price label. Purchase results arrive in billingListener, which usually hands control to
 * proceedNext. proceedNext uses ConfigGate's status code, sourceTag and the retry counters to
 * decide whether to show one more purchase dialog or open MainAct and finish. Playback starts in
 * onResume and any pending restart is cancelled in onStop.
 */
package com.prirara.face.future.pro;

import base.BaseActivity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.ProductDetails;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.prirara.face.future.R;
import com.prirara.face.future.act.MainAct;
import com.prirara.face.future.act.RefundAct;
import com.prirara.face.future.control.StEcr;
import com.prirara.face.future.zip.MagicFaceApplication;

import app.analytics.AnalyticsLogger;
import app.analytics.ConfigGate;
import app.analytics.SettingsStore;
import app.image.DebugLog;
import app.binding.ActNewProBinding;
import app.binding.DialogTrialSubsBinding;
import app.vip.BillingManager;

import kotlin.jvm.functions.Function0;
import androidx.core.content.ContextCompat;
import decoder.StringDecoder;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class SplashNewAct extends BaseActivity<ActNewProBinding> {

    // ===== fields =====
    private String sourceTag;
    /**
     * True while the switch shows the second plan, which selects product index 14. It is only set
     * true when the status code is not -1.
     */
    private boolean isYearly;
    /**
     * Index into the product id and default price arrays that loadAd buys. It is 13 for the
     * default plan, 14 after switching, and 2 when initViews sees status code -1.
     */
    private int skuIndex = 13;
    /**
     * Records where the current purchase started: 0 from subsBtn or btnBack via loadAd, 1 from the
     * dialog's trial button. onPurchaseSucceeded reads it when the status code is above 2.
     */
    private int step;

    /**
     * These fall back to the default price table until initViews or the billing observer replaces
     * them.
     */
    private String monthlyPrice = MagicFaceApplication.texts.getDefaultPrices()[13];
    private String yearlyPrice = MagicFaceApplication.texts.getDefaultPrices()[14];

    /**
     * Shakes subsBtn. It is ended while a purchase dialog is open, restarted when that dialog is
     * dismissed, and released in onDestroy.
     */
    private ObjectAnimator pulseAnimator;

    /**
     * Counts dialogs shown by proceedNext. Comparing it to flowStep means each proceedNext call
     * shows at most one more dialog before the screen moves on.
     */
    private int dialogShownCount;
    /**
     * Taps on btnLightBg. They only count after longPressCount reaches 2.
     */
    private int clickCount;
    /**
     * Long presses on btnLightBg. They only count while the stored flag is still false.
     */
    private int longPressCount;

    /**
     * Purchase failure counters, split by product in onPurchaseFailed and reset to 0 on any
     * success. proceedNext and the status-3 fallback both read them.
     */
    private int retryCountA;
    private int retryCountB;
    /**
     * Chooses product index 14 (true) or 15 (false) in the purchase dialog. initViews clears it
     * when the status code is above 2, and some failures or non-dialog successes set it back to
     * true.
     */
    private boolean useFirstProduct = true;

    /**
     * 0 plays old_effect with txt_home_time, 1 plays young_effect with txt_home_young. Each
     * completed clip flips it, so the two clips alternate.
     */
    private int effectIndex;

    /**
     * Kotlin Function0 wrapper that calls playIntroVideo again; introRestartCallback invokes it.
     */
    private final Function0<Unit> introRunnable = new VideoRestartTask();

    // Same instance is posted and removed so that onStop can cancel a pending restart.
    private final Runnable introRestartCallback = () -> introRunnable.invoke();

    // ===== BaseActivity hooks =====
    @Override
    public void initListeners() {
        if (getBinding() != null) {
            // Each tap flips between the two plans and updates skuIndex, the switch image, the
            // title, the item art and the price labels. Both branches null-check the binding
            // because it is read again inside the click.
            getBinding().subsSwitch.setOnClickListener(v -> {
                ActNewProBinding binding = getBinding();
                if (isYearly) {
                    isYearly = false;
                    if (binding != null) binding.subsSwitch.setImageResource(R.mipmap.ic_switch_disabled);

                    skuIndex = 13;
                    if (binding != null) {
                        binding.subsTextPrice.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // monthlyPrice may already hold the store-formatted price if the observer
                        // has run.
                        binding.subsTextPriceSmall.setText(monthlyPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        binding.subsTitle.setImageResource(R.mipmap.txt_subs_title_or);
                        binding.subsItem.setImageResource(R.mipmap.grp_subs_item_or);
                    }
                } else {
                    // With status code -1 the yearly plan cannot be selected; initViews also hides
                    // the switch in that mode.
                    if (ConfigGate.instance.getStatusCode() == -1) return;
                    isYearly = true;
                    if (binding != null) binding.subsSwitch.setImageResource(R.mipmap.ic_switch_enable);

                    skuIndex = 14;
                    if (binding != null) {
                        binding.subsTextPrice.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        binding.subsTextPriceSmall.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + yearlyPrice
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        binding.subsTitle.setImageResource(R.mipmap.txt_subs_title);
                        binding.subsItem.setImageResource(R.mipmap.grp_subs_item);
                    }
                }
            });
        }

        // Observes the store's product list, which can arrive at any time after the screen is
        // created. Nothing changes for a null list or a negative status code, so in -1 mode the
        // index-2 prices from initViews stay.
        BillingManager.companion.getSkuDetailsLiveData().observe(this, skuDetailsList -> {
            if (skuDetailsList == null) return;
            if (ConfigGate.instance.getStatusCode() < 0) return;

            // The loop runs over a local copy of the delivered list. Any exception, for example
            // from get(0) on an empty offer list, ends the loop for the remaining products and is
            // only printed.
            List<ProductDetails> list = new ArrayList<>();
            try {
                list.addAll(skuDetailsList);

                for (ProductDetails details : list) {
                    if (details == null) continue;

                    // For product index 13 it takes the first offer's pricing phases and reads the
                    // formatted price of the last phase. For example, with phases [trial,
                    // recurring] it uses index 1. If any step is null it keeps default price 13.
                    if (Objects.equals(details.getProductId(), MagicFaceApplication.texts.getProductIds()[13])) {
                        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                        ProductDetails.SubscriptionOfferDetails offer = (offers != null) ? offers.get(0) : null;
                        ProductDetails.PricingPhases pricing = (offer != null) ? offer.getPricingPhases() : null;
                        List<ProductDetails.PricingPhase> phases = (pricing != null)
                                ? pricing.getPricingPhaseList()
                                : null;

                        String p = MagicFaceApplication.texts.getDefaultPrices()[13];
                        if (phases != null) {
                            ProductDetails.PricingPhase last = phases.get(phases.size() - 1);
                            String formatted = (last != null) ? last.getFormattedPrice() : null;
                            if (formatted != null) p = formatted;
                        }
                        monthlyPrice = p;
                        // The label update is posted through getHandler and checks isYearly when
                        // it runs. A price arriving while the other plan is shown only updates the
                        // field, not the visible text.
                        getHandler().post(() -> {
                            if (!isYearly) {
                                ActNewProBinding binding = getBinding();
                                if (binding != null) {
                                    binding.subsTextPriceSmall.setText(monthlyPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                        // Skips the product-14 comparison once product 13 has matched.
                        continue;
                    }

                    // Same extraction as above for product index 14, with default price 14 as the
                    // fallback. The label is refreshed only while the yearly plan is shown.
                    if (Objects.equals(details.getProductId(), MagicFaceApplication.texts.getProductIds()[14])) {
                        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                        ProductDetails.SubscriptionOfferDetails offer = (offers != null) ? offers.get(0) : null;
                        ProductDetails.PricingPhases pricing = (offer != null) ? offer.getPricingPhases() : null;
                        List<ProductDetails.PricingPhase> phases = (pricing != null)
                                ? pricing.getPricingPhaseList()
                                : null;

                        String p = MagicFaceApplication.texts.getDefaultPrices()[14];
                        if (phases != null) {
                            ProductDetails.PricingPhase last = phases.get(phases.size() - 1);
                            String formatted = (last != null) ? last.getFormattedPrice() : null;
                            if (formatted != null) p = formatted;
                        }
                        yearlyPrice = p;
                        getHandler().post(() -> {
                            if (isYearly) {
                                ActNewProBinding binding = getBinding();
                                if (binding != null) {
                                    binding.subsTextPriceSmall.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + yearlyPrice
                                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Hidden gesture: after two long presses, seven taps copy an encoded value to the clipboard
        // and go to the home screen.
        if (getBinding() != null) {
            getBinding().btnLightBg.setOnLongClickListener(v -> {
                // Returning false leaves the long press unconsumed, so the click listener can
                // still run on release.
                if (!SettingsStore.instance.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                    longPressCount++;
                }
                return false;
            });
        }
        if (getBinding() != null) {
            getBinding().btnLightBg.setOnClickListener(v -> {
                // Taps count only after two long presses. For example, two long presses followed
                // by seven taps reach clickCount 7. After the flag is stored, long presses stop
                // counting, so the sequence cannot repeat.
                if (longPressCount >= 2) clickCount++;

                if (clickCount >= 7) {
                    longPressCount = 0;
                    clickCount = 0;
                    // Both counters are cleared and a persistent flag is written before the config
                    // string, passed through StEcr.vep, is placed on the clipboard.
                    SettingsStore.instance.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

                    String code = ConfigGate.instance.getConfig();
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    ClipData clip = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), StEcr.vep(code));
                    clipboard.setPrimaryClip(clip);

                    // Leaving for the home screen is wrapped so that a failure is only printed.
                    try {
                        ActivityUtils.startHomeActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (getBinding() != null) {
            // btnBack does not navigate. Like subsBtn below, it resets step to 0 and starts a
            // purchase of the product at skuIndex through loadAd.
            getBinding().btnBack.setOnClickListener(v -> {
                step = 0;
                loadAd();
            });
        }

        if (getBinding() != null) {
            getBinding().subsBtn.setOnClickListener(v -> {
                step = 0;
                loadAd();
            });
        }

        if (getBinding() != null) {
            getBinding().privacyText.setOnClickListener(v -> MagicFaceApplication.texts.openLink(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (getBinding() != null) {
            getBinding().termsText.setOnClickListener(v -> MagicFaceApplication.texts.openLink(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        if (getBinding() != null) {
            getBinding().manageText.setOnClickListener(v -> MagicFaceApplication.texts.openLink(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        if (getBinding() != null) {
            getBinding().requestText.setOnClickListener(v -> {
                // The refund screen opens only when BillingManager reports a purchase today and a
                // non-empty order id. Otherwise a short toast is shown and nothing else happens.
                if (!BillingManager.companion.isPurchasedToday() || TextUtils.isEmpty(BillingManager.companion.getOrderId())) {
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                    return;
                }
                startActivity(new Intent(this, RefundAct.class));
            });
        }
    }

    @Override
    public void initViews() {
        // Falls back to a fixed tag when the intent has no extra. The tag goes to every analytics
        // call and is compared in proceedNext.
        String extra = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sourceTag = (extra == null) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : extra;

        // The keyframes swing the button by ±12dp twice, ±9dp once and ±5dp once, then back to 0.
        // This takes 2000 ms per cycle and repeats forever once started.
        pulseAnimator = ObjectAnimator.ofFloat(getBinding().subsBtn, StringDecoder.decode(new byte[]{}, new byte[]{}),
                0.0f,
                ConvertUtils.dp2px(12.0f),
                -ConvertUtils.dp2px(12.0f),
                ConvertUtils.dp2px(12.0f),
                -ConvertUtils.dp2px(12.0f),
                ConvertUtils.dp2px(9.0f),
                -ConvertUtils.dp2px(9.0f),
                ConvertUtils.dp2px(5.0f),
                -ConvertUtils.dp2px(5.0f),
                0.0f);
        if (pulseAnimator != null) pulseAnimator.setDuration(2000L);
        if (pulseAnimator != null) pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
        if (pulseAnimator != null) pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // The animator is built for every status code but only started for non-negative ones.
        if (ConfigGate.instance.getStatusCode() >= 0 && pulseAnimator != null) pulseAnimator.start();

        // btnTry logs sourceTag and calls proceedNext, which shows a dialog or leaves the screen.
        getBinding().btnTry.setOnClickListener(v -> {
            AnalyticsLogger.instance.logCategory(sourceTag);
            proceedNext();
        });
        getBinding().btnTry.setVisibility(View.VISIBLE);

        // In status -1 mode the switch and btnTry are hidden and the manage link is shown. The
        // second plan's images are shown, and both prices plus skuIndex come from entry 2 of the
        // default tables.
        if (ConfigGate.instance.getStatusCode() == -1) {
            getBinding().manageText.setVisibility(View.VISIBLE);
            getBinding().subsSwitch.setVisibility(View.GONE);
            getBinding().btnTry.setVisibility(View.GONE);

            getBinding().subsSwitch.setImageResource(R.mipmap.ic_switch_enable);
            getBinding().subsTitle.setImageResource(R.mipmap.txt_subs_title);
            getBinding().subsItem.setImageResource(R.mipmap.grp_subs_item);

            skuIndex = 2;
            monthlyPrice = MagicFaceApplication.texts.getDefaultPrices()[2];
            yearlyPrice = MagicFaceApplication.texts.getDefaultPrices()[2];

            getBinding().subsTextPrice.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getBinding().subsTextPriceSmall.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + monthlyPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            getBinding().subsDesc.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + monthlyPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            // Any other status code starts on the default plan at index 13, with index 14 prepared
            // for the switch.
            skuIndex = 13;
            monthlyPrice = MagicFaceApplication.texts.getDefaultPrices()[13];
            yearlyPrice = MagicFaceApplication.texts.getDefaultPrices()[14];

            getBinding().subsTextPrice.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            getBinding().subsTextPriceSmall.setText(monthlyPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Above 2, the purchase dialog offers product index 15 instead of 14.
            if (ConfigGate.instance.getStatusCode() > 2) {
                useFirstProduct = false;
            }

            // For status codes 1 and up, the manage link is INVISIBLE, so it keeps its layout
            // space. The refund link shows only when BillingManager reports a valid order. Status
            // code 0 shows the manage link and hides the refund link.
            if (ConfigGate.instance.getStatusCode() >= 2) {
                if (BillingManager.companion.isValidOrder()) {
                    getBinding().manageText.setVisibility(View.INVISIBLE);
                    getBinding().requestText.setVisibility(View.VISIBLE);
                    getBinding().subsDesc.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    getBinding().manageText.setVisibility(View.INVISIBLE);
                    getBinding().requestText.setVisibility(View.INVISIBLE);
                    getBinding().subsDesc.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (ConfigGate.instance.getStatusCode() >= 1) {
                if (BillingManager.companion.isValidOrder()) {
                    getBinding().manageText.setVisibility(View.INVISIBLE);
                    getBinding().requestText.setVisibility(View.VISIBLE);
                    getBinding().subsDesc.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    getBinding().manageText.setVisibility(View.INVISIBLE);
                    getBinding().requestText.setVisibility(View.INVISIBLE);
                    getBinding().subsDesc.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else {
                getBinding().manageText.setVisibility(View.VISIBLE);
                getBinding().requestText.setVisibility(View.INVISIBLE);
                getBinding().subsDesc.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    // ===== dialog =====
    private void showPurchaseDialog() {
        // Builds a new dialog each time it is shown. The back key cancels it, but touches outside
        // do not.
        DialogTrialSubsBinding dialogBinding = DialogTrialSubsBinding.inflate(getLayoutInflater());

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .setCancelable(true)
                .create();

        dialog.setCanceledOnTouchOutside(false);

        // Same shake keyframes and timing as pulseAnimator, applied to the dialog's trial button
        // and started only for non-negative status codes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(dialogBinding.startTrialBtn, StringDecoder.decode(new byte[]{}, new byte[]{}),
                0.0f,
                ConvertUtils.dp2px(12.0f),
                -ConvertUtils.dp2px(12.0f),
                ConvertUtils.dp2px(12.0f),
                -ConvertUtils.dp2px(12.0f),
                ConvertUtils.dp2px(9.0f),
                -ConvertUtils.dp2px(9.0f),
                ConvertUtils.dp2px(5.0f),
                -ConvertUtils.dp2px(5.0f),
                0.0f);

        if (animator != null) animator.setDuration(2000L);
        if (animator != null) animator.setRepeatMode(ValueAnimator.RESTART);
        if (animator != null) animator.setRepeatCount(ValueAnimator.INFINITE);
        if (ConfigGate.instance.getStatusCode() >= 0 && animator != null) animator.start();

        // Dismissal stops the dialog's own shake and restarts the screen's pulse. This pairs with
        // the pulseAnimator.end() call just before show().
        dialog.setOnDismissListener(dialog1 -> {
            animator.end();
            if (ConfigGate.instance.getStatusCode() >= 0) {
                if (pulseAnimator != null) pulseAnimator.start();
            }
        });

        dialogBinding.btnBack.setOnClickListener(v -> {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The trial button buys product 14 or 15 according to useFirstProduct. It sets step to 1
        // so onPurchaseSucceeded can tell this purchase came from the dialog.
        dialogBinding.startTrialBtn.setOnClickListener(v -> {
            String skuId;
            if (useFirstProduct) {
                skuId = MagicFaceApplication.texts.getProductIds()[14];
            } else {
                skuId = MagicFaceApplication.texts.getProductIds()[15];
            }

            AnalyticsLogger.instance.logSelectionAlt(skuId, sourceTag);

            step = 1;
            BillingManager.companion.purchase(skuId, this, billingListener);
        });

        // Below status 3 the dialog shows a price line and a back button, with the continue image.
        // From 3 up both are hidden and the try-free image is used, though the back key still
        // cancels the dialog.
        if (ConfigGate.instance.getStatusCode() < 3) {
            dialogBinding.trialTextPrice.setVisibility(View.VISIBLE);
            dialogBinding.btnBack.setVisibility(View.VISIBLE);

            String skuId, price;

            if (useFirstProduct) {
                skuId = MagicFaceApplication.texts.getProductIds()[14];
                price = MagicFaceApplication.texts.getDefaultPrices()[14];
            } else {
                skuId = MagicFaceApplication.texts.getProductIds()[15];
                price = MagicFaceApplication.texts.getDefaultPrices()[15];
            }

            // The displayed price starts from the default table and is replaced by the last
            // pricing phase of the first offer of the matching store product, read the same way as
            // in the observer.
            for (ProductDetails details : BillingManager.companion.getSkuDetails()) {
                if (Objects.equals(details.getProductId(), skuId)) {
                    List<ProductDetails.SubscriptionOfferDetails> sodList = details.getSubscriptionOfferDetails();
                    ProductDetails.SubscriptionOfferDetails sos = (sodList != null) ? sodList.get(0) : null;
                    ProductDetails.PricingPhases phases = (sos != null) ? sos.getPricingPhases() : null;

                    List<ProductDetails.PricingPhase> list = (phases != null) ? phases.getPricingPhaseList() : null;
                    if (list != null) {
                        price = list.get(list.size() - 1).getFormattedPrice();
                    }
                }
            }

            dialogBinding.trialTextPrice.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + price
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            dialogBinding.startTrialBtn.setImageResource(R.mipmap.dialog_text_continue);
        } else {
            dialogBinding.trialTextPrice.setVisibility(View.GONE);
            dialogBinding.btnBack.setVisibility(View.GONE);
            dialogBinding.startTrialBtn.setImageResource(R.mipmap.dialog_text_try_free);
        }

        // The main screen's shake is stopped while the dialog is up.
        if (pulseAnimator != null) pulseAnimator.end();

        // show() runs first so the dialog window exists before it is resized. The width is 88% of
        // the app screen width, truncated: for example, 1080 px gives 950 px.
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout((int) (ScreenUtils.getAppScreenWidth() * 0.88f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A transparent window background leaves only the dialog layout's own drawing visible.
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ending the animator stops its infinite repeat. Nulling the field makes later dismiss
        // callbacks skip restarting it.
        if (pulseAnimator != null) pulseAnimator.end();
        pulseAnimator = null;
    }

    // ===== lifecycle =====
    @Override
    public void onResume() {
        super.onResume();
        // Playback restarts every time the screen resumes, beginning with the clip selected by
        // effectIndex.
        playIntroVideo();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopVideo();
        // Removing the pending 800 ms restart keeps a completion that just happened from starting
        // playback while the screen is stopped.
        getHandler().removeCallbacks(introRestartCallback);
    }

    /**
     * super is not called, so the system back action does not finish this activity.
     */
    @Override
    public void onBackPressed() {
        // back is disabled on this screen
    }

    // ===== billing callback =====
    private final BillingManager.PurchaseCallback billingListener = new BillingManager.PurchaseCallback() {
        @Override
        public void onLoadingFinished() {
            // The loading view is dismissed 200 ms after BillingManager reports loading finished.
            getHandler().postDelayed(() -> dismissLoading(), 200);
        }

        @Override
        public void onPurchaseSucceeded(String productId, String orderId, String currency, double price) {
            // A success clears both failure counters, so proceedNext no longer treats the user as
            // having failed.
            retryCountA = 0;
            retryCountB = 0;

            AnalyticsLogger.instance.logCompletion(productId, orderId, price, currency, sourceTag);

            // Outside -1 mode a toast is shown. Above status 2, only a dialog purchase (step 1)
            // moves on after 1000 ms; a main-screen purchase instead resets the dialog to product
            // 14. Status 0 to 2 always moves on after 1000 ms. In -1 mode it moves on after 100 ms
            // with no toast.
            if (ConfigGate.instance.getStatusCode() != -1) {
                Toast.makeText(SplashNewAct.this, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();

                if (ConfigGate.instance.getStatusCode() > 2) {
                    if (step == 1) {
                        getHandler().postDelayed(() -> proceedNext(), 1000);
                    } else {
                        useFirstProduct = true;
                    }
                } else {
                    getHandler().postDelayed(() -> proceedNext(), 1000);
                }
            } else {
                getHandler().postDelayed(() -> proceedNext(), 100);
            }
        }

        @Override
        public void onPurchaseFailed(String errorMsg, String productId) {
            // In status -1 mode failures are ignored completely, with no log and no toast.
            if (ConfigGate.instance.getStatusCode() == -1) return;
            if (productId != null) {
                AnalyticsLogger.instance.logValue(productId);
                // When ConfigGate allows pending purchases, a failure is treated like completion
                // and proceedNext runs at once.
                if (ConfigGate.instance.isPendingAllowed()) {
                    proceedNext();
                    return;
                }
                // Failures of the first compared product raise retryCountA. Any product matching
                // neither string raises retryCountB. A product matching the second string raises
                // neither.
                if (productId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    retryCountA++;
                } else if (!productId.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    retryCountB++;
                }

                // Only at status code exactly 3, and after at least two A failures or one B
                // failure, does the dialog switch back to product 14. For example, two failures of
                // the first product give A=2, which triggers the switch.
                if (!(retryCountA >= 2 || retryCountB >= 1)
                        || ConfigGate.instance.getStatusCode() != 3) {
                    // no-op
                } else {
                    useFirstProduct = true;
                }
            }
            // The log line is written even when productId is null. The error toast appears only
            // when a message was supplied.
            DebugLog.INSTANCE.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + productId);
            if (errorMsg != null) {
                Toast.makeText(SplashNewAct.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onLoadingStarted() {
            // The callback passed with the loading view re-applies full-screen immersive mode with
            // hidden system bars.
            showLoading(false, dialog -> ImmersionBar.with(SplashNewAct.this)
                    .fullScreen(true)
                    .transparentBar()
                    .titleBar(getTitleBar())
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init());
        }
    };

    private void proceedNext() {
        // flowStep is the total number of purchase dialogs this visit may show. For example, with
        // status 1, nothing bought today and a non-matching sourceTag, flowStep is 1. The first
        // call shows a dialog, raising the count to 1, and the next call opens MainAct.
        int flowStep;
        // Status -1 and same-day purchases below status 3 give 0, so the screen leaves without a
        // dialog.
        if (ConfigGate.instance.getStatusCode() == -1) {
            flowStep = 0;
        } else if (ConfigGate.instance.getStatusCode() > 2) {
            if (Objects.equals(sourceTag, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (BillingManager.companion.isPurchasedToday()) {
                    flowStep = 1;
                } else {
                    flowStep = 2;
                }
            } else {
                flowStep = 1;
            }
        } else {
            if (BillingManager.companion.isPurchasedToday()) {
                flowStep = 0;
            } else {
                // For the matching source tag below status 3, a dialog is allowed only after at
                // least one failed purchase.
                if (Objects.equals(sourceTag, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    if (retryCountA > 0 || retryCountB > 0) {
                        flowStep = 1;
                    } else {
                        flowStep = 0;
                    }
                } else {
                    flowStep = 1;
                }
            }
        }

        if (dialogShownCount < flowStep) {
            dialogShownCount = dialogShownCount + 1;
            showPurchaseDialog();
            return;
        }

        // finish() removes this screen from the back stack, so returning from MainAct does not
        // come back here.
        startActivity(new Intent(SplashNewAct.this, MainAct.class));
        finish();
    }
    /**
     * Logs skuIndex, records the selection with sourceTag, and launches a purchase of the product
     * at skuIndex with billingListener as the callback.
     */
    private void loadAd() {
        DebugLog.INSTANCE.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + skuIndex);
        AnalyticsLogger.instance.logSelection(MagicFaceApplication.texts.getProductIds()[skuIndex], sourceTag);
        BillingManager.companion.purchase(MagicFaceApplication.texts.getProductIds()[skuIndex], SplashNewAct.this, billingListener);
    }

    // ===== video =====
    private void playIntroVideo() {
        try {
            // effectIndex picks both the raw clip and the matching headline image.
            int rawResId = (0 == effectIndex) ? R.raw.old_effect : R.raw.young_effect;
            ActNewProBinding binding = getBinding();
            if (0 == effectIndex) {
                if (binding != null) {
                    binding.imgTxt.setImageDrawable(ContextCompat.getDrawable(SplashNewAct.this, R.mipmap.txt_home_time));
                }
            } else {
                if (binding != null) {
                    binding.imgTxt.setImageDrawable(ContextCompat.getDrawable(SplashNewAct.this, R.mipmap.txt_home_young));
                }
            }

            if (binding != null) {
                // Clips play muted and start as soon as they are prepared.
                binding.videoView.setOnPreparedListener(mp -> {
                    mp.setVolume(0, 0);
                    mp.start();
                });
                // On completion the index flips and playIntroVideo is scheduled after 800 ms
                // through the shared callback, so onStop can remove it.
                binding.videoView.setOnCompletionListener(mp -> {
                    effectIndex = (0 == effectIndex) ? 1 : 0;
                    getHandler().postDelayed(introRestartCallback, 800);
                });

                // Returning true marks the error as handled, which stops VideoView from showing
                // its own error dialog. Playback also stops, so the cycle of clips ends here.
                binding.videoView.setOnErrorListener((mp, what, extra) -> {
                    mp.setVolume(0, 0);
                    stopVideo();
                    return true;
                });
            }

            // The URI is a decoded prefix, the package name and the raw resource id. Setting it on
            // the VideoView starts preparation, which triggers the prepared listener above.
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPackageName() + "/" + rawResId);
            if (binding != null) {
                binding.videoView.setVideoURI(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopVideo() {
        // Playback is only stopped while the view reports it is playing. Any exception from
        // stopPlayback is printed and ignored.
        if (getBinding() != null && getBinding().videoView != null && getBinding().videoView.isPlaying()) {
            try {
                if (getBinding() != null && getBinding().videoView != null) {
                    getBinding().videoView.stopPlayback();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Kotlin-callable task posted after each clip completes. Invoking it simply replays the intro
     * through playIntroVideo.
     */
    private final class VideoRestartTask implements Function0<Unit> {
        @Override
        public Unit invoke() {
            restartVideo();
            return Unit.INSTANCE;
        }

        private void restartVideo() {
            playIntroVideo();
        }
    }
}
