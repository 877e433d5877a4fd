/*
 * Holds typed references to the twenty-two child views of the act_magic_pro layout, so callers
 * read fields instead of looking views up themselves. Both inflate overloads build the layout and
 * pass its root to bind. bind finds each required child by id, in a fixed order, and either hands
 * all of them to the constructor or throws NullPointerException naming the first id it could not
 * find. The instance keeps no state beyond these final references, and getRoot exposes the root
 * that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.face.future.R;

import decoder.StringDecoder;

/**
 * View binding for layout {@code act_magic_pro}.
 */
@SuppressWarnings("ALL")
public final class ActMagicProBinding implements ViewBinding {

    /**
     * The view that bind was given, cast to ConstraintLayout. The cast runs only after every child
     * has been found, so a root of another type fails with ClassCastException rather than the
     * missing-id exception.
     */
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnTry;

    /**
     * Typed as plain View, so callers get only View methods here unless they cast.
     */
    @NonNull
    public final View btnWeek;

    @NonNull
    public final View btnYear;

    @NonNull
    public final TextView centerText;

    @NonNull
    public final ImageView imgTxt;

    /**
     * Also present in the other bindings under the same id, so it is looked up with the same
     * R.id.magic_status_bar constant.
     */
    @NonNull
    public final View magicStatusBar;

    @NonNull
    public final TextView manageText;

    @NonNull
    public final TextView privacyText;

    @NonNull
    public final TextView subsBtn;

    @NonNull
    public final TextView subsDesc;

    @NonNull
    public final ImageView subsItem;

    @NonNull
    public final ImageView subsTitle;

    @NonNull
    public final ImageView subsTitleOr;

    @NonNull
    public final TextView termsText;

    /**
     * A ConstraintLayout Group. Setting its visibility applies to the views it references in the
     * layout, so changing those views one by one can be overridden by the group.
     */
    @NonNull
    public final Group textGroup;

    @NonNull
    public final CardView topVideo;

    /**
     * The VideoView sits inside the layout independently of topVideo. bind finds each one by its
     * own id, not through the other.
     */
    @NonNull
    public final VideoView videoView;

    @NonNull
    public final TextView weekDesc;

    @NonNull
    public final TextView weekPrice;

    @NonNull
    public final TextView yearDesc;

    @NonNull
    public final TextView yearPrice;

    /**
     * Stores each reference exactly as passed, with no checks. bind is the path that guarantees
     * every argument was actually found, so building an instance directly bypasses that guarantee.
     */
    public ActMagicProBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ImageView btnBack,
                              @NonNull ImageView btnTry,
                              @NonNull View btnWeek,
                              @NonNull View btnYear,
                              @NonNull TextView centerText,
                              @NonNull ImageView imgTxt,
                              @NonNull View magicStatusBar,
                              @NonNull TextView manageText,
                              @NonNull TextView privacyText,
                              @NonNull TextView subsBtn,
                              @NonNull TextView subsDesc,
                              @NonNull ImageView subsItem,
                              @NonNull ImageView subsTitle,
                              @NonNull ImageView subsTitleOr,
                              @NonNull TextView termsText,
                              @NonNull Group textGroup,
                              @NonNull CardView topVideo,
                              @NonNull VideoView videoView,
                              @NonNull TextView weekDesc,
                              @NonNull TextView weekPrice,
                              @NonNull TextView yearDesc,
                              @NonNull TextView yearPrice) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnTry = btnTry;
        this.btnWeek = btnWeek;
        this.btnYear = btnYear;
        this.centerText = centerText;
        this.imgTxt = imgTxt;
        this.magicStatusBar = magicStatusBar;
        this.manageText = manageText;
        this.privacyText = privacyText;
        this.subsBtn = subsBtn;
        this.subsDesc = subsDesc;
        this.subsItem = subsItem;
        this.subsTitle = subsTitle;
        this.subsTitleOr = subsTitleOr;
        this.termsText = termsText;
        this.textGroup = textGroup;
        this.topVideo = topVideo;
        this.videoView = videoView;
        this.weekDesc = weekDesc;
        this.weekPrice = weekPrice;
        this.yearDesc = yearDesc;
        this.yearPrice = yearPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root instance on every call. It is the top of the inflated layout, not
        // any parent it was added to.
        return rootView;
    }

    @NonNull
    public static ActMagicProBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root is inflated without parent layout params and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActMagicProBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is always false here, even when attaching is requested. With true,
        // LayoutInflater would return the parent instead, and bind would then search from the
        // parent and cast it.
        View root = inflater.inflate(R.layout.act_magic_pro, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation, so that root stays the layout's own top
            // view. If attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActMagicProBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // Each break skips the constructor call and jumps to the throw below. For example, if
        // btn_back is found but btn_try is not, id equals R.id.btn_try when control leaves the
        // block.
        missingId:
        {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_try;
            ImageView btnTry = ViewBindings.findChildViewById(rootView, id);
            if (btnTry == null) {
                break missingId;
            }

            id = R.id.btn_week;
            View btnWeek = ViewBindings.findChildViewById(rootView, id);
            if (btnWeek == null) {
                break missingId;
            }

            id = R.id.btn_year;
            View btnYear = ViewBindings.findChildViewById(rootView, id);
            if (btnYear == null) {
                break missingId;
            }

            id = R.id.center_text;
            TextView centerText = ViewBindings.findChildViewById(rootView, id);
            if (centerText == null) {
                break missingId;
            }

            id = R.id.img_txt;
            ImageView imgTxt = ViewBindings.findChildViewById(rootView, id);
            if (imgTxt == null) {
                break missingId;
            }

            id = R.id.magic_status_bar;
            View magicStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (magicStatusBar == null) {
                break missingId;
            }

            id = R.id.manage_text;
            TextView manageText = ViewBindings.findChildViewById(rootView, id);
            if (manageText == null) {
                break missingId;
            }

            id = R.id.privacy_text;
            TextView privacyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }

            id = R.id.subs_btn;
            TextView subsBtn = ViewBindings.findChildViewById(rootView, id);
            if (subsBtn == null) {
                break missingId;
            }

            id = R.id.subs_desc;
            TextView subsDesc = ViewBindings.findChildViewById(rootView, id);
            if (subsDesc == null) {
                break missingId;
            }

            id = R.id.subs_item;
            ImageView subsItem = ViewBindings.findChildViewById(rootView, id);
            if (subsItem == null) {
                break missingId;
            }

            id = R.id.subs_title;
            ImageView subsTitle = ViewBindings.findChildViewById(rootView, id);
            if (subsTitle == null) {
                break missingId;
            }

            id = R.id.subs_title_or;
            ImageView subsTitleOr = ViewBindings.findChildViewById(rootView, id);
            if (subsTitleOr == null) {
                break missingId;
            }

            id = R.id.terms_text;
            TextView termsText = ViewBindings.findChildViewById(rootView, id);
            if (termsText == null) {
                break missingId;
            }

            id = R.id.text_group;
            // The Group is looked up like any other child, so it must carry the text_group id in
            // this layout.
            Group textGroup = ViewBindings.findChildViewById(rootView, id);
            if (textGroup == null) {
                break missingId;
            }

            id = R.id.top_video;
            CardView topVideo = ViewBindings.findChildViewById(rootView, id);
            if (topVideo == null) {
                break missingId;
            }

            id = R.id.video_view;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.week_desc;
            TextView weekDesc = ViewBindings.findChildViewById(rootView, id);
            if (weekDesc == null) {
                break missingId;
            }

            id = R.id.week_price;
            TextView weekPrice = ViewBindings.findChildViewById(rootView, id);
            if (weekPrice == null) {
                break missingId;
            }

            id = R.id.year_desc;
            TextView yearDesc = ViewBindings.findChildViewById(rootView, id);
            if (yearDesc == null) {
                break missingId;
            }

            id = R.id.year_price;
            TextView yearPrice = ViewBindings.findChildViewById(rootView, id);
            if (yearPrice == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups returned non-null views.
            return new ActMagicProBinding((ConstraintLayout) rootView, btnBack, btnTry, btnWeek,
                    btnYear, centerText, imgTxt, magicStatusBar, manageText, privacyText, subsBtn,
                    subsDesc, subsItem, subsTitle, subsTitleOr, termsText, textGroup, topVideo,
                    videoView, weekDesc, weekPrice, yearDesc, yearPrice);
        }
        // Converts the numeric id to its full resource name, in package:type/entry form. For
        // example, a missing subs_btn gives a name ending in id/subs_btn.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception message is the decoded prefix with the resource name appended, so a layout
        // change that drops a view is reported at bind time by its id.
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
