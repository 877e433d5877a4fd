/*
 * Holds typed references to the nine child views of the act_make layout. inflate creates the
 * layout from R.layout.act_make and passes its root to bind. bind finds each child by id in a
 * fixed order, then either builds the binding or throws NullPointerException with the resource
 * name of the first id that was not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.face.future.R;

import decoder.StringDecoder;

/**
 * View binding for layout {@code act_make}.
 */
@SuppressWarnings("ALL")
public final class ActMakeBinding implements ViewBinding {

    /**
     * The root given to bind, cast to ConstraintLayout after all nine children have been found. A
     * root of any other type throws ClassCastException at that point.
     */
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final ImageView iconLock;

    @NonNull
    public final View magicStatusBar;

    @NonNull
    public final TextView makeTitle;

    @NonNull
    public final ImageView previewImage;

    /**
     * processBtn, processFemaleBtn and processMaleBtn are three separate TextViews, each needing
     * its own id in the layout.
     */
    @NonNull
    public final TextView processBtn;

    @NonNull
    public final TextView processFemaleBtn;

    @NonNull
    public final TextView processMaleBtn;

    /**
     * Keeps each reference as passed, without checking for null. Only bind ensures that every
     * argument was found.
     */
    public ActMakeBinding(@NonNull ConstraintLayout rootView,
                          @NonNull ImageView btnBack,
                          @NonNull CardView cardContainer,
                          @NonNull ImageView iconLock,
                          @NonNull View magicStatusBar,
                          @NonNull TextView makeTitle,
                          @NonNull ImageView previewImage,
                          @NonNull TextView processBtn,
                          @NonNull TextView processFemaleBtn,
                          @NonNull TextView processMaleBtn) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.cardContainer = cardContainer;
        this.iconLock = iconLock;
        this.magicStatusBar = magicStatusBar;
        this.makeTitle = makeTitle;
        this.previewImage = previewImage;
        this.processBtn = processBtn;
        this.processFemaleBtn = processFemaleBtn;
        this.processMaleBtn = processMaleBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the layout's own root, never the parent it may have been added to.
        return rootView;
    }

    @NonNull
    public static ActMakeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root is created without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActMakeBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // attachToRoot stays false so that the returned view is this layout's root. With true,
        // bind would receive the parent instead.
        View root = inflater.inflate(R.layout.act_make, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActMakeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // Each break jumps past the return to the throw, with id still holding the lookup that
        // failed.
        missingId:
        {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.card_container;
            CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.icon_lock;
            ImageView iconLock = ViewBindings.findChildViewById(rootView, id);
            if (iconLock == null) {
                break missingId;
            }

            id = R.id.magic_status_bar;
            View magicStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (magicStatusBar == null) {
                break missingId;
            }

            id = R.id.make_title;
            TextView makeTitle = ViewBindings.findChildViewById(rootView, id);
            if (makeTitle == null) {
                break missingId;
            }

            id = R.id.preview_image;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = R.id.process_btn;
            TextView processBtn = ViewBindings.findChildViewById(rootView, id);
            if (processBtn == null) {
                break missingId;
            }

            id = R.id.process_female_btn;
            TextView processFemaleBtn = ViewBindings.findChildViewById(rootView, id);
            if (processFemaleBtn == null) {
                break missingId;
            }

            id = R.id.process_male_btn;
            TextView processMaleBtn = ViewBindings.findChildViewById(rootView, id);
            if (processMaleBtn == null) {
                break missingId;
            }

            // Reached only when all nine children exist.
            return new ActMakeBinding((ConstraintLayout) rootView, btnBack, cardContainer, iconLock,
                    magicStatusBar, makeTitle, previewImage, processBtn, processFemaleBtn,
                    processMaleBtn);
        }
        // Resolves the failing id to its resource name, for example a name ending in
        // id/preview_image.
        String missingId = rootView.getResources().getResourceName(id);
        // The name is appended to the decoded prefix to form the exception message.
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
