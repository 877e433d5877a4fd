/*
 * Gives each screen its view binding, a main-thread handler and at most one loading dialog, and
 * routes users to home or a subscription page. onCreate inflates the binding from the subclass's
 * type argument, sets it as content, then calls initViews and initListeners in that order, so
 * listener setup can rely on views already prepared. Navigator chooses its page from billing and
 * config state.
 */
package base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.analytics.ConfigGate;
import app.vip.BillingManager;

import com.prirara.face.future.R;
import com.prirara.face.future.act.MainAct;
import com.prirara.face.future.pro.MagicProAct;
import com.prirara.face.future.pro.SplashNew2Act;
import com.prirara.face.future.pro.SplashNewAct;
import com.prirara.face.future.pro.SplashProAct;

import decoder.StringDecoder;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the app's screens: inflates the screen's view binding (the type argument), keeps a main-thread
 * handler and a loading dialog, and calls the two hooks every screen overrides: view setup, then listeners.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    public static final Navigator navigator = new Navigator();

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VB binding;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and both hooks; getBinding returns null
        // until this line has run.
        binding = inflateBinding();
        setContentView(binding.getRoot());
        initViews();
        initListeners();
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        // Reads the type argument of the direct superclass, so a screen must extend BaseActivity
        // with a concrete binding class; an intermediate class between them makes one of these
        // casts fail.
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Calls the binding class's static inflate(LayoutInflater); a missing or failing
            // method surfaces from onCreate as IllegalStateException.
            return (VB) type.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract void initViews();

    public abstract void initListeners();

    public VB getBinding() {
        return binding;
    }

    public Handler getHandler() {
        return handler;
    }

    /** The status-bar spacer of the screen's layout, handed to ImmersionBar as its title bar. */
    public View getTitleBar() {
        return findViewById(R.id.magic_status_bar);
    }

    public void showLoading(boolean cancelable, DialogInterface.OnDismissListener onDismiss) {
        // Closes any earlier dialog first, so only one dialog is tracked and none is left showing
        // without a reference.
        dismissLoading();
        loadingDialog = new AlertDialog.Builder(this).setView(new ProgressBar(this)).setCancelable(cancelable).create();
        // The listener runs on every dismissal, including one made by dismissLoading, not only
        // when the user cancels.
        loadingDialog.setOnDismissListener(onDismiss);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so the next showLoading starts from
        // nothing.
        loadingDialog = null;
    }

    /** Opens home for a valid subscription, else the subscription page that the config's mode selects. */
    public static final class Navigator {
        private static final Class<?>[] PAGES = {MagicProAct.class, SplashProAct.class, SplashNewAct.class, SplashNew2Act.class};

        private Navigator() {
        }

        public void openPage(Activity activity, String source) {
            Class<?> page;
            if (BillingManager.companion.isPurchasedToday()) {
                page = MainAct.class;
            } else {
                // The mode is clamped into the table: mode 2 opens SplashNewAct, a negative mode
                // opens MagicProAct, and any mode above 3 opens SplashNew2Act.
                page = PAGES[Math.max(0, Math.min(ConfigGate.instance.getMode(), PAGES.length - 1))];
            }
            Intent intent = new Intent(activity, page);
            // The caller's source string travels with the intent as an extra under a decoded key.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            activity.startActivity(intent);
        }
    }
}
