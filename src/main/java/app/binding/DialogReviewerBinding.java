/*
 * Binds the dialog_reviewer layout, whose root is a CardView, to typed fields for a title, a
 * credential EditText, and cancel and verify text views. inflate builds the tree and hands it to
 * bind, which resolves the four children by id in order and either returns the binding or throws
 * naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.prirara.face.future.R;

import decoder.StringDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogReviewerBinding implements ViewBinding {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final EditText credentialEdit;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView verifyBtn;

  public DialogReviewerBinding(@NonNull final CardView rootCard,
      @NonNull final TextView cancelBtn, @NonNull final EditText credentialEdit,
      @NonNull final TextView title, @NonNull final TextView verifyBtn) {
    this.rootCard = rootCard;
    this.cancelBtn = cancelBtn;
    this.credentialEdit = credentialEdit;
    this.title = title;
    this.verifyBtn = verifyBtn;
  }

  @NonNull
  public CardView getRootCard() {
    return this.rootCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootCard();
  }

  @NonNull
  public static DialogReviewerBinding bind(@NonNull final View rootView) {
    // Holds the id of the lookup in progress so the throw can report which child was absent.
    int id;
    // A miss here falls out of the nested ifs without returning, which leaves the labelled block
    // and reaches the throw.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancel_btn);
      if (cancelBtn != null) {
        id = R.id.credential_edit;
        EditText credentialEdit = (EditText) ViewBindings.findChildViewById(rootView, R.id.credential_edit);
        if (credentialEdit != null) {
          // The title view is found through the id constant of com.google.firebase.R rather than
          // the app's R, and id is set to that same constant so an error names it.
          id = com.google.firebase.R.id.title;
          TextView title = (TextView) ViewBindings.findChildViewById(rootView, com.google.firebase.R.id.title);
          if (title != null) {
            id = R.id.verify_btn;
            TextView verifyBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.verify_btn);
            if (verifyBtn != null) {
              // The root is cast to CardView; a root of another type throws ClassCastException.
              return new DialogReviewerBinding((CardView) rootView, cancelBtn, credentialEdit, title, verifyBtn);
            }
          }
        }
      }
    }
    throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}).concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static DialogReviewerBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when attachToParent is
    // true.
    final View root = inflater.inflate(R.layout.dialog_reviewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
