/*
 * Binds the item_home_effect layout, a ConstraintLayout root holding one ImageView, to typed
 * fields. inflate creates the tree and passes its root to bind, which looks up home_item_img and
 * either constructs the binding or throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirara.face.future.R;

import decoder.StringDecoder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemHomeEffectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView homeItemImg;

  public ItemHomeEffectBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final ImageView homeItemImg) {
    this.rootLayout = rootLayout;
    this.homeItemImg = homeItemImg;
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
  public static ItemHomeEffectBinding bind(@NonNull final View rootView) {
    // With only one child to find, no id tracking is needed; the failure message can use
    // R.id.home_item_img directly.
    final ImageView homeItemImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.home_item_img);
    if (homeItemImg != null) {
      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new ItemHomeEffectBinding((ConstraintLayout) rootView, homeItemImg);
    }
    // Message is a decoded prefix followed by the resource name of home_item_img.
    throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}).concat(rootView.getResources().getResourceName(R.id.home_item_img)));
  }

  @NonNull
  public static ItemHomeEffectBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeEffectBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the attachToParent branch
    // below.
    final View root = inflater.inflate(R.layout.item_home_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
