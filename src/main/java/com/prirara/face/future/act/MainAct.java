/*
 * Drives the home screen: a two-column grid of four style tiles and a try button, each leading
 * through selectStyle either straight to an image picker or, depending on ConfigGate and
 * BillingManager state, to another page or a limited prompt dialog. A picked image goes, with
 * selectedStyle, to MakeAct after a short delay. Meanwhile a muted effect video plays and
 * alternates between two clips through styleIndex: each completion flips the index and schedules
 * refreshRunnable, which calls playEffect again, while onStop stops playback and removes that
 * pending callback. A config observer may show an update dialog or, for a forced update, open the
 * update target and finish.
 */
package com.prirara.face.future.act;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import adapter.StyleAdapter;

import app.analytics.AnalyticsLogger;
import app.analytics.ConfigGate;
import app.analytics.SettingsStore;

import base.BaseActivity;

import app.binding.ActMainBinding;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.prirara.face.future.R;
import com.prirara.face.future.control.StEcr;
import com.prirara.face.future.model.ConfigBean;

import decoder.StringDecoder;

import dialog.DialogBuilder;

import app.image.ImageHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.core.content.ContextCompat;

import app.vip.BillingManager;

import java.util.ArrayList;
import java.util.List;

public final class MainAct extends BaseActivity<ActMainBinding> {
    /**
     * Counts taps on homeProLeft before the unlock; it stops growing at 11, and onResume checks
     * for a value above 10.
     */
    public int clickCount;
    /**
     * Set to 10 only by onResume; at 10 or more the next homeProLeft tap does the clipboard copy
     * and resets both counters to 0.
     */
    public int secretClickCount;

    /**
     * Style last passed to selectStyle; startMake reads it later as an extra, so it must be set
     * before the picker returns.
     */
    public int selectedStyle;
    /**
     * 0 or 1, choosing the effect video and header image in playEffect; flipped after each
     * completed playback.
     */
    public int styleIndex = 0;
    /**
     * Counts delayed taps on the prompt's update button and goes back to 0 on every second tap.
     */
    public int dialogCount;
    /**
     * Registered while the activity is constructed, as the result API requires before it starts;
     * results go to onPickImageResult.
     */
    public final ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onPickImageResult(this, result));

    /**
     * The picker opens at once when the status code is at most 1 and either the stored status is
     * negative or no blocked app is reported. Otherwise a user with no purchase today is sent to
     * another page; a purchaser sees the channel prompt unless the channel is empty or the stored
     * shown-count has reached the tier limit, and in those two cases the picker opens.
     */
    public final void selectStyle(int style) {
        this.selectedStyle = style;
        ConfigGate.Facade configGate = ConfigGate.instance;
        if (configGate.getStatusCode() <= 1) {
            ConfigGate.ConfigManager configManager = ConfigGate.ConfigManager.instance;
            if (configManager.getStoredStatus() < 0 || !configManager.hasBlockedApp()) {
                ImageHelper.instance.launchPickImage(this, this.pickImageLauncher);
                return;
            }
        }
        BillingManager.Companion companion = BillingManager.companion;
        if (!companion.isPurchasedToday()) {
            BaseActivity.navigator.openPage(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // How many times the update prompt may be shown, by subscription tier
        int maxPrompts = 10;
        // Example: vip type 1 allows 5 prompts, types 0 and 2 allow 10, any other value allows 2,
        // so the starting 10 is always overwritten.
        if (companion.getVipType() == 0 || companion.getVipType() == 2) {
            maxPrompts = 10;
        } else if (companion.getVipType() == 1) {
            maxPrompts = 5;
        } else {
            maxPrompts = 2;
        }
        String resolveChannel = configGate.resolveChannel(this);
        if (TextUtils.isEmpty(resolveChannel)) {
            ImageHelper.instance.launchPickImage(this, this.pickImageLauncher);
            return;
        }
        // The stored count is raised only by countClick, so once it reaches maxPrompts, say 5 for
        // type 1, this dialog is skipped on every later tap.
        if (SettingsStore.instance.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0) >= maxPrompts) {
            ImageHelper.instance.launchPickImage(this, this.pickImageLauncher);
            return;
        }
        final DialogBuilder dialogBuilder = new DialogBuilder(this, null, 2, null);
        dialogBuilder.init();
        DialogBuilder.setCornerRadius$default(dialogBuilder, (float) ConvertUtils.dp2px(8.0f), null, 2, null);
        // Neither back nor an outside touch closes the dialog; only countClick dismisses it.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setCanceledOnTouchOutside(false);
        DialogBuilder.setTitle$default(dialogBuilder, null, StringDecoder.decode(new byte[]{}, new byte[]{}), 1, null);
        DialogBuilder.setMessage$default(dialogBuilder, null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 5, null);
        // Local class so the click handler can capture resolveChannel and the enclosing activity;
        // it serves as the positive button's action.
        final class ChannelUpdateAction extends Lambda implements Function1 {
            // Every second click persists one more shown prompt and closes the dialog
            public static void countClick(MainAct act, DialogBuilder dialog) {
                // Example: the first delayed call sets dialogCount to 1 and keeps the dialog; the
                // second reaches 2, resets it to 0, stores shown plus 1 and dismisses.
                act.dialogCount++;
                if (act.dialogCount >= 2) {
                    act.dialogCount = 0;
                    SettingsStore instance2 = SettingsStore.instance;
                    int shown = instance2.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                    instance2.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), shown + 1);
                    dialog.dismiss();
                }
            }

            public final void onClick(DialogBuilder dialog) {
                AnalyticsLogger.instance.logUserId();
                ConfigGate.instance.openUrl(MainAct.this, resolveChannel);
                Handler uiHandler = MainAct.this.getHandler();
                final MainAct mainAct = MainAct.this;
                // The counting runs 500 ms later on the activity handler, after the channel URL
                // has been opened.
                uiHandler.postDelayed(() -> countClick(mainAct, dialog), 500L);
            }

            ChannelUpdateAction() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                onClick((DialogBuilder) o);
                return Unit.INSTANCE;
            }
        }
        // Only a positive button is set, so this action is the sole way to close the dialog.
        DialogBuilder.setPositiveButton$default(dialogBuilder, R.string.update, null, new ChannelUpdateAction(), 2, null);
        dialogBuilder.show();
    }

    /**
     * Continues only for RESULT_OK with a non-null data Uri; a cancelled or empty result does
     * nothing.
     */
    public static final void onPickImageResult(MainAct act, ActivityResult result) {
        Uri uri;
        int resultCode = result.getResultCode();
        Intent intent = result.getData();
        if (intent != null) {
            uri = intent.getData();
        } else {
            uri = null;
        }
        if (resultCode == Activity.RESULT_OK && uri != null) {
            // Launch is deferred by 400 ms on the activity handler.
            act.getHandler().postDelayed(() -> startMake(act, uri), 400L);
        }
    }

    /**
     * The Uri travels as a string, and the style is the one chosen before the picker opened.
     */
    public static final void startMake(MainAct act, Uri uri) {
        Intent intent = new Intent(act, MakeAct.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), act.selectedStyle);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), uri.toString());
        act.startActivity(intent);
    }

    /**
     * Playback itself starts in onVideoPrepared once the Uri below is loaded; completion flips
     * styleIndex and brings this method back through refreshRunnable.
     */
    public final void playEffect() {
        int videoRes;
        if (this.styleIndex == 0) {
            videoRes = R.raw.old_effect;
        } else {
            videoRes = R.raw.young_effect;
        }
        // styleIndex 0 pairs the old effect video with the time header image, and any other value
        // pairs the young video with the young header.
        if (this.styleIndex == 0) {
            ActMainBinding binding = getBinding();
            ImageView imageView = binding != null ? binding.imgTxt : null;
            if (imageView != null) {
                imageView.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.txt_home_time));
            }
        } else {
            ActMainBinding binding2 = getBinding();
            ImageView imageView2 = binding2 != null ? binding2.imgTxt : null;
            if (imageView2 != null) {
                imageView2.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.txt_home_young));
            }
        }
        ActMainBinding binding3 = getBinding();
        VideoView videoView = binding3 != null ? binding3.videoView : null;
        if (videoView != null) {
            // Each step re-reads the binding and silently skips its work when the binding or view
            // is null.
            videoView.setOnPreparedListener(mediaPlayer -> onVideoPrepared(mediaPlayer));
        }
        ActMainBinding binding4 = getBinding();
        VideoView videoView2 = binding4 != null ? binding4.videoView : null;
        if (videoView2 != null) {
            videoView2.setOnCompletionListener(mediaPlayer -> onVideoCompleted(this, mediaPlayer));
        }
        ActMainBinding binding5 = getBinding();
        VideoView videoView3 = binding5 != null ? binding5.videoView : null;
        if (videoView3 != null) {
            videoView3.setOnErrorListener((mediaPlayer, what, extra) -> onVideoError(this, mediaPlayer, what, extra));
        }
        // The Uri is a decoded prefix, then the package name, a slash and the raw resource id.
        Uri videoUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + getPackageName() + "/" + videoRes);
        ActMainBinding binding6 = getBinding();
        VideoView videoView4 = binding6 != null ? binding6.videoView : null;
        if (videoView4 != null) {
            videoView4.setVideoURI(videoUri);
        }
    }

    public static final void onVideoPrepared(MediaPlayer mediaPlayer) {
        // Both channels are muted before starting, so the effect always plays silently.
        mediaPlayer.setVolume(0.0f, 0.0f);
        mediaPlayer.start();
    }

    // Switches between the two effect videos after each playback
    public static final void onVideoCompleted(MainAct act, MediaPlayer mediaPlayer) {
        if (act.styleIndex == 0) {
            act.styleIndex = 1;
        } else {
            act.styleIndex = 0;
        }
        // The next playEffect runs 1288 ms later through the shared refreshRunnable, which onStop
        // can cancel.
        act.getHandler().postDelayed(act.refreshRunnable, 1288L);
    }

    /**
     * refreshRunnable runs refreshTask through this.
     */
    public static final void runRefreshTask(Function0<Unit> task) {
        task.invoke();
    }

    /**
     * Calls playEffect; built in the constructor because it needs the enclosing instance.
     */
    public final Function0<Unit> refreshTask;

    // One instance, so that onStop can remove the pending refresh
    private final Runnable refreshRunnable;

    /**
     * refreshTask is assigned before refreshRunnable, since the runnable's lambda reads that
     * field.
     */
    public MainAct() {
        final class RefreshAction extends Lambda implements Function0 {
            RefreshAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                refresh();
                return Unit.INSTANCE;
            }

            public final void refresh() {
                MainAct.this.playEffect();
            }
        }
        refreshTask = new RefreshAction();
        refreshRunnable = () -> runRefreshTask(refreshTask);
    }

    /**
     * Returning true marks the error as handled, so VideoView shows no error dialog and fires no
     * completion callback; the alternation then stays stopped until playEffect runs again, for
     * example in onResume.
     */
    public static final boolean onVideoError(MainAct act, MediaPlayer mediaPlayer, int what, int extra) {
        mediaPlayer.setVolume(0.0f, 0.0f);
        act.stopVideo();
        return true;
    }

    /**
     * Stops playback only while the video is playing; any exception from stopPlayback is printed
     * and swallowed.
     */
    public final void stopVideo() {
        ActMainBinding binding = getBinding();
        boolean playing = false;
        if (binding != null) {
            VideoView videoView = binding.videoView;
            if (videoView != null && videoView.isPlaying()) {
                playing = true;
            }
        }
        if (playing) {
            try {
                ActMainBinding binding2 = getBinding();
                VideoView videoView2 = binding2 != null ? binding2.videoView : null;
                if (videoView2 != null) {
                    videoView2.stopPlayback();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initViews() {
        // The adapter reports a tapped tile's position, and that position becomes selectedStyle,
        // so 0 to 3 follow the order of the list below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        List<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(R.mipmap.item_home_young));
        arrayList.add(Integer.valueOf(R.mipmap.item_home_old));
        arrayList.add(Integer.valueOf(R.mipmap.item_home_cartoon));
        arrayList.add(Integer.valueOf(R.mipmap.item_home_gender));
        StyleAdapter styleAdapter = new StyleAdapter(arrayList, new StyleAdapter.OnStyleClickListener() {
            @Override
            public void onStyleSelected(int position) {
                MainAct.this.selectStyle(position);
            }
        });
        getBinding().homeRecycler.setLayoutManager(gridLayoutManager);
        getBinding().homeRecycler.setAdapter(styleAdapter);
        ActMainBinding binding3 = getBinding();
        View view = binding3 != null ? binding3.btnTry : null;
        if (view != null) {
            view.setOnClickListener(v -> onTryClick(this, v));
        }
        ActMainBinding binding4 = getBinding();
        View view2 = binding4 != null ? binding4.homeProLeft : null;
        if (view2 != null) {
            view2.setOnClickListener(v -> onSecretClick(this, v));
        }
        // Observation is tied to this activity's lifecycle.
        observeConfig();
    }

    public static final void onTryClick(MainAct act, View view) {
        // Picks the style opposite the playing video: styleIndex 0 gives style 1, any other value
        // gives 0.
        int style = act.styleIndex;
        if (style == 0) {
            style = 1;
        } else {
            style = 0;
        }
        act.selectStyle(style);
    }

    // Hidden trigger: once unlocked in onResume, the next click copies the encrypted config to the clipboard
    public static final void onSecretClick(MainAct act, View view) {
        // Reached only after onResume set secretClickCount to 10; both counters reset, the config
        // passed through StEcr.vep goes to the clipboard and the home screen is opened.
        if (act.secretClickCount >= 10) {
            act.clickCount = 0;
            act.secretClickCount = 0;
            String config = ConfigGate.instance.getConfig();
            ClipboardManager clipboardManager = (ClipboardManager) act.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ClipData newPlainText = ClipData.newPlainText(StringDecoder.decode(new byte[]{}, new byte[]{}), StEcr.vep(config));
            clipboardManager.setPrimaryClip(newPlainText);
            try {
                ActivityUtils.startHomeActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Before the unlock each tap adds one up to 11; onResume also needs status code -1 to
        // unlock.
        int count = act.clickCount;
        if (count <= 10) {
            act.clickCount = count + 1;
        }
    }

    @Override
    public void initListeners() {
        // homePro opens the decoded page whatever the purchase state.
        getBinding().homePro.setOnClickListener(v -> onProClick(this, v));
    }

    public static final void onProClick(MainAct act, View view) {
        BaseActivity.navigator.openPage(act, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onBackPressed() {
        // Sends the user to the home screen instead of calling super, so back never finishes this
        // activity.
        try {
            ActivityUtils.startHomeActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The effect restarts each time the screen is shown, which also resumes the alternation
        // after onStop or a video error.
        playEffect();
        // Unlocks the hidden copy only when clickCount is above 10 and the status code is -1.
        if (this.clickCount > 10 && ConfigGate.instance.getStatusCode() == -1) {
            this.secretClickCount = 10;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping and removing the pending refresh keep playEffect from running while the screen
        // is stopped.
        stopVideo();
        getHandler().removeCallbacks(refreshRunnable);
    }

    public final void observeConfig() {
        ConfigGate.instance.getConfigLiveData().observe(this, config -> onConfigChanged(this, config));
    }

    public static final void onConfigChanged(final MainAct act, final ConfigBean config) {
        // Acts only when latestVersion exceeds 132. A valid config shows an update dialog whose
        // cancel button exists only for non-forced updates; an invalid one, for a forced update
        // and unless fetching is skipped, opens the target directly and finishes.
        if (config.getLatestVersion() > 132) {
            ConfigGate.Facade configGate = ConfigGate.instance;
            if (configGate.isConfigValid()) {
                DialogBuilder dialogBuilder = new DialogBuilder(act, null, 2, null);
                dialogBuilder.init();
                DialogBuilder.setTitle$default(dialogBuilder, null, StringDecoder.decode(new byte[]{}, new byte[]{}), 1, null);
                DialogBuilder.setMessage$default(dialogBuilder, null, StringDecoder.decode(new byte[]{}, new byte[]{}), null, 5, null);
                if (!config.getForceUpdate()) {
                    DialogBuilder.setNegativeButton$default(dialogBuilder, R.string.cancel, null, DismissAction.INSTANCE, 2, null);
                }
                final class UpdateAction extends Lambda implements Function1 {
                    public final void onClick(DialogBuilder dialog) {
                        // An empty update package falls back to this app's own package name.
                        String targetPackage = config.getUpdatePackage();
                        if (TextUtils.isEmpty(config.getUpdatePackage())) {
                            targetPackage = act.getPackageName();
                        }
                        ConfigGate.instance.openUrl(act, targetPackage);
                        // For a forced update the dialog stays open after the target opens and
                        // cannot be cancelled.
                        if (!config.getForceUpdate()) {
                            dialog.dismiss();
                        }
                    }

                    UpdateAction() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object o) {
                        onClick((DialogBuilder) o);
                        return Unit.INSTANCE;
                    }
                }
                DialogBuilder.setPositiveButton$default(dialogBuilder, R.string.update, null, new UpdateAction(), 2, null);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setCanceledOnTouchOutside(false);
                DialogBuilder.setCornerRadius$default(dialogBuilder, (float) ConvertUtils.dp2px(8.0f), null, 2, null);
                dialogBuilder.show();
            } else if (config.getForceUpdate() && !configGate.shouldSkipFetch()) {
                String targetPackage = config.getUpdatePackage();
                if (TextUtils.isEmpty(config.getUpdatePackage())) {
                    targetPackage = act.getPackageName();
                }
                configGate.openUrl(act, targetPackage);
                // Finishes right after opening the target, closing the home screen.
                act.finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Only delegates to BaseActivity; playback is stopped in onStop and cleanup needs nothing
        // more here.
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // Only delegates to BaseActivity; the video starts in onResume instead.
        super.onStart();
    }
}
