/*
 * Shows a refund request screen whose content depends on a stored request time: with none it
 * offers a reason form, otherwise it counts whole days since the request and shows a processing,
 * delayed or expired hint. initViews reads the stored time and order number and picks one of four
 * layouts, each giving the single action button its own text and click handler. submitRefund
 * checks the input, stores the time and order number, and after a one-second loading dialog
 * switches to the processing layout. reloadState clears the stored values after 700 ms and returns
 * to the form.
 */
package com.prirara.face.future.act;

import base.BaseActivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.analytics.AnalyticsLogger;
import app.analytics.SettingsStore;
import app.binding.ActRefundBinding;
import app.vip.BillingManager;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import decoder.StringDecoder;

public final class RefundAct extends BaseActivity<ActRefundBinding> {

    /**
     * Used both to write the request time in submitRefund and to read it back in initViews, so its
     * pattern must stay the same; times stored under one pattern may fail to parse or give wrong
     * spans under another.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.ENGLISH);
    /**
     * Set in initViews and shown in the order field; submitRefund stops with a toast while it is
     * empty.
     */
    public String orderNumber;

    /**
     * Picks the layout from the stored request time: empty shows the form, otherwise days since
     * the request choose expired (10 or more), delayed (3 to 9) or processing (under 3). Each
     * branch sets every hint view it needs and returns early, so later branches never override it.
     */
    @Override
    public void initViews() {
        AnalyticsLogger.instance.logStart();
        // FLAG_SECURE keeps this window out of screenshots, screen recordings and non-secure
        // displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        SettingsStore storage = SettingsStore.instance;
        // The empty default means nothing was ever stored, which sends control to the form branch
        // below.
        String submittedTime = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        orderNumber = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        // Falls back to the billing order only for a purchase made today; for an older purchase
        // with no stored order the field stays empty and submitting is refused.
        if (TextUtils.isEmpty(orderNumber)) {
            BillingManager.Companion owner = BillingManager.companion;
            orderNumber = owner.isPurchasedToday() ? owner.getOrderId() : "";
        }

        ActRefundBinding binding = getBinding();
        View ivClose = binding != null ? binding.ivClose : null;
        if (ivClose != null) {
            ivClose.setOnClickListener(v -> onCloseClick(this, v));
        }

        ActRefundBinding orderBinding = getBinding();
        TextView tvOrderNumber = orderBinding != null ? orderBinding.tvOrderNumber : null;
        if (tvOrderNumber != null) {
            tvOrderNumber.setText(orderNumber);
        }

        // No request on record: show the reason hint and input, hide all three status hints and
        // make the button submit the form.
        if (TextUtils.isEmpty(submittedTime)) {
            ActRefundBinding processingBinding = getBinding();
            View processingHint = processingBinding != null ? processingBinding.tvProcessingHint : null;
            if (processingHint != null) {
                processingHint.setVisibility(View.GONE);
            }

            ActRefundBinding reasonHintBinding = getBinding();
            View reasonHint = reasonHintBinding != null ? reasonHintBinding.tvReasonHint : null;
            if (reasonHint != null) {
                reasonHint.setVisibility(View.VISIBLE);
            }

            ActRefundBinding delayedBinding = getBinding();
            View delayedHint = delayedBinding != null ? delayedBinding.tvDelayedHint : null;
            if (delayedHint != null) {
                delayedHint.setVisibility(View.GONE);
            }

            ActRefundBinding expiredBinding = getBinding();
            View tvExpired = expiredBinding != null ? expiredBinding.tvExpiredHint : null;
            if (tvExpired != null) {
                tvExpired.setVisibility(View.GONE);
            }

            ActRefundBinding inputReason = getBinding();
            View etInputReason = inputReason != null ? inputReason.etReason : null;
            if (etInputReason != null) {
                etInputReason.setVisibility(View.VISIBLE);
            }

            ActRefundBinding btnContinueButtons = getBinding();
            TextView btnContinue = btnContinueButtons != null ? btnContinueButtons.btnAction : null;
            if (btnContinue != null) {
                btnContinue.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            ActRefundBinding continueButtons = getBinding();
            View actionContainer = continueButtons != null ? continueButtons.btnAction : null;
            if (actionContainer != null) {
                actionContainer.setOnClickListener(v -> onFormSubmitClick(this, v));
            }
            return;
        }

        // A request exists, so the reason field and its hint are hidden for every remaining
        // branch.
        ActRefundBinding reasonBinding = getBinding();
        View etReason = reasonBinding != null ? reasonBinding.etReason : null;
        if (etReason != null) {
            etReason.setVisibility(View.GONE);
        }

        ActRefundBinding reasonHintBinding = getBinding();
        View reasonHint = reasonHintBinding != null ? reasonHintBinding.tvReasonHint : null;
        if (reasonHint != null) {
            reasonHint.setVisibility(View.GONE);
        }

        // Whole days since the refund request was stored
        String currentTime = TimeUtils.getNowString(dateFormat);
        // getTimeSpan gives now minus the stored time, divided by one day and truncated. A request
        // made 3 days 20 hours ago gives 3 and lands in the delayed branch; 9 days 23 hours still
        // gives 9. A stored time later than now gives a negative span and falls through to
        // processing.
        int daysBetween = (int) TimeUtils.getTimeSpan(currentTime, submittedTime, dateFormat, TimeConstants.DAY);

        // Expired case: only the expired hint is visible and the button opens the contact chooser.
        if (daysBetween >= 10) {
            ActRefundBinding processingBinding = getBinding();
            View processingHint = processingBinding != null ? processingBinding.tvProcessingHint : null;
            if (processingHint != null) {
                processingHint.setVisibility(View.GONE);
            }

            ActRefundBinding expiredBinding = getBinding();
            View expiredHint = expiredBinding != null ? expiredBinding.tvExpiredHint : null;
            if (expiredHint != null) {
                expiredHint.setVisibility(View.VISIBLE);
            }

            ActRefundBinding delayedBinding = getBinding();
            View delayedHint = delayedBinding != null ? delayedBinding.tvDelayedHint : null;
            if (delayedHint != null) {
                delayedHint.setVisibility(View.GONE);
            }

            ActRefundBinding contactBinding = getBinding();
            TextView tvContact = contactBinding != null ? contactBinding.btnAction : null;
            if (tvContact != null) {
                tvContact.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            ActRefundBinding actionBinding = getBinding();
            View actionContainer = actionBinding != null ? actionBinding.btnAction : null;
            if (actionContainer != null) {
                actionContainer.setOnClickListener(v -> onExpiredContactClick(this, v));
            }
            return;
        }

        // Reached only for spans of 3 to 9 days, since 10 or more returned above; shows the
        // delayed hint and the button also opens the contact chooser.
        if (daysBetween >= 3) {
            ActRefundBinding expiredBinding = getBinding();
            View expiredHint = expiredBinding != null ? expiredBinding.tvExpiredHint : null;
            if (expiredHint != null) {
                expiredHint.setVisibility(View.GONE);
            }

            ActRefundBinding processingBinding = getBinding();
            View processingHint = processingBinding != null ? processingBinding.tvProcessingHint : null;
            if (processingHint != null) {
                processingHint.setVisibility(View.GONE);
            }

            ActRefundBinding delayedBinding = getBinding();
            View delayedHint = delayedBinding != null ? delayedBinding.tvDelayedHint : null;
            if (delayedHint != null) {
                delayedHint.setVisibility(View.VISIBLE);
            }

            ActRefundBinding contactBinding = getBinding();
            TextView tvContact = contactBinding != null ? contactBinding.btnAction : null;
            if (tvContact != null) {
                tvContact.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            ActRefundBinding openBinding = getBinding();
            View actionContainer = openBinding != null ? openBinding.btnAction : null;
            if (actionContainer != null) {
                actionContainer.setOnClickListener(v -> onDelayedContactClick(this, v));
            }
            return;
        }

        // Spans under 3 days, including negative ones: shows the processing hint and the button
        // clears the request through reloadState.
        ActRefundBinding delayedBinding = getBinding();
        View delayedHint = delayedBinding != null ? delayedBinding.tvDelayedHint : null;
        if (delayedHint != null) {
            delayedHint.setVisibility(View.GONE);
        }

        ActRefundBinding processingBinding = getBinding();
        View processingHint = processingBinding != null ? processingBinding.tvProcessingHint : null;
        if (processingHint != null) {
            processingHint.setVisibility(View.VISIBLE);
        }

        ActRefundBinding expiredBinding = getBinding();
        View expiredHint = expiredBinding != null ? expiredBinding.tvExpiredHint : null;
        if (expiredHint != null) {
            expiredHint.setVisibility(View.GONE);
        }

        ActRefundBinding refreshBinding = getBinding();
        TextView tvRefresh = refreshBinding != null ? refreshBinding.btnAction : null;
        if (tvRefresh != null) {
            tvRefresh.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        ActRefundBinding actionBinding = getBinding();
        View actionContainer = actionBinding != null ? actionBinding.btnAction : null;
        if (actionContainer != null) {
            actionContainer.setOnClickListener(v -> onProcessingResetClick(this, v));
        }
    }

    /**
     * Checks run in order (order number, then that the reason field exists, then that it is
     * non-empty), each failing with its own toast and no stored change. On success it stores the
     * request, shows loading, logs an event and schedules the processing layout.
     */
    public final void submitRefund() {
        if (TextUtils.isEmpty(orderNumber)) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
            return;
        }

        ActRefundBinding binding = getBinding();
        EditText etReason = binding != null ? binding.etReason : null;
        Editable userReason = etReason != null ? etReason.getText() : null;
        // Null only when the binding or the reason field is missing, not for empty text.
        if (userReason == null) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
            return;
        }

        ActRefundBinding reasonBinding = getBinding();
        EditText etReasonInput = reasonBinding != null ? reasonBinding.etReason : null;
        Editable reason = etReasonInput != null ? etReasonInput.getText() : null;
        // The null case has already returned, so String.valueOf here yields the typed text and
        // never the string "null".
        if (TextUtils.isEmpty(String.valueOf(reason))) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[0]);
            return;
        }

        SettingsStore storage = SettingsStore.instance;
        // Formatted with dateFormat so the next initViews can parse it; right after submitting the
        // span is 0 days, the processing range.
        storage.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), TimeUtils.getNowString(dateFormat));
        storage.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), orderNumber);

        // The dismiss callback is a no-op; the loading dialog is closed by onRefundSubmitted.
        showLoading(false, dialog -> onSubmitLoadingDismissed(dialog));

        AnalyticsLogger.instance.logEvent();

        RefundAct act = this;
        // After 1000 ms onRefundSubmitted shows the same processing layout initViews would show
        // for a request 0 to 2 days old.
        getHandler().postDelayed(() -> onRefundSubmitted(act), 1000L);
    }

    /**
     * Shows loading and after 700 ms runs onStateReset, which clears the stored request and
     * rebuilds the form layout.
     */
    public final void reloadState() {
        showLoading(false, dialog -> onLoadingDismissed(dialog));

        RefundAct activity = this;
        getHandler().postDelayed(() -> onStateReset(activity), 700L);
    }

    /**
     * Builds an intent from a decoded action, a URI and two decoded extras, then wraps it in a
     * chooser so the user picks the app that handles it. startActivity is called directly, so it
     * throws if no activity can handle the chooser.
     */
    public final void contactService() {
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent mailIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);

        mailIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        String subject = StringDecoder.decode(new byte[]{}, new byte[]{});
        mailIntent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), subject);

        startActivity(Intent.createChooser(mailIntent, StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Click handlers are set per layout in initViews and in the state-change methods below,
     * because the action button's handler changes with the state.
     */
    @Override public void initListeners() { }

    /**
     * The static handlers take the activity as an argument; the lambdas pass this activity in, and
     * each one forwards to a single instance method or layout change.
     */
    public static final void onCloseClick(RefundAct activity, View it) {
        activity.finish();
    }

    public static final void onFormSubmitClick(RefundAct activity, View it) {
        activity.submitRefund();
    }

    /**
     * Closes the loading dialog and applies the same visibility as the form branch of initViews,
     * so the screen matches a fresh launch with no request.
     */
    public static final void onStateReset(RefundAct activity) {
        activity.dismissLoading();

        ActRefundBinding binding = activity.getBinding();
        View vfExpired = binding != null ? binding.tvExpiredHint : null;
        if (vfExpired != null) {
            vfExpired.setVisibility(View.GONE);
        }

        ActRefundBinding formBinding = activity.getBinding();
        View vfFormProcessing = formBinding != null ? formBinding.tvProcessingHint : null;
        if (vfFormProcessing != null) {
            vfFormProcessing.setVisibility(View.GONE);
        }

        ActRefundBinding reasonHintBinding = activity.getBinding();
        View vfReasonHint = reasonHintBinding != null ? reasonHintBinding.tvReasonHint : null;
        if (vfReasonHint != null) {
            vfReasonHint.setVisibility(View.VISIBLE);
        }

        ActRefundBinding delayedBinding = activity.getBinding();
        View vfDelayed = delayedBinding != null ? delayedBinding.tvDelayedHint : null;
        if (vfDelayed != null) {
            vfDelayed.setVisibility(View.GONE);
        }

        ActRefundBinding reasonBinding = activity.getBinding();
        View vfForm = reasonBinding != null ? reasonBinding.etReason : null;
        if (vfForm != null) {
            vfForm.setVisibility(View.VISIBLE);
        }

        // Clear the stored refund request
        SettingsStore settingsStore = SettingsStore.instance;
        // An empty time is what initViews reads as no request, so the next launch also opens the
        // form.
        settingsStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        settingsStore.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");

        ActRefundBinding buttons = activity.getBinding();
        TextView btnBottom = buttons != null ? buttons.btnAction : null;
        if (btnBottom != null) {
            btnBottom.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        ActRefundBinding buttonBinding = activity.getBinding();
        View actionButton = buttonBinding != null ? buttonBinding.btnAction : null;
        if (actionButton != null) {
            // Goes to submitRefund, the same as onFormSubmitClick, so a reset form behaves like
            // one built by initViews.
            actionButton.setOnClickListener(v -> onSubmitClick(activity, v));
        }
    }

    /**
     * Same effect as onFormSubmitClick; used for the form rebuilt by onStateReset.
     */
    public static final void onSubmitClick(RefundAct activity, View it) {
        activity.submitRefund();
    }

    /**
     * Runs after the one-second delay in submitRefund: hides the form and shows only the
     * processing hint. The button then leads to reloadState, the same as the processing branch of
     * initViews.
     */
    public static final void onRefundSubmitted(RefundAct activity) {
        activity.dismissLoading();

        ActRefundBinding binding = activity.getBinding();
        View vfReasonHint = binding != null ? binding.tvReasonHint : null;
        if (vfReasonHint != null) {
            vfReasonHint.setVisibility(View.GONE);
        }

        ActRefundBinding formBinding = activity.getBinding();
        View vfForm = formBinding != null ? formBinding.etReason : null;
        if (vfForm != null) {
            vfForm.setVisibility(View.GONE);
        }

        ActRefundBinding processBinding = activity.getBinding();
        View vfProcessing = processBinding != null ? processBinding.tvProcessingHint : null;
        if (vfProcessing != null) {
            vfProcessing.setVisibility(View.VISIBLE);
        }

        ActRefundBinding delayedBinding = activity.getBinding();
        View vfDelayed = delayedBinding != null ? delayedBinding.tvDelayedHint : null;
        if (vfDelayed != null) {
            vfDelayed.setVisibility(View.GONE);
        }

        ActRefundBinding expiredBinding = activity.getBinding();
        View vfExpired = expiredBinding != null ? expiredBinding.tvExpiredHint : null;
        if (vfExpired != null) {
            vfExpired.setVisibility(View.GONE);
        }

        ActRefundBinding buttons = activity.getBinding();
        TextView btnBottom = buttons != null ? buttons.btnAction : null;
        if (btnBottom != null) {
            btnBottom.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        ActRefundBinding buttonBinding = activity.getBinding();
        View actionButton = buttonBinding != null ? buttonBinding.btnAction : null;
        if (actionButton != null) {
            actionButton.setOnClickListener(v -> onSubmittedResetClick(activity, v));
        }
    }

    public static final void onDelayedContactClick(RefundAct activity, View it) {
        activity.contactService();
    }

    /**
     * Used by the processing layout from initViews; onSubmittedResetClick does the same for the
     * layout built by onRefundSubmitted.
     */
    public static final void onProcessingResetClick(RefundAct activity, View it) {
        activity.reloadState();
    }

    /**
     * Passed to showLoading by reloadState; it does nothing, since onStateReset closes the dialog.
     */
    public static final void onLoadingDismissed(DialogInterface dialogInterface) {
    }

    /**
     * Has the same effect as onDelayedContactClick; the expired and delayed layouts each set their
     * own handler.
     */
    public static final void onExpiredContactClick(RefundAct activity, View it) {
        activity.contactService();
    }

    public static final void onSubmittedResetClick(RefundAct activity, View it) {
        activity.reloadState();
    }

    /**
     * Passed to showLoading by submitRefund and left empty; onRefundSubmitted closes that dialog.
     */
    public static final void onSubmitLoadingDismissed(DialogInterface dialogInterface) {
    }
}
