/*
 * Holds typed references to the views of the dialog_rate_guide layout: a ConstraintLayout root,
 * two CardViews, a close icon, an icon, title, content, rate and post text views, and five star
 * images. The inflate methods build the view tree and pass its root to bind. bind looks up every
 * child by id and either constructs the binding or throws naming the first id it could not find.
 * Callers then reach the tree through getRoot or the public final fields, which are set once in
 * the constructor and never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirara.face.future.R;

import decoder.StringDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRateGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CardView bg;

  @NonNull
  public final ImageView closeDialog;

  @NonNull
  public final CardView dialogBar;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogPost;

  @NonNull
  public final TextView dialogRate;

  @NonNull
  public final TextView dialogTitle;

  /**
   * First of five star images; star1 through star5 are looked up from ids star_1 to star_5 in that
   * order.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  /**
   * Only stores the given views and does not check them; bind is the path that confirms each child
   * exists before calling this.
   */
  public DialogRateGuideBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final CardView bg, @NonNull final ImageView closeDialog,
      @NonNull final CardView dialogBar, @NonNull final TextView dialogContent,
      @NonNull final ImageView dialogIcon, @NonNull final TextView dialogPost,
      @NonNull final TextView dialogRate, @NonNull final TextView dialogTitle,
      @NonNull final ImageView star1, @NonNull final ImageView star2,
      @NonNull final ImageView star3, @NonNull final ImageView star4,
      @NonNull final ImageView star5) {
    this.rootLayout = rootLayout;
    this.bg = bg;
    this.closeDialog = closeDialog;
    this.dialogBar = dialogBar;
    this.dialogContent = dialogContent;
    this.dialogIcon = dialogIcon;
    this.dialogPost = dialogPost;
    this.dialogRate = dialogRate;
    this.dialogTitle = dialogTitle;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return this.rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Satisfies ViewBinding by returning the same ConstraintLayout as getRootLayout, typed as a
    // plain View.
    return getRootLayout();
  }

  @NonNull
  public static DialogRateGuideBinding bind(@NonNull final View rootView) {
    // id is set to each child's id just before that child is looked up, so when a lookup returns
    // null the throw below can name that exact child.
    int id;
    // Each failed null check breaks out of this labelled block, skipping the return and falling
    // through to the throw; lookups run from bg to star_5 and stop at the first miss.
    missingId: {
      id = R.id.bg;
      CardView bg = (CardView) ViewBindings.findChildViewById(rootView, R.id.bg);
      if (bg != null) {
        id = R.id.close_dialog;
        ImageView closeDialog = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_dialog);
        if (closeDialog != null) {
          // For example, if bg and close_dialog are found but dialog_bar is not, id is left at
          // R.id.dialog_bar when the block is exited, and the exception names dialog_bar.
          id = R.id.dialog_bar;
          CardView dialogBar = (CardView) ViewBindings.findChildViewById(rootView, R.id.dialog_bar);
          if (dialogBar != null) {
            id = R.id.dialog_content;
            TextView dialogContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_content);
            if (dialogContent != null) {
              id = R.id.dialog_icon;
              ImageView dialogIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.dialog_icon);
              if (dialogIcon != null) {
                id = R.id.dialog_post;
                TextView dialogPost = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_post);
                if (dialogPost != null) {
                  id = R.id.dialog_rate;
                  TextView dialogRate = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_rate);
                  if (dialogRate != null) {
                    id = R.id.dialog_title;
                    TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialog_title);
                    if (dialogTitle != null) {
                      id = R.id.star_1;
                      ImageView star1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.star_1);
                      if (star1 != null) {
                        id = R.id.star_2;
                        ImageView star2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.star_2);
                        if (star2 != null) {
                          id = R.id.star_3;
                          ImageView star3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.star_3);
                          if (star3 != null) {
                            id = R.id.star_4;
                            ImageView star4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.star_4);
                            if (star4 != null) {
                              id = R.id.star_5;
                              ImageView star5 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.star_5);
                              if (star5 != null) {
                                // Reached only when all thirteen children are found; the root
                                // itself is cast to ConstraintLayout, which throws
                                // ClassCastException for a root of any other type.
                                return new DialogRateGuideBinding((ConstraintLayout) rootView, bg, closeDialog, dialogBar, dialogContent, dialogIcon, dialogPost, dialogRate, dialogTitle, star1, star2, star3, star4, star5);
                              }
                              break missingId;
                            }
                            break missingId;
                          }
                          break missingId;
                        }
                        break missingId;
                      }
                      break missingId;
                    }
                    break missingId;
                  }
                  break missingId;
                }
                break missingId;
              }
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
    }
    // The message is a decoded prefix joined with the full resource name of the missing id, as
    // returned by Resources.getResourceName.
    throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}).concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static DialogRateGuideBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateGuideBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for that
    // parent while leaving the view detached, so bind always receives the layout's own root.
    final View root = inflater.inflate(R.layout.dialog_rate_guide, parent, false);
    // Attaching is done by hand after inflation, so a true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
