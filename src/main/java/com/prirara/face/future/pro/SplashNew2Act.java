package com.prirara.face.future.pro;

import base.BaseActivity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsLogger;
import app.analytics.ConfigGate;
import app.analytics.SettingsStore;
import app.binding.ActNew2ProBinding;
import app.binding.DialogReviewerBinding;
import app.binding.DialogTrialSubsBinding;
import app.image.DebugLog;
import app.vip.BillingManager;

import com.android.billingclient.api.ProductDetails;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.prirara.face.future.R;
import com.prirara.face.future.act.MainAct;
import com.prirara.face.future.act.RefundAct;
import com.prirara.face.future.control.StEcr;
import com.prirara.face.future.zip.MagicFaceApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import decoder.StringDecoder;

public final class SplashNew2Act extends BaseActivity<ActNew2ProBinding> {

    public int useCount;
    public int failCount;
    public int errorCount;
    public ObjectAnimator titleAnimator;
    public boolean iscurChecked;
    public int priceType = 13;
    public String upgradePrice;
    public String trialPrice;
    public boolean useSkuTwo;
    public String stringExtraSource;
    public int tapCount;
    public int longtapCount;
    public int videoIndex;
    public int purchaseState;
    public final BillingManager.PurchaseCallback purchaseCallback;
    public final Function0<Unit> playNextVideo;
    // One shared instance, so onStop can remove a replay that is still pending.
    private final Runnable playNextRunnable;

    public SplashNew2Act() {
        MagicFaceApplication.Companion app = MagicFaceApplication.texts;
        upgradePrice = app.getDefaultPrices()[13];
        trialPrice = app.getDefaultPrices()[14];
        useSkuTwo = true;
        purchaseCallback = new BillingManager.PurchaseCallback() {
            @Override
            public void onLoadingFinished() {
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        dismissLoading();
                    }
                }, 200L);
            }

            @Override
            public void onLoadingStarted() {
                showLoading(false, new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialogInterface) {
                        ImmersionBar.with(SplashNew2Act.this).fullScreen(true).transparentBar().titleBar(getTitleBar())
                                .hideBar(BarHide.FLAG_HIDE_BAR).init();
                    }
                });
            }

            @Override
            public void onPurchaseSucceeded(String productId, String orderId, String currency, double price) {
                failCount = 0;
                errorCount = 0;
                AnalyticsLogger.instance.logCompletion(Objects.requireNonNull(productId), Objects.requireNonNull(orderId), price, Objects.requireNonNull(currency), stringExtraSource);
                ConfigGate.Facade config = ConfigGate.instance;
                if (config.getStatusCode() != -1) {
                    Toast.makeText(SplashNew2Act.this, getString(R.string.subscribe_successful), Toast.LENGTH_SHORT).show();
                    if (purchaseState == 0 && config.getStatusCode() >= 2) {
                        BillingManager.Companion billing = BillingManager.companion;
                        if (billing.isPurchasedToday() && billing.isVip() && billing.isValidOrder()) {
                            if (config.getStatusCode() >= 3) {
                                useSkuTwo = false;
                            }
                            return;
                        }
                    }
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            goToMain();
                        }
                    }, 1000L);
                    return;
                }
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        goToMain();
                    }
                }, 100L);
            }

            @Override
            public void onPurchaseFailed(String message, String code) {
                ConfigGate.Facade config = ConfigGate.instance;
                if (config.getStatusCode() == -1) {
                    return;
                }
                if (code != null) {
                    AnalyticsLogger.instance.logValue(code);
                    if (config.isPendingAllowed()) {
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                goToMain();
                            }
                        }, 100L);
                        return;
                    }
                    if (Objects.equals(code, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        failCount++;
                    } else if (!Objects.equals(code, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        errorCount++;
                    }
                    ConfigGate.ConfigManager manager = ConfigGate.ConfigManager.instance;
                    if (manager.hasBlockedApp()) {
                        if (manager.getStoredStatus() == 1) {
                            useSkuTwo = failCount > 2 || errorCount > 1;
                        } else if (manager.getStoredStatus() == 2) {
                            useSkuTwo = failCount > 4 || errorCount > 3;
                        }
                    } else if ((failCount >= 2 || errorCount >= 1) && config.getStatusCode() == 3) {
                        useSkuTwo = true;
                    }
                }
                DebugLog.INSTANCE.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
                if (message != null) {
                    Toast.makeText(SplashNew2Act.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        };
        playNextVideo = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                playIntroVideo();
                return Unit.INSTANCE;
            }
        };
        playNextRunnable = () -> playNextVideo.invoke();
    }

    public final void muteAndStartVideo(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0f, 0f);
        mediaPlayer.start();
    }

    public final boolean onVideoError(MediaPlayer mediaPlayer, int what, int extra) {
        mediaPlayer.setVolume(0f, 0f);
        stopVideo();
        return true;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopVideo();
        getHandler().removeCallbacks(playNextRunnable);
    }

    public final void setPolicyText(String str) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        int linkStart = str.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        int linkEnd = str.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) + 1;
        if (linkStart <= 0 || linkEnd <= 0) {
            linkStart = str.length() - 20;
            linkEnd = str.length() - 1;
        }
        try {
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(ContextCompat.getColor(SplashNew2Act.this, R.color.black));
                    ConfigGate.ConfigManager manager = ConfigGate.ConfigManager.instance;
                    if (manager.hasBlockedApp() && manager.getStoredStatus() == 0 && ConfigGate.instance.getStatusCode() >= 1) {
                        textPaint.setColor(ContextCompat.getColor(SplashNew2Act.this, R.color.gray7));
                    }
                    textPaint.setUnderlineText(true);
                }

                @Override
                public void onClick(View view) {
                    SplashNew2Act.this.showRedeemCodeDialog();
                }
            }, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ActNew2ProBinding binding = getBinding();
            TextView tvDesc = binding != null ? binding.tvDesc : null;
            if (tvDesc != null) {
                tvDesc.setHighlightColor(Color.TRANSPARENT);
            }
            ActNew2ProBinding binding2 = getBinding();
            TextView tvDesc2 = binding2 != null ? binding2.tvDesc : null;
            if (tvDesc2 != null) {
                tvDesc2.setText(spannableStringBuilder);
            }
            ActNew2ProBinding binding3 = getBinding();
            TextView tvDesc3 = binding3 != null ? binding3.tvDesc : null;
            if (tvDesc3 != null) {
                tvDesc3.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showRedeemCodeDialog() {
        DialogReviewerBinding binding = DialogReviewerBinding.inflate(LayoutInflater.from(this));
        AlertDialog dialogCreate = new AlertDialog.Builder(this).setView(binding.getRoot()).setCancelable(true).create();
        dialogCreate.setCanceledOnTouchOutside(true);
        binding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    dialogCreate.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        binding.verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (binding.credentialEdit.getText() == null || TextUtils.isEmpty(binding.credentialEdit.getText().toString())) {
                    return;
                }
                if (StEcr.startValidRv(binding.credentialEdit.getText().toString()) != 9) {
                    ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
                    return;
                }
                ToastUtils.showShort(getString(R.string.subscribe_successful), new Object[0]);
                BillingManager.companion.disable();
                ConfigGate.instance.saveDefaultFlag();
                try {
                    dialogCreate.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                KeyboardUtils.hideSoftInput(SplashNew2Act.this);
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(stringExtraSource)) {
                            startActivity(new Intent(SplashNew2Act.this, (Class<?>) MainAct.class));
                        }
                        finish();
                    }
                }, 500L);
            }
        });
        dialogCreate.show();
        Window window = dialogCreate.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        Window window2 = dialogCreate.getWindow();
        if (window2 != null) {
            window2.setLayout((int) (ScreenUtils.getAppScreenWidth() * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public final void showPromoDialog() {
        DialogTrialSubsBinding binding = DialogTrialSubsBinding.inflate(getLayoutInflater());
        androidx.appcompat.app.AlertDialog dialogCreate = new androidx.appcompat.app.AlertDialog.Builder(this).setView(binding.getRoot()).setCancelable(true).create();
        dialogCreate.setCanceledOnTouchOutside(false);
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(binding.startTrialBtn, StringDecoder.decode(new byte[]{}, new byte[]{}), 0.0f, ConvertUtils.dp2px(12.0f), (-ConvertUtils.dp2px(12.0f)) * 1.0f, ConvertUtils.dp2px(12.0f), (-ConvertUtils.dp2px(12.0f)) * 1.0f, ConvertUtils.dp2px(9.0f), (-ConvertUtils.dp2px(9.0f)) * 1.0f, ConvertUtils.dp2px(5.0f), (-ConvertUtils.dp2px(5.0f)) * 1.0f, 0.0f);
        if (objectAnimatorOfFloat != null) {
            objectAnimatorOfFloat.setDuration(2000L);
        }
        if (objectAnimatorOfFloat != null) {
            objectAnimatorOfFloat.setRepeatMode(ValueAnimator.RESTART);
        }
        if (objectAnimatorOfFloat != null) {
            objectAnimatorOfFloat.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (ConfigGate.instance.getStatusCode() >= 0 && objectAnimatorOfFloat != null) {
            objectAnimatorOfFloat.start();
        }
        dialogCreate.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                objectAnimatorOfFloat.end();
                if (ConfigGate.instance.getStatusCode() >= 0) {
                    ObjectAnimator objectAnimator = SplashNew2Act.this.titleAnimator;
                    if (objectAnimator != null) {
                        objectAnimator.start();
                    }
                }
            }
        });
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    dialogCreate.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.startTrialBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String trialSku = useSkuTwo ? MagicFaceApplication.texts.getProductIds()[14] : MagicFaceApplication.texts.getProductIds()[15];
                AnalyticsLogger.instance.logSelectionAlt(trialSku, stringExtraSource);
                purchaseState = 1;
                BillingManager.companion.purchase(trialSku, SplashNew2Act.this, purchaseCallback);
            }
        });
        binding.trialTextPrice.setVisibility(View.VISIBLE);
        ConfigGate.ConfigManager manager = ConfigGate.ConfigManager.instance;
        BillingManager.Companion billing = BillingManager.companion;
        if (manager.hasBlockedApp() && manager.getStoredStatus() >= 0) {
            binding.btnBack.setVisibility(View.GONE);
        } else if (billing.isValidOrder() && billing.isPurchasedToday() && billing.isVip() && ConfigGate.instance.getStatusCode() >= 2) {
            binding.btnBack.setVisibility(View.GONE);
        } else {
            binding.btnBack.setVisibility(View.VISIBLE);
        }
        if (ConfigGate.instance.getStatusCode() >= 1 && billing.isVip() && billing.isValidOrder()) {
            binding.startTrialBtn.setImageResource(R.mipmap.dialog_text_try_free);
        } else {
            binding.startTrialBtn.setImageResource(R.mipmap.dialog_text_continue);
        }
        String str = useSkuTwo ? MagicFaceApplication.texts.getProductIds()[14] : MagicFaceApplication.texts.getProductIds()[15];
        String str2 = useSkuTwo ? MagicFaceApplication.texts.getDefaultPrices()[14] : MagicFaceApplication.texts.getDefaultPrices()[15];
        for (ProductDetails details : billing.getSkuDetails()) {
            if (Objects.equals(details.getProductId(), str)) {
                List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                ProductDetails.SubscriptionOfferDetails offer;
                ProductDetails.PricingPhases phases;
                List<ProductDetails.PricingPhase> pricingPhases;
                if (offers != null && (offer = offers.get(0)) != null && (phases = offer.getPricingPhases()) != null) {
                    pricingPhases = phases.getPricingPhaseList();
                } else {
                    pricingPhases = null;
                }
                if (pricingPhases != null) {
                    str2 = pricingPhases.get(pricingPhases.size() - 1).getFormattedPrice();
                }
            }
        }
        binding.trialTextPrice.setText(getString(R.string.subs_price2, str2));
        Animator animator = this.titleAnimator;
        if (animator != null) {
            animator.end();
        }
        dialogCreate.show();
        Window window = dialogCreate.getWindow();
        if (window != null) {
            window.setLayout((int) (ScreenUtils.getAppScreenWidth() * 0.88f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Window window2 = dialogCreate.getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public final void startPurchaseFlow() {
        DebugLog.INSTANCE.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + priceType);
        AnalyticsLogger.instance.logSelection(MagicFaceApplication.texts.getProductIds()[priceType], this.stringExtraSource);
        BillingManager.companion.purchase(MagicFaceApplication.texts.getProductIds()[priceType], this, this.purchaseCallback);
    }

    public final void playIntroVideo() {
        try {
            int videoRes = this.videoIndex == 0 ? R.raw.old_effect : R.raw.young_effect;
            if (this.videoIndex == 0) {
                ActNew2ProBinding binding = getBinding();
                ImageView imageView = binding != null ? binding.imgTxt : null;
                if (imageView != null) {
                    imageView.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.txt_home_time));
                }
            } else {
                ActNew2ProBinding binding2 = getBinding();
                ImageView imageView2 = binding2 != null ? binding2.imgTxt : null;
                if (imageView2 != null) {
                    imageView2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.txt_home_young));
                }
            }
            ActNew2ProBinding binding3 = getBinding();
            if (binding3 != null) {
                VideoView videoView3 = binding3.videoView;
                if (videoView3 != null) {
                    videoView3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public final void onPrepared(MediaPlayer mediaPlayer) {
                            muteAndStartVideo(mediaPlayer);
                        }
                    });
                }
            }
            ActNew2ProBinding binding4 = getBinding();
            if (binding4 != null) {
                VideoView videoView4 = binding4.videoView;
                if (videoView4 != null) {
                    videoView4.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public final void onCompletion(MediaPlayer mediaPlayer) {
                            videoIndex = videoIndex == 0 ? 1 : 0;
                            getHandler().postDelayed(playNextRunnable, 1288L);
                        }
                    });
                }
            }
            ActNew2ProBinding binding5 = getBinding();
            if (binding5 != null) {
                VideoView videoView5 = binding5.videoView;
                if (videoView5 != null) {
                    videoView5.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                            return onVideoError(mediaPlayer, what, extra);
                        }
                    });
                }
            }
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPackageName() + '/' + videoRes);
            ActNew2ProBinding binding6 = getBinding();
            VideoView videoView6 = binding6 != null ? binding6.videoView : null;
            if (videoView6 != null) {
                videoView6.setVideoURI(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stopVideo() {
        ActNew2ProBinding binding = getBinding();
        VideoView videoView;
        if (binding != null && (videoView = binding.videoView) != null && videoView.isPlaying()) {
            try {
                ActNew2ProBinding binding2 = getBinding();
                VideoView videoView2 = binding2 != null ? binding2.videoView : null;
                if (videoView2 != null) {
                    videoView2.stopPlayback();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void goToMain() {
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(this.stringExtraSource)) {
            startActivity(new Intent(this, (Class<?>) MainAct.class));
        }
        finish();
    }

    // Decides how many more times the promo dialog is shown before leaving the screen.
    public final void checkAndProceed() {
        ConfigGate.Facade config = ConfigGate.instance;
        int promoLimit = 0;
        int baseLimit;
        if (config.getStatusCode() != -1) {
            BillingManager.Companion billing = BillingManager.companion;
            if (billing.isPurchasedToday()) {
                if (billing.isVip() && billing.isValidOrder()) {
                    if (config.getStatusCode() >= 2) {
                        useSkuTwo = config.getStatusCode() < 3;
                        baseLimit = 2;
                    } else {
                        useSkuTwo = true;
                        baseLimit = 0;
                    }
                } else {
                    useSkuTwo = true;
                    baseLimit = 0;
                }
            } else {
                useSkuTwo = true;
                baseLimit = (Objects.equals(this.stringExtraSource, StringDecoder.decode(new byte[]{}, new byte[]{})) || this.failCount > 2 || this.errorCount > 1) ? 1 : 0;
            }
        } else {
            baseLimit = 0;
        }
        ConfigGate.ConfigManager manager = ConfigGate.ConfigManager.instance;
        if (manager.hasBlockedApp()) {
            if (manager.getStoredStatus() != 0) {
                if (manager.getStoredStatus() == 1) {
                    useSkuTwo = this.failCount > 2 || this.errorCount > 1;
                    promoLimit = 99999;
                } else if (manager.getStoredStatus() != 2) {
                    promoLimit = baseLimit;
                } else {
                    useSkuTwo = this.failCount > 4 || this.errorCount > 3;
                    promoLimit = 99999;
                }
            }
        } else {
            promoLimit = baseLimit;
        }
        if (this.useCount >= promoLimit) {
            goToMain();
        } else {
            this.useCount++;
            getHandler().post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        showPromoDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override // base.BaseActivity
    public void initListeners() {
        ActNew2ProBinding binding = getBinding();
        ImageView imageView = binding != null ? binding.subsSwitch : null;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (iscurChecked) {
                        iscurChecked = false;
                        ActNew2ProBinding binding2 = getBinding();
                        ImageView imageView2 = binding2 != null ? binding2.subsSwitch : null;
                        if (imageView2 != null) {
                            imageView2.setImageResource(R.mipmap.ic_switch_disabled);
                        }
                        priceType = 13;
                        ActNew2ProBinding binding3 = getBinding();
                        TextView textView = binding3 != null ? binding3.tvPrice : null;
                        if (textView != null) {
                            textView.setText(getString(R.string.upgrade_pro));
                        }
                        ActNew2ProBinding binding4 = getBinding();
                        TextView textView2 = binding4 != null ? binding4.tvSmallPrice : null;
                        if (textView2 != null) {
                            textView2.setText(getString(R.string.subs_price1, upgradePrice));
                        }
                        ActNew2ProBinding binding5 = getBinding();
                        ImageView imageView3 = binding5 != null ? binding5.ivTitle : null;
                        if (imageView3 != null) {
                            imageView3.setImageResource(R.mipmap.txt_subs_title_or);
                        }
                        ActNew2ProBinding binding6 = getBinding();
                        ImageView imageView4 = binding6 != null ? binding6.ivRights : null;
                        if (imageView4 != null) {
                            imageView4.setImageResource(R.mipmap.grp_subs_item_or);
                            return;
                        }
                        return;
                    }
                    if (ConfigGate.instance.getStatusCode() != -1) {
                        iscurChecked = true;
                        ActNew2ProBinding binding7 = getBinding();
                        ImageView imageView5 = binding7 != null ? binding7.subsSwitch : null;
                        if (imageView5 != null) {
                            imageView5.setImageResource(R.mipmap.ic_switch_enable);
                        }
                        priceType = 14;
                        ActNew2ProBinding binding8 = getBinding();
                        TextView textView3 = binding8 != null ? binding8.tvPrice : null;
                        if (textView3 != null) {
                            textView3.setText(getString(R.string.three_days_free_trial));
                        }
                        ActNew2ProBinding binding9 = getBinding();
                        TextView textView4 = binding9 != null ? binding9.tvSmallPrice : null;
                        if (textView4 != null) {
                            textView4.setText(getString(R.string.subs_price2, trialPrice));
                        }
                        ActNew2ProBinding binding10 = getBinding();
                        ImageView imageView6 = binding10 != null ? binding10.ivTitle : null;
                        if (imageView6 != null) {
                            imageView6.setImageResource(R.mipmap.txt_subs_title);
                        }
                        ActNew2ProBinding binding11 = getBinding();
                        ImageView imageView7 = binding11 != null ? binding11.ivRights : null;
                        if (imageView7 != null) {
                            imageView7.setImageResource(R.mipmap.grp_subs_item);
                        }
                    }
                }
            });
        }
        BillingManager.companion.getSkuDetailsLiveData().observe(this, obj -> {
            List<ProductDetails> list = (List<ProductDetails>) obj;
            if (list == null || ConfigGate.instance.getStatusCode() < 0) {
                return;
            }
            ArrayList<ProductDetails> arrayList = new ArrayList<>();
            try {
                arrayList.addAll(list);
                for (ProductDetails details : arrayList) {
                    if (details == null) {
                        continue;
                    }
                    MagicFaceApplication.Companion app = MagicFaceApplication.texts;
                    if (Objects.equals(details.getProductId(), app.getProductIds()[13])) {
                        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                        ProductDetails.SubscriptionOfferDetails offer;
                        ProductDetails.PricingPhases phases;
                        List<ProductDetails.PricingPhase> pricingPhases;
                        if (offers != null && (offer = offers.get(0)) != null && (phases = offer.getPricingPhases()) != null) {
                            pricingPhases = phases.getPricingPhaseList();
                        } else {
                            pricingPhases = null;
                        }
                        String price;
                        if (pricingPhases == null) {
                            price = app.getDefaultPrices()[13];
                        } else {
                            ProductDetails.PricingPhase lastPhase = pricingPhases.get(pricingPhases.size() - 1);
                            if (lastPhase == null || (price = lastPhase.getFormattedPrice()) == null) {
                                price = app.getDefaultPrices()[13];
                            }
                        }
                        if (TextUtils.isEmpty(price) || StringsKt.equals(price, StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
                            price = app.getDefaultPrices()[13];
                        }
                        upgradePrice = price;
                        getHandler().post(new Runnable() {
                            @Override
                            public final void run() {
                                if (iscurChecked) {
                                    return;
                                }
                                ActNew2ProBinding binding4 = getBinding();
                                TextView textView = binding4 != null ? binding4.tvSmallPrice : null;
                                if (textView != null) {
                                    textView.setText(getString(R.string.subs_price1, upgradePrice));
                                }
                            }
                        });
                        continue;
                    }
                    if (Objects.equals(details.getProductId(), app.getProductIds()[14])) {
                        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                        ProductDetails.SubscriptionOfferDetails offer;
                        ProductDetails.PricingPhases phases;
                        List<ProductDetails.PricingPhase> pricingPhases2;
                        if (offers != null && (offer = offers.get(0)) != null && (phases = offer.getPricingPhases()) != null) {
                            pricingPhases2 = phases.getPricingPhaseList();
                        } else {
                            pricingPhases2 = null;
                        }
                        String price;
                        if (pricingPhases2 == null) {
                            price = app.getDefaultPrices()[14];
                        } else {
                            ProductDetails.PricingPhase lastPhase = pricingPhases2.get(pricingPhases2.size() - 1);
                            if (lastPhase == null || (price = lastPhase.getFormattedPrice()) == null) {
                                price = app.getDefaultPrices()[14];
                            }
                        }
                        if (TextUtils.isEmpty(price) || StringsKt.equals(price, StringDecoder.decode(new byte[]{}, new byte[]{}), true)) {
                            price = app.getDefaultPrices()[14];
                        }
                        trialPrice = price;
                        getHandler().post(new Runnable() {
                            @Override
                            public final void run() {
                                if (!iscurChecked) {
                                    return;
                                }
                                ActNew2ProBinding binding4 = getBinding();
                                TextView textView = binding4 != null ? binding4.tvSmallPrice : null;
                                if (textView != null) {
                                    textView.setText(getString(R.string.subs_price2, trialPrice));
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        ActNew2ProBinding binding2 = getBinding();
        View view = binding2 != null ? binding2.hideText : null;
        if (view != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view2) {
                    if (SettingsStore.instance.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
                        return false;
                    }
                    longtapCount++;
                    return false;
                }
            });
        }
        ActNew2ProBinding binding3 = getBinding();
        View view2 = binding3 != null ? binding3.hideText : null;
        if (view2 != null) {
            // Hidden gesture: after long taps and seven taps, copies the encoded device fingerprint.
            view2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view3) {
                    if (longtapCount >= 2) {
                        tapCount++;
                    }
                    if (tapCount >= 7) {
                        longtapCount = 0;
                        tapCount = 0;
                        SettingsStore.instance.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                        String str = ConfigGate.instance.getConfig();
                        Object systemService = getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), StEcr.vep(str)));
                        try {
                            ActivityUtils.startHomeActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        ActNew2ProBinding binding4 = getBinding();
        View btnTry = binding4 != null ? binding4.btnTry : null;
        if (btnTry != null) {
            btnTry.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view3) {
                    purchaseState = 0;
                    startPurchaseFlow();
                }
            });
        }
        ActNew2ProBinding binding5 = getBinding();
        View subsBtn = binding5 != null ? binding5.subsBtn : null;
        if (subsBtn != null) {
            subsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view3) {
                    purchaseState = 0;
                    startPurchaseFlow();
                }
            });
        }
        ActNew2ProBinding binding6 = getBinding();
        View tvPolicy = binding6 != null ? binding6.tvPolicy : null;
        if (tvPolicy != null) {
            tvPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view3) {
                    MagicFaceApplication.texts.openLink(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        ActNew2ProBinding binding7 = getBinding();
        View tvTerms = binding7 != null ? binding7.tvTerms : null;
        if (tvTerms != null) {
            tvTerms.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view3) {
                    MagicFaceApplication.texts.openLink(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        ActNew2ProBinding binding8 = getBinding();
        View tvHelp = binding8 != null ? binding8.tvHelp : null;
        if (tvHelp != null) {
            tvHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view3) {
                    MagicFaceApplication.texts.openLink(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
        ActNew2ProBinding binding9 = getBinding();
        View tvRefund = binding9 != null ? binding9.tvRefund : null;
        if (tvRefund != null) {
            tvRefund.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view3) {
                    BillingManager.Companion billing = BillingManager.companion;
                    if (billing.isPurchasedToday() && !TextUtils.isEmpty(billing.getOrderId())) {
                        startActivity(new Intent(SplashNew2Act.this, (Class<?>) RefundAct.class));
                        return;
                    }
                    ToastUtils.showShort(getString(R.string.not_subscribed), new Object[0]);
                }
            });
        }
    }

    @Override // base.BaseActivity
    public void initViews() {
        String stringExtra = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.stringExtraSource = stringExtra == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : stringExtra;
        float[] shake = new float[10];
        shake[0] = 0.0f;
        float wide = ConvertUtils.dp2px(12.0f);
        shake[1] = wide;
        shake[2] = -wide;
        shake[3] = wide;
        shake[4] = -wide;
        float medium = ConvertUtils.dp2px(9.0f);
        shake[5] = medium;
        shake[6] = -medium;
        float small = ConvertUtils.dp2px(5.0f);
        shake[7] = small;
        shake[8] = -small;
        shake[9] = 0.0f;
        ActNew2ProBinding binding = getBinding();
        this.titleAnimator = ObjectAnimator.ofFloat(binding.subsBtn, StringDecoder.decode(new byte[]{}, new byte[]{}), shake);
        ObjectAnimator objectAnimator = this.titleAnimator;
        if (objectAnimator != null) {
            objectAnimator.setDuration(2000L);
        }
        ObjectAnimator objectAnimator2 = this.titleAnimator;
        if (objectAnimator2 != null) {
            objectAnimator2.setRepeatMode(ValueAnimator.RESTART);
        }
        ObjectAnimator objectAnimator3 = this.titleAnimator;
        if (objectAnimator3 != null) {
            objectAnimator3.setRepeatCount(ValueAnimator.INFINITE);
        }
        if (ConfigGate.instance.getStatusCode() >= 0 && (objectAnimator = this.titleAnimator) != null) {
            objectAnimator.start();
        }
        ActNew2ProBinding binding2 = getBinding();
        ImageView imageView = binding2 != null ? binding2.ivBack : null;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AnalyticsLogger.instance.logCategory(stringExtraSource);
                    checkAndProceed();
                }
            });
        }
        int statusCode = ConfigGate.instance.getStatusCode();
        if (statusCode == -1) {
            ActNew2ProBinding binding3 = getBinding();
            View helpView = binding3 != null ? binding3.tvHelp : null;
            if (helpView != null) {
                helpView.setVisibility(View.VISIBLE);
            }
            ActNew2ProBinding binding4 = getBinding();
            ImageView imageView2 = binding4 != null ? binding4.subsSwitch : null;
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
            }
            ActNew2ProBinding binding5 = getBinding();
            ImageView imageView3 = binding5 != null ? binding5.ivBack : null;
            if (imageView3 != null) {
                imageView3.setVisibility(View.GONE);
            }
            ActNew2ProBinding binding6 = getBinding();
            ImageView imageView4 = binding6 != null ? binding6.subsSwitch : null;
            if (imageView4 != null) {
                imageView4.setImageResource(R.mipmap.ic_switch_enable);
            }
            ActNew2ProBinding binding7 = getBinding();
            ImageView imageView5 = binding7 != null ? binding7.ivTitle : null;
            if (imageView5 != null) {
                imageView5.setImageResource(R.mipmap.txt_subs_title);
            }
            ActNew2ProBinding binding8 = getBinding();
            ImageView imageView6 = binding8 != null ? binding8.ivRights : null;
            if (imageView6 != null) {
                imageView6.setImageResource(R.mipmap.grp_subs_item);
            }
            priceType = 2;
            upgradePrice = MagicFaceApplication.texts.getDefaultPrices()[2];
            trialPrice = MagicFaceApplication.texts.getDefaultPrices()[2];
            ActNew2ProBinding binding9 = getBinding();
            TextView textView2 = binding9 != null ? binding9.tvPrice : null;
            if (textView2 != null) {
                textView2.setText(getString(R.string.upgrade_pro));
            }
            ActNew2ProBinding binding10 = getBinding();
            TextView textView3 = binding10 != null ? binding10.tvSmallPrice : null;
            if (textView3 != null) {
                textView3.setText(getString(R.string.subs_price1, upgradePrice));
            }
            ActNew2ProBinding binding11 = getBinding();
            TextView textView4 = binding11 != null ? binding11.tvDesc : null;
            if (textView4 == null) {
                return;
            }
            textView4.setText(getString(R.string.subs_desc0, upgradePrice));
            return;
        }
        ConfigGate.ConfigManager manager = ConfigGate.ConfigManager.instance;
        if (manager.hasBlockedApp() && manager.getStoredStatus() == 0 && ConfigGate.instance.getStatusCode() >= 1) {
            ActNew2ProBinding binding12 = getBinding();
            ImageView imageView7 = binding12 != null ? binding12.ivBack : null;
            if (imageView7 != null) {
                imageView7.setVisibility(View.GONE);
            }
        } else {
            ActNew2ProBinding binding13 = getBinding();
            ImageView imageView8 = binding13 != null ? binding13.ivBack : null;
            if (imageView8 != null) {
                imageView8.setVisibility(View.VISIBLE);
            }
        }
        priceType = 13;
        upgradePrice = MagicFaceApplication.texts.getDefaultPrices()[13];
        trialPrice = MagicFaceApplication.texts.getDefaultPrices()[14];
        ActNew2ProBinding binding14 = getBinding();
        TextView textView5 = binding14 != null ? binding14.tvPrice : null;
        if (textView5 != null) {
            textView5.setText(getString(R.string.upgrade_pro));
        }
        ActNew2ProBinding binding15 = getBinding();
        TextView textView6 = binding15 != null ? binding15.tvSmallPrice : null;
        if (textView6 != null) {
            textView6.setText(getString(R.string.subs_price1, upgradePrice));
        }
        if (ConfigGate.instance.getStatusCode() >= 2 && !Objects.equals(this.stringExtraSource, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ActNew2ProBinding binding16 = getBinding();
            ImageView imageView9 = binding16 != null ? binding16.subsSwitch : null;
            if (imageView9 != null) {
                imageView9.setVisibility(View.GONE);
            }
        } else if (manager.hasBlockedApp()) {
            if (manager.getStoredStatus() >= 0) {
                ActNew2ProBinding binding17 = getBinding();
                ImageView imageView10 = binding17 != null ? binding17.subsSwitch : null;
                if (imageView10 != null) {
                    imageView10.setVisibility(View.GONE);
                }
            } else {
                manager.getStatusLiveData().observe(this, obj -> {
                    Integer status = (Integer) obj;
                    if (status.intValue() < 0 || !ConfigGate.ConfigManager.instance.hasBlockedApp()) {
                        return;
                    }
                    ActNew2ProBinding binding18 = getBinding();
                    ImageView imageView11 = binding18 != null ? binding18.subsSwitch : null;
                    if (imageView11 != null) {
                        imageView11.setVisibility(View.GONE);
                    }
                    iscurChecked = false;
                    ActNew2ProBinding binding19 = getBinding();
                    ImageView imageView12 = binding19 != null ? binding19.subsSwitch : null;
                    if (imageView12 != null) {
                        imageView12.setImageResource(R.mipmap.ic_switch_disabled);
                    }
                    priceType = 13;
                    ActNew2ProBinding binding20 = getBinding();
                    TextView textView7 = binding20 != null ? binding20.tvPrice : null;
                    if (textView7 != null) {
                        textView7.setText(getString(R.string.upgrade_pro));
                    }
                    ActNew2ProBinding binding21 = getBinding();
                    TextView textView8 = binding21 != null ? binding21.tvSmallPrice : null;
                    if (textView8 != null) {
                        textView8.setText(getString(R.string.subs_price1, upgradePrice));
                    }
                    ActNew2ProBinding binding22 = getBinding();
                    ImageView imageView13 = binding22 != null ? binding22.ivTitle : null;
                    if (imageView13 != null) {
                        imageView13.setImageResource(R.mipmap.txt_subs_title_or);
                    }
                    ActNew2ProBinding binding23 = getBinding();
                    ImageView imageView14 = binding23 != null ? binding23.ivRights : null;
                    if (imageView14 != null) {
                        imageView14.setImageResource(R.mipmap.grp_subs_item_or);
                    }
                });
            }
        }
        BillingManager.Companion billing = BillingManager.companion;
        if (ConfigGate.instance.getStatusCode() == 0) {
            ActNew2ProBinding binding18 = getBinding();
            View helpView = binding18 != null ? binding18.tvHelp : null;
            if (helpView != null) {
                helpView.setVisibility(View.VISIBLE);
            }
            ActNew2ProBinding binding19 = getBinding();
            View refundView = binding19 != null ? binding19.tvRefund : null;
            if (refundView != null) {
                refundView.setVisibility(View.INVISIBLE);
            }
        } else if (ConfigGate.instance.getStatusCode() == 1) {
            ActNew2ProBinding binding20 = getBinding();
            View helpView = binding20 != null ? binding20.tvHelp : null;
            if (helpView != null) {
                helpView.setVisibility(View.VISIBLE);
            }
            ActNew2ProBinding binding21 = getBinding();
            View refundView = binding21 != null ? binding21.tvRefund : null;
            if (refundView != null) {
                refundView.setVisibility(View.INVISIBLE);
            }
        } else if (ConfigGate.instance.getStatusCode() == 2) {
            if (billing.isValidOrder()) {
                ActNew2ProBinding binding22 = getBinding();
                View helpView = binding22 != null ? binding22.tvHelp : null;
                if (helpView != null) {
                    helpView.setVisibility(View.INVISIBLE);
                }
                if (billing.isVip()) {
                    ActNew2ProBinding binding23 = getBinding();
                    View refundView = binding23 != null ? binding23.tvRefund : null;
                    if (refundView != null) {
                        refundView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ActNew2ProBinding binding24 = getBinding();
                    View refundView = binding24 != null ? binding24.tvRefund : null;
                    if (refundView != null) {
                        refundView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                ActNew2ProBinding binding25 = getBinding();
                View helpView = binding25 != null ? binding25.tvHelp : null;
                if (helpView != null) {
                    helpView.setVisibility(View.VISIBLE);
                }
                ActNew2ProBinding binding26 = getBinding();
                View refundView = binding26 != null ? binding26.tvRefund : null;
                if (refundView != null) {
                    refundView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            if (billing.isValidOrder()) {
                ActNew2ProBinding binding27 = getBinding();
                View helpView = binding27 != null ? binding27.tvHelp : null;
                if (helpView != null) {
                    helpView.setVisibility(View.INVISIBLE);
                }
                if (billing.isVip()) {
                    ActNew2ProBinding binding28 = getBinding();
                    View refundView = binding28 != null ? binding28.tvRefund : null;
                    if (refundView != null) {
                        refundView.setVisibility(View.VISIBLE);
                    }
                } else {
                    ActNew2ProBinding binding29 = getBinding();
                    View refundView = binding29 != null ? binding29.tvRefund : null;
                    if (refundView != null) {
                        refundView.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                ActNew2ProBinding binding30 = getBinding();
                View helpView = binding30 != null ? binding30.tvHelp : null;
                if (helpView != null) {
                    helpView.setVisibility(View.VISIBLE);
                }
                ActNew2ProBinding binding31 = getBinding();
                View refundView = binding31 != null ? binding31.tvRefund : null;
                if (refundView != null) {
                    refundView.setVisibility(View.INVISIBLE);
                }
            }
        }
        boolean helpVisible = false;
        ActNew2ProBinding binding32 = getBinding();
        if (binding32 != null) {
            View helpView = binding32.tvHelp;
            if (helpView != null && helpView.getVisibility() == 0) {
                helpVisible = true;
            }
        }
        String desc;
        if (helpVisible) {
            desc = getString(R.string.subs_desc1);
        } else {
            desc = getString(R.string.subs_desc2);
        }
        ActNew2ProBinding binding33 = getBinding();
        TextView textView21 = binding33 != null ? binding33.tvDesc : null;
        if (textView21 != null) {
            textView21.setText(desc);
        }
        setPolicyText(desc);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Animator animator = this.titleAnimator;
        if (animator != null) {
            animator.end();
        }
        this.titleAnimator = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        playIntroVideo();
    }
}
