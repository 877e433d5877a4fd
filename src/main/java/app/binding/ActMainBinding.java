/*
 * Holds typed references to the ten child views of the act_main layout. inflate builds the layout
 * from R.layout.act_main and passes the root to bind. bind looks up each child by id in turn and
 * constructs the binding only if all ten exist; otherwise it throws NullPointerException carrying
 * the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.face.future.R;

import decoder.StringDecoder;

/**
 * View binding for layout {@code act_main}.
 */
@SuppressWarnings("ALL")
public final class ActMainBinding implements ViewBinding {

    /**
     * The root passed to bind, cast to ConstraintLayout only after every child lookup has
     * succeeded.
     */
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnTry;

    @NonNull
    public final View homeBar;

    @NonNull
    public final ImageView homePro;

    @NonNull
    public final ImageView homeProLeft;

    /**
     * Typed as RecyclerView, so callers can set its adapter and layout manager without casting.
     */
    @NonNull
    public final RecyclerView homeRecycler;

    @NonNull
    public final ImageView homeTitle;

    @NonNull
    public final ImageView imgTxt;

    @NonNull
    public final View magicStatusBar;

    @NonNull
    public final CardView topVideo;

    @NonNull
    public final VideoView videoView;

    /**
     * Assigns each argument as given, with no null checks. bind is what guarantees that every
     * argument was found.
     */
    public ActMainBinding(@NonNull ConstraintLayout rootView,
                          @NonNull ImageView btnTry,
                          @NonNull View homeBar,
                          @NonNull ImageView homePro,
                          @NonNull ImageView homeProLeft,
                          @NonNull RecyclerView homeRecycler,
                          @NonNull ImageView homeTitle,
                          @NonNull ImageView imgTxt,
                          @NonNull View magicStatusBar,
                          @NonNull CardView topVideo,
                          @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.btnTry = btnTry;
        this.homeBar = homeBar;
        this.homePro = homePro;
        this.homeProLeft = homeProLeft;
        this.homeRecycler = homeRecycler;
        this.homeTitle = homeTitle;
        this.imgTxt = imgTxt;
        this.magicStatusBar = magicStatusBar;
        this.topVideo = topVideo;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The same root instance is returned on every call.
        return rootView;
    }

    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActMainBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as this layout's root. Passing
        // true would return the parent, which bind would then search and cast.
        View root = inflater.inflate(R.layout.act_main, parent, false);
        if (attachToParent) {
            // The caller must supply a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActMainBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        // A failed lookup breaks out of this block with id left at the failing value, skipping the
        // return.
        missingId:
        {
            id = R.id.btn_try;
            ImageView btnTry = ViewBindings.findChildViewById(rootView, id);
            if (btnTry == null) {
                break missingId;
            }

            id = R.id.home_bar;
            View homeBar = ViewBindings.findChildViewById(rootView, id);
            if (homeBar == null) {
                break missingId;
            }

            id = R.id.home_pro;
            ImageView homePro = ViewBindings.findChildViewById(rootView, id);
            if (homePro == null) {
                break missingId;
            }

            id = R.id.home_pro_left;
            ImageView homeProLeft = ViewBindings.findChildViewById(rootView, id);
            if (homeProLeft == null) {
                break missingId;
            }

            id = R.id.home_recycler;
            RecyclerView homeRecycler = ViewBindings.findChildViewById(rootView, id);
            if (homeRecycler == null) {
                break missingId;
            }

            id = R.id.home_title;
            ImageView homeTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeTitle == null) {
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

            // Reached only after all ten lookups have succeeded.
            return new ActMainBinding((ConstraintLayout) rootView, btnTry, homeBar, homePro,
                    homeProLeft, homeRecycler, homeTitle, imgTxt, magicStatusBar, topVideo,
                    videoView);
        }
        // Turns the failing id into its resource name, for example a name ending in
        // id/home_recycler, for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the decoded prefix followed by that name.
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(missingId));
    }
}
