/*
 * Binds the dialog_trial_subs layout to typed fields: a ConstraintLayout root, a plain bottom
 * View, five ImageViews and a price TextView. inflate creates the view tree from the layout and
 * passes its root to bind. bind resolves the seven children by id in a fixed order and either
 * builds the binding or throws with the resource name of the first id that was not found. The
 * fields are final and filled once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirara.face.future.R;

import decoder.StringDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTrialSubsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Kept as a plain View, so no particular widget type is required for this child.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView dialogDesc;

  @NonNull
  public final ImageView startTrial;

  @NonNull
  public final ImageView startTrialBtn;

  @NonNull
  public final ImageView topTitle;

  @NonNull
  public final TextView trialTextPrice;

  public DialogTrialSubsBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final View bottomView, @NonNull final ImageView btnBack,
      @NonNull final ImageView dialogDesc, @NonNull final ImageView startTrial,
      @NonNull final ImageView startTrialBtn, @NonNull final ImageView topTitle,
      @NonNull final TextView trialTextPrice) {
    this.rootLayout = rootLayout;
    this.bottomView = bottomView;
    this.btnBack = btnBack;
    this.dialogDesc = dialogDesc;
    this.startTrial = startTrial;
    this.startTrialBtn = startTrialBtn;
    this.topTitle = topTitle;
    this.trialTextPrice = trialTextPrice;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static DialogTrialSubsBinding bind(@NonNull final View rootView) {
    // Set before every lookup so that, on failure, it still holds the id of the child that was
    // missing.
    int id;
    // Any null lookup skips the return inside the nested ifs, leaves this block and reaches the
    // throw below.
    missingId: {
      id = R.id.bottom_view;
      // No cast here, unlike the other lookups, so any view type with the bottom_view id is
      // accepted.
      View bottomView = ViewBindings.findChildViewById(rootView, R.id.bottom_view);
      if (bottomView != null) {
        id = R.id.btn_back;
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_back);
        if (btnBack != null) {
          id = R.id.dialog_desc;
          ImageView dialogDesc = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dialog_desc);
          if (dialogDesc != null) {
            id = R.id.start_trial;
            ImageView startTrial = (ImageView) ViewBindings.findChildViewById(rootView, R.id.start_trial);
            if (startTrial != null) {
              id = R.id.start_trial_btn;
              ImageView startTrialBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.start_trial_btn);
              if (startTrialBtn != null) {
                id = R.id.top_title;
                ImageView topTitle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.top_title);
                if (topTitle != null) {
                  // For example, if bottom_view through top_title all resolve but trial_text_price
                  // does not, id ends as R.id.trial_text_price and the exception names that id.
                  id = R.id.trial_text_price;
                  TextView trialTextPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.trial_text_price);
                  if (trialTextPrice != null) {
                    // The root is cast to ConstraintLayout; a root of another type throws
                    // ClassCastException instead of the NullPointerException below.
                    return new DialogTrialSubsBinding((ConstraintLayout) rootView, bottomView, btnBack, dialogDesc, startTrial, startTrialBtn, topTitle, trialTextPrice);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Joins a decoded prefix with the resource name of the missing id to form the message.
    throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}).concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static DialogTrialSubsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrialSubsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated against the parent for layout params but not attached; the explicit addView below
    // does that when asked.
    final View root = inflater.inflate(R.layout.dialog_trial_subs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
