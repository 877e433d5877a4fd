/*
 * Runs a one-image generation screen. initViews reads a mode and an image URI from the intent,
 * then writes a PNG copy of the image to the cache. If the image or its copy is unavailable, the
 * screen finishes; otherwise it sets the title and buttons for the mode and sizes the preview.
 * Every tap goes through handleAction or generateWithCheck, and these either pick a new image,
 * start generation, check the purchase state or save the result. generateFace passes the cached
 * copy to MagicImageProcessor, whose callbacks set resultBitmap, the lock icon and the three
 * buttons. The fields pendingPick, resultBitmap, resultSaved and lastStyle carry the state between
 * taps, callbacks and the back-press prompt.
 */
package com.prirara.face.future.act;

import app.analytics.AnalyticsLogger;
import app.analytics.ConfigGate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import app.binding.ActMakeBinding;

import decoder.StringDecoder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.prirara.face.future.R;
import com.prirara.face.future.zip.MagicFaceApplication;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Objects;

import kotlin.Unit;

import util.AdManager;
import app.image.DebugLog;
import app.image.ImageHelper;
import app.image.MagicImageProcessor;

import app.vip.BillingManager;

/**
 * <p>The generation screen: shows the picked image, runs generation on it
 * and saves the result.</p>
 */
public final class MakeAct extends BaseActivity<ActMakeBinding> {

    /** The current generation mode, read from the intent. */
    private int mode = 1;

    /** Whether the main button should pick a new source image next. */
    private boolean pendingPick;

    /** The picked source image. */
    private Bitmap sourceBitmap;

    /** The latest generated result image. */
    private Bitmap resultBitmap;

    /** The style chosen by the last male/female tap, reused by the lock icon and the main button. */
    private int lastStyle;

    /** The cached path of the source image used for generation. */
    private String savedPath;

    /** Whether the current result has already been saved. */
    private boolean resultSaved;

    /** The face generation service. */
    private MagicImageProcessor faceService;

    /** The launcher that picks a new source image. */
    private final @NonNull ActivityResultLauncher<Intent> pickLauncher =
            registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> onPickResult(result));

    /**
     * Adds nothing beyond the base class behavior.
     */
    @Override public void onResume() {
        super.onResume();
    }

    /**
     * <p>Reads intent data (mode, image path), loads the source image,
     * shows the matching mode title/buttons and a preview.</p>
     */
    @Override public void initViews() {

        /* The selected mode and the selected image come from the intent. */
        this.mode = getIntent().getIntExtra(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                1);
        // The image arrives as a string extra. A missing or empty string leaves uri null, and the
        // check below then closes the screen before any bitmap work starts.
        Uri uri = null;
        String uriStr = getIntent().getStringExtra(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(uriStr)) {
            uri = Uri.parse(uriStr);
        }

        if (uri == null) {
            finish();
            return;
        }

        // This bitmap feeds the preview, the blurred locked preview and the cached PNG copy. A
        // null result ends the screen the same way a missing URI does.
        sourceBitmap = ImageHelper.instance.loadScaledBitmap(this, uri);
        if (sourceBitmap == null) {
            finish();
            return;
        }

        /* A PNG copy in the cache is what generation works on. */
        try {
            // The file name joins the external cache path, the current time in milliseconds and
            // the mode. For example, time 1234 in mode 2 gives "12342" between the two decoded
            // parts, so each copy gets its own path. requireNonNull throws when no external cache
            // directory is available.
            savedPath = Objects.requireNonNull(getExternalCacheDir())
                    .getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    System.currentTimeMillis() +
                    mode + StringDecoder.decode(new byte[]{}, new byte[]{});
            // ImageUtils.save returns false on failure. Generation reads only savedPath, so
            // without this copy there is nothing to process and the screen finishes.
            if (!ImageUtils.save(sourceBitmap, savedPath,
                    Bitmap.CompressFormat.PNG)) {
                finish();
                return;
            }
        } catch (Exception e) {
            // Any exception here, including the one from requireNonNull, also finishes the screen.
            e.printStackTrace();
            finish();
            return;
        }
        // The processor is created once and reused for every generation, and onDestroy releases
        // it.
        if (faceService == null) {
            faceService = new MagicImageProcessor(this);
        }
        ActMakeBinding binding = getBinding();
        // Modes 0 to 2 only change the title. Mode 3 also hides the main button and shows the
        // male/female pair, because generateFace takes its style from the tap only in modes other
        // than 0 and 1. Any other mode value keeps the layout defaults.
        if (mode == 0) {
            if (binding != null && binding.makeTitle != null) {
                binding.makeTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (mode == 1) {
            if (binding != null && binding.makeTitle != null) {
                binding.makeTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (mode == 2) {
            if (binding != null && binding.makeTitle != null) {
                binding.makeTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (mode == 3) {
            if (binding != null && binding.makeTitle != null) {
                binding.makeTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            if (binding != null && binding.processBtn != null) {
                binding.processBtn.setVisibility(View.GONE);
            }
            if (binding != null && binding.processMaleBtn != null) {
                binding.processMaleBtn.setVisibility(View.VISIBLE);
            }
            if (binding != null && binding.processFemaleBtn != null) {
                binding.processFemaleBtn.setVisibility(View.VISIBLE);
            }
        }

        if (binding != null && binding.previewImage != null) {
            binding.previewImage.setImageBitmap(sourceBitmap);
        }

        /* The preview needs to match aspect ratio, so measure it after layout. */
        scheduleFit();
    }

    /**
     * <p>Wires the buttons: back, the main button, the male/female style
     * buttons and the lock icon.</p>
     */
    @Override public void initListeners() {
        // getBinding may return null, so each listener is attached only when the binding and its
        // view exist.
        ActMakeBinding binding = getBinding();

        if (binding != null && binding.btnBack != null) {
            binding.btnBack.setOnClickListener(v -> onBackPressed());
        }

        if (binding != null && binding.processBtn != null) {
            // The main button reuses lastStyle, which stays 0 until a male or female tap sets it.
            // A later retry from the main button therefore repeats the last chosen style.
            binding.processBtn.setOnClickListener(v -> handleAction(lastStyle));
        }

        if (binding != null && binding.processMaleBtn != null) {
            binding.processMaleBtn.setOnClickListener(v -> {
                // The style is recorded before dispatch so that the main button and the lock icon
                // can repeat it later.
                lastStyle = 1;
                handleAction(1);
            });
        }

        if (binding != null && binding.processFemaleBtn != null) {
            binding.processFemaleBtn.setOnClickListener(v -> {
                lastStyle = 0;
                handleAction(0);
            });
        }

        if (binding != null && binding.iconLock != null) {
            // The lock icon skips handleAction and goes straight to the purchase check.
            binding.iconLock.setOnClickListener(v -> generateWithCheck(lastStyle));
        }
    }

    /**
     * <p>Dispatches the main button behavior.</p>
     *
     * <ul>
     *     <li/>there is no result image: pick a new image or start generating.
     *     <li/>there is a result image: unlock it when locked, else save it.
     * </ul>
     */
    private void handleAction(int selectStyle) {
        // With no result, pendingPick decides the action. It is set when a failed generation
        // reports a non-zero type, and then the tap opens the image picker instead of generating
        // again.
        if (resultBitmap == null) {
            if (pendingPick) {
                ImageHelper.instance.launchPickImage(this, pickLauncher);
            } else {
                generateFace(true, selectStyle);
            }
        } else {
            ActMakeBinding binding = getBinding();
            // A visible lock icon marks the blurred preview from onStateChanged, and only that
            // case runs the purchase check. A real result, or a missing binding or icon, leads to
            // saving.
            if(binding == null || binding.iconLock ==null || binding.iconLock.getVisibility() != View.VISIBLE){
                saveResult();
            }else{
                /* Locked results must satisfy the VIP gate before reuse. */
                generateWithCheck(selectStyle);
            }
        }
    }

    /**
     * <p>Generates for subscribers, otherwise hands over to the subscribe
     * flow.</p>
     */
    private void generateWithCheck(int selectStyle) {
        // Generation runs only when isPurchasedToday is true. Otherwise the shared navigator opens
        // another page and nothing is generated here.
        if (BillingManager.companion.isPurchasedToday()) {
            generateFace(true, selectStyle);
        } else {
            BaseActivity.navigator.openPage(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** <p>Wait for the preview layout, then set up the wrapping size.</p> */
    private void scheduleFit() {
        // The bitmap is captured before posting, so the posted task sizes the preview for the
        // image that was current when it was scheduled.
        Bitmap bitmap = sourceBitmap;
        ActMakeBinding binding = getBinding();
        if (bitmap == null || binding == null || binding.cardContainer == null) {
            return;
        }
        // post queues the task on the view's message queue, so it runs after the layout work
        // already pending for the container.
        binding.cardContainer.post(() -> {
            int screenW = ScreenUtils.getAppScreenWidth();
            /* The preview aspect ratio derives from the source image. */
            int desiredW = screenW - ConvertUtils.dp2px(48);
            int desiredH = bitmap.getHeight() * desiredW / bitmap.getWidth();
            // The height cap is 67% of the app screen height, so a 2400px screen gives 1608.
            int maxH = (int) (ScreenUtils.getAppScreenHeight() * 0.67f);
            ActMakeBinding current = getBinding();
            ViewGroup.LayoutParams layoutParams = current != null && current.cardContainer != null
                    ? current.cardContainer.getLayoutParams() : null;
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) layoutParams;
            // When the ratio-derived height exceeds the cap, the height is pinned to the cap and
            // the width is recomputed from the ratio. For example, a 1000x2000 bitmap at 936 wide
            // needs 1872 > 1608, so the height becomes 1608 and the width 1608 * 1000 / 2000 =
            // 804.
            if (desiredH > maxH) {
                lp.height = maxH;
                lp.width = maxH * bitmap.getWidth() / bitmap.getHeight();
            } else {
                lp.width = desiredW;
                lp.height = desiredH;
            }
            // The binding is read again before applying the size. setLayoutParams then makes the
            // container lay out at its new size.
            ActMakeBinding latest = getBinding();
            if (latest != null && latest.cardContainer != null) {
                latest.cardContainer.setLayoutParams(lp);
            }
        });
    }

    /**
     * <p>Starts generation for the cached source image.</p>
     *
     * <ul>
     *     <li/>mode 0 and 1 use their own fixed style.
     *     <li/>other modes use the given style.
     * </ul>
     */
    private void generateFace(boolean lock, int generateStyle) {

        // Loading starts before the asynchronous call, and each listener callback begins with
        // dismissLoading. Resetting resultSaved makes the coming result count as unsaved for
        // onBackPressed.
        showLoading(false, null);
        resultSaved = false;

        // The processor writes its output to this timestamped path in the app file directory, and
        // onSuccess receives a path to read.
        String path = MagicFaceApplication.texts.getFileDir() +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis() +
                StringDecoder.decode(new byte[]{}, new byte[]{});
        // Mode 0 forces style 12 and mode 1 forces style 70. Other modes take generateStyle,
        // because 0 is treated as unset. For example, a male tap in mode 3 gives style 1, and a
        // female tap gives 0.
        int style = 0;
        if (mode == 0) {
            style = 12;
        } else if (mode == 1) {
            style = 70;
        }
        if (style == 0) {
            style = generateStyle;
        }
        // Both callers in this class pass lock as true. The processor reads the cached source
        // copy, not the bitmap in memory.
        faceService.process(mode, savedPath, style, path, lock,
                new MagicImageProcessor.UploadListener() {

                    /**
                     * <p>Generation failed: the source image is shown again.</p>
                     *
                     * <ul>
                     *      <li/>type 0: the male/female buttons come back.
                     *      <li/>other types: the main button picks a new image.
                     * </ul>
                     *
                     * @param errorMessage The message shown as a toast.
                     */
                    @Override public void onError(String errorMessage, int type) {
                        dismissLoading();

                        DebugLog.INSTANCE.log(StringDecoder.decode(new byte[]{},
                                new byte[]{}) + errorMessage);

                        // Clearing resultBitmap sends the next main tap down the no-result branch
                        // of handleAction. Hiding the lock and restoring the source preview undo
                        // any blurred state.
                        resultBitmap = null;
                        ActMakeBinding binding = getBinding();
                        if (binding != null && binding.iconLock != null) {
                            binding.iconLock.setVisibility(View.GONE);
                        }
                        if (binding != null && binding.previewImage != null) {
                            binding.previewImage.setImageBitmap(sourceBitmap);
                        }
                        ToastUtils.showShort(errorMessage, new Object[0]);

                        // Type 0, which onSuccess also uses when the output can't be decoded,
                        // shows the male/female pair and hides the main button. Other types set
                        // pendingPick, so the main button opens the picker next.
                        if (type == 0) {
                            if (binding != null && binding.processBtn != null) {
                                binding.processBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                binding.processBtn.setVisibility(View.GONE);
                            }
                            if (binding != null && binding.processMaleBtn != null) {
                                binding.processMaleBtn.setVisibility(View.VISIBLE);
                            }
                            if (binding != null && binding.processFemaleBtn != null) {
                                binding.processFemaleBtn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            pendingPick = true;
                            if (binding != null && binding.processBtn != null) {
                                binding.processBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                binding.processBtn.setVisibility(View.VISIBLE);
                            }
                            if (binding != null && binding.processMaleBtn != null) {
                                binding.processMaleBtn.setVisibility(View.GONE);
                            }
                            if (binding != null && binding.processFemaleBtn != null) {
                                binding.processFemaleBtn.setVisibility(View.GONE);
                            }
                        }
                    }

                    /**
                     * <p>Shows a locked preview built from the source image.</p>
                     *
                     * @param type The value passed on to the preview filter.
                     */
                    @Override public void onStateChanged(int type) {
                        dismissLoading();

                        DebugLog.INSTANCE.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The blurred copy of the source is stored as resultBitmap, so
                        // handleAction treats it as a result. The visible lock icon then sends the
                        // main button to generateWithCheck instead of saving.
                        resultBitmap = ImageHelper.instance.blurBitmap(sourceBitmap, type);
                        ActMakeBinding binding = getBinding();
                        if (binding != null && binding.previewImage != null) {
                            binding.previewImage.setImageBitmap(resultBitmap);
                        }

                        if (binding != null && binding.iconLock != null) {
                            binding.iconLock.setVisibility(View.VISIBLE);
                        }
                        if (binding != null && binding.processBtn != null) {
                            binding.processBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            binding.processBtn.setVisibility(View.VISIBLE);
                        }
                        if (binding != null && binding.processMaleBtn != null) {
                            binding.processMaleBtn.setVisibility(View.GONE);
                        }
                        if (binding != null && binding.processFemaleBtn != null) {
                            binding.processFemaleBtn.setVisibility(View.GONE);
                        }

                    }

                    /**
                     * <p>The image generated successfully.</p>
                     *
                     * @param newDataFilePath The path of the generated image.
                     */
                    @Override public void onSuccess(String newDataFilePath) {
                        dismissLoading();

                        DebugLog.INSTANCE.log(StringDecoder.decode(new byte[]{},
                                new byte[]{}) + newDataFilePath);

                        // ImageUtils.getBitmap returns null when the file can't be read or
                        // decoded. That case is reported through onError with type 0 and then
                        // stops.
                        resultBitmap = ImageUtils.getBitmap(newDataFilePath);
                        if (resultBitmap == null) {
                            onError(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                            return;
                        }

                        ActMakeBinding binding = getBinding();
                        if (binding != null && binding.previewImage != null) {
                            binding.previewImage.setImageBitmap(resultBitmap);
                        }
                        // Hiding the lock means the next main tap saves this result.
                        if (binding != null && binding.iconLock != null) {
                            binding.iconLock.setVisibility(View.GONE);
                        }
                        if (binding != null && binding.processBtn != null) {
                            binding.processBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            binding.processBtn.setVisibility(View.VISIBLE);
                        }
                        if (binding != null && binding.processMaleBtn != null) {
                            binding.processMaleBtn.setVisibility(View.GONE);
                        }
                        if (binding != null && binding.processFemaleBtn != null) {
                            binding.processFemaleBtn.setVisibility(View.GONE);
                        }

                        ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                new Object[0]);

                        // An ad is due when the use count is at least 2, unless there is both a
                        // valid order and VIP status. For example, a count of 3 without a valid
                        // order shows the ad. The review request runs after the ad closes, or
                        // right away when no ad is due.
                        boolean shouldAd = ConfigGate.instance.getUseCount() >= 2 &&
                                !(BillingManager.companion
                                        .isValidOrder() &&
                                BillingManager.companion
                                        .isVip());
                        if (shouldAd) {
                            getHandler().postDelayed(() -> AdManager.INSTANCE
                                    .showAd(MakeAct.this, new AdManager.AdListener() {
                                        @Override public void onAdClosed(int code) {
                                            requestReview();
                                        }
                                    }), 500);
                        } else {
                            requestReview();
                        }
                    }
                });
    }

    /** <p>Saves the result image.</p> */
    private void saveResult() {

        // The retry count is logged with the mode before saving, whether or not the save succeeds.
        AnalyticsLogger.instance.logRetryCount(mode);

        // A non-null return counts as saved. Only then does resultSaved become true, which lets
        // back press leave without the prompt; a failure leaves it false.
        if (ImageHelper.instance.saveBitmapWithTimestamp(resultBitmap) != null) {
            resultSaved = true;
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
        } else {

            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
        }
    }

    /** <p>Asks Google Play for the in-app review flow and launches it.</p> */
    private void requestReview() {
        // The review request is asynchronous. The flow is launched only when the request succeeds
        // with review info, and any failure shows nothing.
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(requestTask -> {
            if (requestTask.isSuccessful() && requestTask.getResult() != null) {
                ReviewInfo reviewInfo = requestTask.getResult();
                Task<Void> flow = manager.launchReviewFlow(MakeAct.this, reviewInfo);
                flow.addOnCompleteListener(v -> {
                });
            }
        });
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // faceService is null when initViews finished before creating it, for example when the URI
        // was missing.
        if (faceService != null) {
            faceService.release();
        }
    }

    /** <p>Asks before leaving while the result is not saved.</p> */
    @Override public void onBackPressed() {
        // The prompt appears only for an unsaved result, and the blurred locked preview counts as
        // a result here too.
        if (resultBitmap != null && !resultSaved) {
            MaterialDialog dlg = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
            dlg.cornerRadius((float) ConvertUtils.dp2px(8.0F), null);
            dlg.cancelable(true);
            // The dialog can be closed with the back key but not by tapping outside it.
            dlg.cancelOnTouchOutside(false);
            dlg.title(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            dlg.message(null, StringDecoder.decode(new byte[]{}, new byte[]{}), null);

            // The exit button finishes the screen. The lambda returns Unit.INSTANCE because
            // MaterialDialog takes a Kotlin function type.
            dlg.negativeButton(R.string.exit, null, dialog -> {
                finish();
                return Unit.INSTANCE;
            });
            // The save button gets the shared NoOpAction, which runs no code of its own.
            dlg.positiveButton(R.string.save, null, NoOpAction.INSTANCE);
            dlg.show();
        } else {
            super.onBackPressed();
        }
    }

    /** <p>Handles a newly picked source image.</p> */
    private void onPickResult(@NonNull ActivityResult result) {
        Uri uri = null;
        Intent data = result.getData();
        if (data != null) {
            uri = data.getData();
        }
        // A cancelled pick, or one with no URI, finishes the screen.
        if (result.getResultCode() == Activity.RESULT_OK && uri != null) {
            sourceBitmap = ImageHelper.instance.loadScaledBitmap(MakeAct.this, uri);
            // When decoding fails, the method returns with pendingPick and the buttons unchanged.
            // sourceBitmap is already null at that point.
            if (sourceBitmap == null) {
                return;
            }

            try {
                // This uses the same naming as initViews. The new path replaces savedPath, so the
                // next generation reads the new image.
                savedPath = Objects.requireNonNull(getExternalCacheDir())
                        .getPath() + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        System.currentTimeMillis() +
                        mode + StringDecoder.decode(new byte[]{}, new byte[]{});
                if (!ImageUtils.save(sourceBitmap, savedPath, Bitmap.CompressFormat.PNG)) {
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                finish();
                return;
            }

            // Clearing pendingPick makes the next main tap generate instead of picking again.
            pendingPick = false;
            ActMakeBinding binding = getBinding();
            if (binding != null && binding.processBtn != null) {
                binding.processBtn.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            // Mode 3 shows the male/female pair again. Other modes keep the single main button.
            if (mode == 3) {
                if (binding != null && binding.processBtn != null) {
                    binding.processBtn.setVisibility(View.GONE);
                }
                if (binding != null && binding.processMaleBtn != null) {
                    binding.processMaleBtn.setVisibility(View.VISIBLE);
                }
                if (binding != null && binding.processFemaleBtn != null) {
                    binding.processFemaleBtn.setVisibility(View.VISIBLE);
                }
            }

            if (binding != null && binding.previewImage != null) {
                binding.previewImage.setImageBitmap(sourceBitmap);
            }
            // The preview is resized for the new image's ratio.
            scheduleFit();

        } else {
            finish();
        }
    }
}
