/*
 * Holds typed references to the act_refund layout: a ConstraintLayout root and ten children. These
 * include a text input, several text views and a close image. inflate builds the view tree and
 * calls bind. bind looks up each child in turn and either creates the instance or throws an
 * exception naming the first missing id. Most fields are named differently from the ids they are
 * filled from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirara.face.future.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import decoder.StringDecoder;

public final class ActRefundBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Holds the TextView found under btn_continue.
     */
    public final TextView btnAction;

    /**
     * Holds the ImageView found under close_btn.
     */
    public final ImageView ivClose;

    /**
     * Holds the TextView found under confirm_process.
     */
    public final TextView tvDelayedHint;

    /**
     * Plain View; bind stores the magic_status_bar lookup without a cast.
     */
    public final View magicStatusBar;

    /**
     * Holds the view under order_edit, which bind casts to TextView, not EditText.
     */
    public final TextView tvOrderNumber;

    public final TextView orderText;

    /**
     * The only EditText in the binding, found under reason_edit.
     */
    public final EditText etReason;

    /**
     * Holds the TextView found under reason_text.
     */
    public final TextView tvReasonHint;

    /**
     * Holds the TextView found under reject_process.
     */
    public final TextView tvExpiredHint;

    /**
     * Holds the TextView found under wait_process.
     */
    public final TextView tvProcessingHint;

    /**
     * Parameters are named after layout ids and mapped to fields with other names, so bind's
     * argument order must match this list exactly. Nothing is checked here.
     */
    public ActRefundBinding(ConstraintLayout rootLayout, TextView btnContinue, ImageView closeBtn,
            TextView confirmProcess, View magicStatusBar, TextView orderEdit, TextView orderText,
            EditText reasonEdit, TextView reasonText, TextView rejectProcess, TextView waitProcess) {
        this.rootLayout = rootLayout;
        this.btnAction = btnContinue;
        this.ivClose = closeBtn;
        this.tvDelayedHint = confirmProcess;
        this.magicStatusBar = magicStatusBar;
        this.tvOrderNumber = orderEdit;
        this.orderText = orderText;
        this.etReason = reasonEdit;
        this.tvReasonHint = reasonText;
        this.tvExpiredHint = rejectProcess;
        this.tvProcessingHint = waitProcess;
    }

    /**
     * Looks up ten children in order, each lookup nested in the previous null check. id is set
     * just before each lookup, so after a miss it holds the absent id. For example, if only
     * wait_process is missing, all nine earlier checks pass, id equals wait_process, and that name
     * is reported.
     */
    public static ActRefundBinding bind(View rootView) {
        int id = R.id.btn_continue;
        TextView btnContinue = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_continue);
        if (btnContinue != null) {
            id = R.id.close_btn;
            ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_btn);
            if (closeBtn != null) {
                id = R.id.confirm_process;
                TextView confirmProcess = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirm_process);
                if (confirmProcess != null) {
                    id = R.id.magic_status_bar;
                    View magicStatusBar = ViewBindings.findChildViewById(rootView, R.id.magic_status_bar);
                    if (magicStatusBar != null) {
                        id = R.id.order_edit;
                        TextView orderEdit = (TextView) ViewBindings.findChildViewById(rootView, R.id.order_edit);
                        if (orderEdit != null) {
                            id = R.id.order_text;
                            TextView orderText = (TextView) ViewBindings.findChildViewById(rootView, R.id.order_text);
                            if (orderText != null) {
                                id = R.id.reason_edit;
                                // Cast to EditText; a view under reason_edit that is not an
                                // EditText throws ClassCastException.
                                EditText reasonEdit = (EditText) ViewBindings.findChildViewById(rootView, R.id.reason_edit);
                                if (reasonEdit != null) {
                                    id = R.id.reason_text;
                                    TextView reasonText = (TextView) ViewBindings.findChildViewById(rootView, R.id.reason_text);
                                    if (reasonText != null) {
                                        id = R.id.reject_process;
                                        TextView rejectProcess = (TextView) ViewBindings.findChildViewById(rootView, R.id.reject_process);
                                        if (rejectProcess != null) {
                                            id = R.id.wait_process;
                                            TextView waitProcess = (TextView) ViewBindings.findChildViewById(rootView, R.id.wait_process);
                                            if (waitProcess != null) {
                                                // Reached only when all ten children are present;
                                                // the root must also be a ConstraintLayout.
                                                return new ActRefundBinding((ConstraintLayout) rootView,
                                                        btnContinue, closeBtn, confirmProcess, magicStatusBar, orderEdit, orderText,
                                                        reasonEdit, reasonText, rejectProcess, waitProcess);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failed id into its full resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        // The message is the StringDecoder.decode result followed by the resource name.
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(resourceName));
    }

    public static ActRefundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Inflates act_refund with parent used only for layout params. The root is added manually when
     * asked, which requires a non-null parent, and this happens before bind checks the children.
     */
    public static ActRefundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.act_refund, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}
