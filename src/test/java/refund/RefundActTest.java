/*
 * Robolectric tests drive RefundAct through its states (the reason form and the processing hint)
 * and check what it writes to SettingsStore and which activities it starts. openFromTheRefundLink
 * reaches the screen the way the app does: it posts a config with status code 0, marks
 * BillingManager as purchased, builds SplashNew2Act, clicks its refund link and starts RefundAct
 * with the intent that click produced. ConfigGate's live data and BillingManager's purchased flag
 * are shared singletons, so both are reset after every test. assertShown checks the five state
 * views together, so a view wrongly left visible also fails.
 */
package refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.analytics.ConfigGate;
import app.analytics.SettingsStore;
import app.binding.ActRefundBinding;
import app.vip.BillingManager;

import com.prirara.face.future.act.RefundAct;
import com.prirara.face.future.model.ConfigBean;
import com.prirara.face.future.pro.SplashNew2Act;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RefundActTest {

    /**
     * Runs after each test, including a failed one, so a config or purchase flag set by
     * openFromTheRefundLink cannot reach the next test through the singletons. A fresh ConfigBean
     * brings back the defaults.
     */
    @After
    public void resetSharedState() {
        ConfigGate.instance.getConfigLiveData().setValue(new ConfigBean());
        BillingManager.getInstance().purchased = false;
    }

    /** Opens RefundAct as the app does: from SplashNew2Act's refund link, for a valid subscription. */
    private static RefundAct openFromTheRefundLink() {
        // Both values are set before SplashNew2Act is built, so they are already in place while
        // its setup() runs.
        ConfigBean config = new ConfigBean();
        config.setStatusCode(0);
        ConfigGate.instance.getConfigLiveData().setValue(config);
        BillingManager.getInstance().purchased = true;
        SplashNew2Act page = Robolectric.buildActivity(SplashNew2Act.class).setup().get();
        page.getBinding().tvRefund.performClick();
        // Under Robolectric the click only records the intent and does not start anything.
        // Checking its class first gives a clear failure if the link leads elsewhere, and reusing
        // the same intent keeps its extras for RefundAct.
        Intent refund = shadowOf(page).getNextStartedActivity();
        assertEquals(RefundAct.class.getName(), refund.getComponent().getClassName());
        return Robolectric.buildActivity(RefundAct.class, refund).setup().get();
    }

    /**
     * Reads the message through the toast view's android.R.id.message TextView, so the latest
     * toast must have a view that carries that id.
     */
    private static String utilsToastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Moves the paused main looper's clock forward and runs everything due by then. This is how
     * the delayed state changes below (after 1000 ms and 700 ms) happen without waiting in real
     * time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Each view passed in must be VISIBLE and every other state view must be GONE, so INVISIBLE
     * fails too. For example, assertShown(binding, binding.tvProcessingHint) also requires the
     * reason field, its hint, and the delayed and expired hints to be GONE.
     */
    private static void assertShown(ActRefundBinding binding, View... shown) {
        View[] states = {binding.etReason, binding.tvReasonHint, binding.tvProcessingHint, binding.tvDelayedHint, binding.tvExpiredHint};
        for (View state : states) {
            boolean expected = java.util.Arrays.asList(shown).contains(state);
            assertEquals(expected ? View.VISIBLE : View.GONE, state.getVisibility());
        }
    }

    @Test
    public void formRefusesWithoutOrderOrReasonThenStoresTheRequest() {
        // the stored request, the stored order and the subscription's order id share one hidden, empty key: the
        // refund link opens this screen only with an order stored, which then reads as a stored request, so the
        // form is reached here by opening the screen directly, with the order number empty
        RefundAct refund = Robolectric.buildActivity(RefundAct.class).setup().get();
        ActRefundBinding binding = refund.getBinding();
        assertShown(binding, binding.etReason, binding.tvReasonHint);
        assertEquals("", binding.tvOrderNumber.getText().toString());
        // With neither an order nor a reason, the button only shows a toast. The stored value
        // still reads back as its "?" default, so nothing was written.
        binding.btnAction.performClick();
        assertEquals("toast nothing", utilsToastText());
        assertEquals("?", SettingsStore.instance.getString("", "?"));

        // Writing orderNumber directly supplies an order. The reason is still empty, so the click
        // again stores nothing.
        refund.orderNumber = "GPA.1";
        binding.btnAction.performClick();
        assertEquals("?", SettingsStore.instance.getString("", "?"));

        // With both an order and a reason, the click stores the order number and opens a dialog.
        // After 1000 ms of looper time, only the processing hint is shown.
        binding.etReason.setText("charged twice");
        binding.btnAction.performClick();
        assertEquals("GPA.1", SettingsStore.instance.getString("", ""));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle(1000);
        assertShown(binding, binding.tvProcessingHint);

        // From the processing state the button brings the form back after 700 ms. The stored value
        // now reads as an empty string rather than the "?" default, so it was overwritten, not
        // removed.
        binding.btnAction.performClick();
        idle(700);
        assertShown(binding, binding.etReason, binding.tvReasonHint);
        assertEquals("", SettingsStore.instance.getString("", "?"));
    }

    @Test
    public void storedRequestAlwaysReadsAsProcessing() {
        // the date pattern is a hidden, empty string: the stored time and now both parse to the same instant,
        // so the days since the request are always 0
        SettingsStore.instance.putString("", "GPA.1");
        RefundAct refund = openFromTheRefundLink();
        ActRefundBinding binding = refund.getBinding();
        // The value stored before opening is shown as the order number, and the screen opens
        // straight into the processing hint.
        assertEquals("GPA.1", binding.tvOrderNumber.getText().toString());
        assertShown(binding, binding.tvProcessingHint);

        binding.btnAction.performClick();
        idle(700);
        assertShown(binding, binding.etReason, binding.tvReasonHint);
        assertEquals("", SettingsStore.instance.getString("", "?"));

        // The close icon calls finish(). isFinishing is true from then on, even though Robolectric
        // does not go on to destroy the activity.
        binding.ivClose.performClick();
        assertTrue(refund.isFinishing());
    }

    @Test
    public void contactStartsAChooserAroundTheMailIntent() {
        SettingsStore.instance.putString("", "GPA.1");
        RefundAct refund = openFromTheRefundLink();
        // contactService is called directly rather than through a view click.
        refund.contactService();
        Intent chooser = shadowOf(refund).getNextStartedActivity();
        // The mail intent is wrapped in a chooser and travels in EXTRA_INTENT. The final null
        // check proves that only this one activity was started.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("", mail.getAction());
        assertNull(shadowOf(refund).getNextStartedActivity());
    }
}
