/*
 * Holds typed references to the views of the act_new2_pro layout, so callers can reach them
 * without repeated id lookups. An instance comes from one of the two inflate methods, which
 * inflate the layout and hand its root to bind, or from calling bind directly on a root that is
 * already inflated. bind looks up each required child in a fixed order. It then either builds the
 * instance, storing the root and twenty-one children in final fields, or throws an exception
 * naming the first id it could not find. Many fields carry names that differ from the layout ids
 * they are filled from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirara.face.future.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import decoder.StringDecoder;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; every field is final
 * and is assigned exactly once, by the constructor.
 */
public final class ActNew2ProBinding implements ViewBinding {

    /**
     * The same object bind received as rootView, after a cast to ConstraintLayout.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Filled from the btn_back id, not from an id matching this field's name.
     */
    public final ImageView ivBack;

    /**
     * Declared as plain View because bind does not cast the btn_light_bg lookup, so any view class
     * under that id is accepted.
     */
    public final View btnLightBg;

    public final ImageView btnTry;

    public final TextView centerText;

    /**
     * Plain View for the same reason: the hide_text lookup is not cast.
     */
    public final View hideText;

    public final ImageView imgTxt;

    /**
     * Plain View; the magic_status_bar lookup is stored uncast.
     */
    public final View magicStatusBar;

    /**
     * Holds the TextView found under manage_text.
     */
    public final TextView tvHelp;

    /**
     * Holds the TextView found under privacy_text.
     */
    public final TextView tvPolicy;

    /**
     * Holds the TextView found under request_text.
     */
    public final TextView tvRefund;

    public final TextView subsBtn;

    /**
     * Holds the TextView found under subs_desc.
     */
    public final TextView tvDesc;

    /**
     * Holds the ImageView found under subs_item.
     */
    public final ImageView ivRights;

    public final ImageView subsSwitch;

    /**
     * Holds the TextView found under subs_text_price.
     */
    public final TextView tvPrice;

    /**
     * Holds the TextView found under subs_text_price_small.
     */
    public final TextView tvSmallPrice;

    /**
     * Holds the ImageView found under subs_title.
     */
    public final ImageView ivTitle;

    public final ImageView subsTitleOr;

    /**
     * Holds the TextView found under terms_text.
     */
    public final TextView tvTerms;

    /**
     * bind casts the top_video view to CardView, so another class under that id fails with
     * ClassCastException.
     */
    public final CardView topVideo;

    /**
     * Filled from video_view, the last lookup bind performs.
     */
    public final VideoView videoView;

    /**
     * Only stores references and checks nothing, so a caller that skips bind can pass nulls that
     * bind would have rejected. Parameters are named after layout ids while several fields use
     * other names, so any argument reordering must match bind's call exactly.
     */
    public ActNew2ProBinding(ConstraintLayout rootLayout, ImageView btnBack, View btnLightBg,
            ImageView btnTry, TextView centerText, View hideText, ImageView imgTxt,
            View magicStatusBar, TextView manageText, TextView privacyText, TextView requestText,
            TextView subsBtn, TextView subsDesc, ImageView subsItem, ImageView subsSwitch,
            TextView subsTextPrice, TextView subsTextPriceSmall, ImageView subsTitle,
            ImageView subsTitleOr, TextView termsText, CardView topVideo, VideoView videoView) {
        this.rootLayout = rootLayout;
        // The parameter btnBack goes into ivBack; the later renamed assignments follow the same
        // pattern of layout-id parameter to differently named field.
        this.ivBack = btnBack;
        this.btnLightBg = btnLightBg;
        this.btnTry = btnTry;
        this.centerText = centerText;
        this.hideText = hideText;
        this.imgTxt = imgTxt;
        this.magicStatusBar = magicStatusBar;
        // manageText becomes tvHelp, privacyText becomes tvPolicy and requestText becomes
        // tvRefund.
        this.tvHelp = manageText;
        this.tvPolicy = privacyText;
        this.tvRefund = requestText;
        this.subsBtn = subsBtn;
        // subsDesc becomes tvDesc and subsItem becomes ivRights.
        this.tvDesc = subsDesc;
        this.ivRights = subsItem;
        this.subsSwitch = subsSwitch;
        // The two price views become tvPrice and tvSmallPrice, subsTitle becomes ivTitle, and
        // termsText becomes tvTerms.
        this.tvPrice = subsTextPrice;
        this.tvSmallPrice = subsTextPriceSmall;
        this.ivTitle = subsTitle;
        this.subsTitleOr = subsTitleOr;
        this.tvTerms = termsText;
        this.topVideo = topVideo;
        this.videoView = videoView;
    }

    /**
     * Resolves every required child of rootView in a fixed order. Each lookup is nested inside the
     * previous null check, so the first missing view ends the search. Before each lookup, id is
     * set to the id about to be searched, so when a check fails, id still holds the one that was
     * not found. Example: if btn_back and btn_light_bg resolve but btn_try comes back null,
     * control drops out of the nesting with id equal to btn_try, and the exception names that
     * resource.
     */
    public static ActNew2ProBinding bind(View rootView) {
        // Seeded with the first id so that a failure on the very first lookup is reported too.
        int id = R.id.btn_back;
        // If a view exists under this id but is not an ImageView, this cast throws
        // ClassCastException instead of taking the null-check path.
        ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_back);
        if (btnBack != null) {
            id = R.id.btn_light_bg;
            // Not cast, so only absence can fail here.
            View btnLightBg = ViewBindings.findChildViewById(rootView, R.id.btn_light_bg);
            if (btnLightBg != null) {
                id = R.id.btn_try;
                ImageView btnTry = (ImageView) ViewBindings.findChildViewById(rootView, R.id.btn_try);
                if (btnTry != null) {
                    id = R.id.center_text;
                    TextView centerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.center_text);
                    if (centerText != null) {
                        id = R.id.hide_text;
                        View hideText = ViewBindings.findChildViewById(rootView, R.id.hide_text);
                        if (hideText != null) {
                            id = R.id.img_txt;
                            ImageView imgTxt = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_txt);
                            if (imgTxt != null) {
                                id = R.id.magic_status_bar;
                                View magicStatusBar = ViewBindings.findChildViewById(rootView, R.id.magic_status_bar);
                                if (magicStatusBar != null) {
                                    id = R.id.manage_text;
                                    // From here the lookups feed fields with different names; the
                                    // local variables keep the layout id names.
                                    TextView manageText = (TextView) ViewBindings.findChildViewById(rootView, R.id.manage_text);
                                    if (manageText != null) {
                                        id = R.id.privacy_text;
                                        TextView privacyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.privacy_text);
                                        if (privacyText != null) {
                                            id = R.id.request_text;
                                            TextView requestText = (TextView) ViewBindings.findChildViewById(rootView, R.id.request_text);
                                            if (requestText != null) {
                                                id = R.id.subs_btn;
                                                TextView subsBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.subs_btn);
                                                if (subsBtn != null) {
                                                    id = R.id.subs_desc;
                                                    TextView subsDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.subs_desc);
                                                    if (subsDesc != null) {
                                                        id = R.id.subs_item;
                                                        ImageView subsItem = (ImageView) ViewBindings.findChildViewById(rootView, R.id.subs_item);
                                                        if (subsItem != null) {
                                                            id = R.id.subs_switch;
                                                            ImageView subsSwitch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.subs_switch);
                                                            if (subsSwitch != null) {
                                                                id = R.id.subs_text_price;
                                                                TextView subsTextPrice = (TextView) ViewBindings.findChildViewById(rootView, R.id.subs_text_price);
                                                                if (subsTextPrice != null) {
                                                                    id = R.id.subs_text_price_small;
                                                                    TextView subsTextPriceSmall = (TextView) ViewBindings.findChildViewById(rootView, R.id.subs_text_price_small);
                                                                    if (subsTextPriceSmall != null) {
                                                                        id = R.id.subs_title;
                                                                        ImageView subsTitle = (ImageView) ViewBindings.findChildViewById(rootView, R.id.subs_title);
                                                                        if (subsTitle != null) {
                                                                            id = R.id.subs_title_or;
                                                                            ImageView subsTitleOr = (ImageView) ViewBindings.findChildViewById(rootView, R.id.subs_title_or);
                                                                            if (subsTitleOr != null) {
                                                                                id = R.id.terms_text;
                                                                                TextView termsText = (TextView) ViewBindings.findChildViewById(rootView, R.id.terms_text);
                                                                                if (termsText != null) {
                                                                                    id = R.id.top_video;
                                                                                    CardView topVideo = (CardView) ViewBindings.findChildViewById(rootView, R.id.top_video);
                                                                                    if (topVideo != null) {
                                                                                        id = R.id.video_view;
                                                                                        // The last lookup; control reaches the constructor
                                                                                        // only when all twenty-one children are non-null.
                                                                                        VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, R.id.video_view);
                                                                                        if (videoView != null) {
                                                                                            // The root must itself be a ConstraintLayout or this
                                                                                            // cast throws. The arguments follow the
                                                                                            // constructor's parameter order, not the order of
                                                                                            // the fields.
                                                                                            return new ActNew2ProBinding((ConstraintLayout) rootView,
                                                                                                    btnBack, btnLightBg, btnTry, centerText, hideText,
                                                                                                    imgTxt, magicStatusBar, manageText, privacyText, requestText,
                                                                                                    subsBtn, subsDesc, subsItem, subsSwitch, subsTextPrice,
                                                                                                    subsTextPriceSmall, subsTitle, subsTitleOr, termsText,
                                                                                                    topVideo, videoView);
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
        }
        // Reached only when some lookup returned null. id still holds that lookup's id and is
        // turned into its full resource name, in package:type/entry form.
        String resourceName = rootView.getResources().getResourceName(id);
        // The message is the output of StringDecoder.decode followed by that resource name. A
        // NullPointerException is thrown rather than returning a partly filled binding.
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(resourceName));
    }

    /**
     * Overload without a parent. The inflater then has no parent from which to build layout params
     * for the root element, and nothing gets attached.
     */
    public static ActNew2ProBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Satisfies ViewBinding by delegating, so getRoot and getRootLayout always return the same
     * object.
     */
    @Override
    public View getRoot() {
        return getRootLayout();
    }

    /**
     * Always passes false as attachToRoot to the inflater. parent is given only so the inflater
     * can create matching layout params; attaching is then done by hand if requested.
     */
    public static ActNew2ProBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.act_new2_pro, parent, false);
        // A null parent combined with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            // The view is attached before bind runs, so it stays in parent even if bind then
            // throws over a missing child.
            parent.addView(rootView);
        }
        // Every inflate path ends in bind, so a layout lacking any required id fails here with the
        // exception bind builds.
        return bind(rootView);
    }

    /**
     * Typed accessor for the root, returning the ConstraintLayout rather than a plain View.
     */
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }
}
