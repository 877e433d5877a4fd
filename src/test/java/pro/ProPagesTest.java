/*
 * Opens each subscription page the way the app does: it calls the navigator with a source, then
 * builds whichever activity the resulting intent names. It checks plan switching, purchase
 * attempts, close rules, links, the refund and redeem flows and a hidden gesture. The config
 * posted into ConfigGate's shared live data chooses the page and its state. post() sets mode,
 * status and default state, and the @After hook clears the config along with BillingManager's
 * purchased flag. Buy buttons here end in a toast, and delayed actions are reached by advancing
 * the main looper.
 */
package pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.ConfigGate;
import app.analytics.SettingsStore;
import app.vip.BillingManager;

import base.BaseActivity;

import com.android.billingclient.api.ProductDetails;
import com.prirara.face.future.R;
import com.prirara.face.future.act.MainAct;
import com.prirara.face.future.act.RefundAct;
import com.prirara.face.future.model.ConfigBean;
import com.prirara.face.future.pro.MagicProAct;
import com.prirara.face.future.pro.SplashNew2Act;
import com.prirara.face.future.pro.SplashNewAct;
import com.prirara.face.future.pro.SplashProAct;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The four subscription pages, each opened as the app opens it: through the navigator, with a source name. */
@RunWith(RobolectricTestRunner.class)
public class ProPagesTest {

    /**
     * Both values are static and survive between tests in one run. Without this reset, a purchase
     * flag set late in one test would change the refund and gesture paths of the next.
     */
    @After
    public void resetSharedState() {
        ConfigGate.instance.getConfigLiveData().setValue(new ConfigBean());
        BillingManager.getInstance().purchased = false;
    }

    /**
     * Must run before open(), since the posted mode decides which page the navigator opens. Every
     * other field keeps ConfigBean's default.
     */
    private static void post(int mode, int status, int defaultState) {
        ConfigBean config = new ConfigBean();
        config.setMode(mode);
        config.setStatusCode(status);
        config.setDefaultState(defaultState);
        ConfigGate.instance.getConfigLiveData().setValue(config);
    }

    /**
     * A bare Activity acts as the caller. The intent openPage starts is checked against the
     * expected page and then used to build it, so the page receives the extras the app would pass.
     */
    private static <T extends Activity> ActivityController<T> open(Class<T> page, String source) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BaseActivity.navigator.openPage(home, source);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup();
    }

    private static int imageRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int backgroundRes(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Reads from the application's shadow rather than a page's; the link checks use it.
     */
    private static Intent nextStarted() {
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the latest toast shown through utilcode's ToastUtils, which draws its own view. */
    private static String utilsToastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void magicProSwitchesPlansBuysClosesAndAlternatesTheVideo() {
        // With no config posted, the default config leads the navigator to MagicProAct.
        ActivityController<MagicProAct> controller = open(MagicProAct.class, "make");
        MagicProAct page = controller.get();
        assertEquals("make", page.effectName);
        page.getBinding().btnWeek.performClick();
        // The week button sets styleIndex 0 and the year button sets 1, and each moves the
        // selected background onto itself.
        assertEquals(0, page.styleIndex);
        assertEquals(R.drawable.btn_subs_trans_select, backgroundRes(page.getBinding().btnWeek));
        assertEquals(R.drawable.btn_subs_trans, backgroundRes(page.getBinding().btnYear));
        page.getBinding().btnYear.performClick();
        assertEquals(1, page.styleIndex);
        assertEquals(R.drawable.btn_subs_trans_select, backgroundRes(page.getBinding().btnYear));

        // The buy button ends in a toast, which shows once the 300 ms idle has run.
        page.getBinding().subsBtn.performClick();
        idle(300);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("", ShadowToast.getTextOfLatestToast());

        // As on the home screen, a finished clip swaps the caption after a delay. A swap still
        // pending when the page is stopped does not land.
        shadowOf(page.getBinding().videoView).getOnCompletionListener().onCompletion(null);
        idle(800);
        assertEquals(R.mipmap.txt_home_young, imageRes(page.getBinding().imgTxt));
        shadowOf(page.getBinding().videoView).getOnCompletionListener().onCompletion(null);
        controller.pause().stop();
        idle(800);
        assertEquals(R.mipmap.txt_home_young, imageRes(page.getBinding().imgTxt));

        page.getBinding().btnBack.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void splashProStatesSwitchBuyAndClose() {
        // Mode 1 selects SplashProAct. Status -1 with default state 0 gives the titled layout,
        // with styleIndex 4 and the switch on.
        post(1, -1, 0);
        SplashProAct page = open(SplashProAct.class, "launch").get();
        assertEquals(View.VISIBLE, page.getBinding().textGroup.getVisibility());
        assertEquals(R.mipmap.txt_subs_title_or, imageRes(page.getBinding().subsTitle));
        assertEquals(4, page.styleIndex);
        assertEquals(R.mipmap.ic_switch_enable, imageRes(page.getBinding().subsSwitch));
        // Turning the switch off moves styleIndex from 4 to 3.
        page.getBinding().subsSwitch.performClick();
        assertEquals(3, page.styleIndex);
        assertEquals(R.mipmap.ic_switch_disabled, imageRes(page.getBinding().subsSwitch));

        page.getBinding().subsBtn.performClick();
        idle(300);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // In this state back goes home: MainAct starts and the page finishes.
        page.getBinding().btnBack.performClick();
        assertEquals(MainAct.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        // Default state 1 gives styleIndex 2 and hides the switch, and back leaves the page
        // unfinished.
        post(1, -1, 1);
        SplashProAct promo = open(SplashProAct.class, "launch").get();
        assertEquals(2, promo.styleIndex);
        assertEquals(View.GONE, promo.getBinding().subsSwitch.getVisibility());
        promo.getBinding().btnBack.performClick();
        assertFalse(promo.isFinishing());

        // Status 0 with default state 2 hides the back button until the config reports enabled.
        post(1, 0, 2);
        SplashProAct hard = open(SplashProAct.class, "launch").get();
        assertEquals(View.GONE, hard.getBinding().btnBack.getVisibility());
        hard.getBinding().subsSwitch.performClick();
        assertEquals(R.mipmap.ic_switch_disabled, imageRes(hard.getBinding().subsSwitch));
        // Changes the current config and posts it again. The page observes the live data, so the
        // back button appears without reopening the page.
        ConfigBean enabled = ConfigGate.instance.getConfigLiveData().getValue();
        enabled.setEnabled(1);
        ConfigGate.instance.getConfigLiveData().setValue(enabled);
        assertEquals(View.VISIBLE, hard.getBinding().btnBack.getVisibility());
    }

    @Test
    public void splashNewSwitchCloseRuleFailureCountAndLinks() throws Exception {
        // Mode 2 selects SplashNewAct. The switch starts off here, since the first tap turns it
        // on.
        post(2, 3, 0);
        SplashNewAct page = open(SplashNewAct.class, "").get();
        page.getBinding().subsSwitch.performClick();
        assertEquals(R.mipmap.ic_switch_enable, imageRes(page.getBinding().subsSwitch));
        assertEquals(R.mipmap.txt_subs_title, imageRes(page.getBinding().subsTitle));
        page.getBinding().subsSwitch.performClick();
        assertEquals(R.mipmap.ic_switch_disabled, imageRes(page.getBinding().subsSwitch));

        // prices are looked up by the hidden, empty product ids: details from the store never match
        Constructor<ProductDetails> details = ProductDetails.class.getDeclaredConstructor(String.class);
        details.setAccessible(true);
        // Flushes pending work so the label read next is the one shown before any store details
        // arrive.
        idle(0);
        String label = page.getBinding().subsTextPriceSmall.getText().toString();
        // ProductDetails has no public constructor, so it is built from JSON through its private
        // String constructor.
        BillingManager.getSkuDetailsLiveData().setValue(Collections.singletonList(
                details.newInstance("{\"productId\":\"p1\",\"type\":\"subs\",\"title\":\"t\",\"name\":\"n\"}")));
        idle(0);
        assertEquals(label, page.getBinding().subsTextPriceSmall.getText().toString());

        // status 3 from the source "": the trial dialog twice, then home
        Dialog first = null;
        // Each tap opens a new dialog, never the one dismissed before. The third tap, after two
        // dismissals, goes home.
        for (int shown = 0; shown < 2; shown++) {
            page.getBinding().btnTry.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotSame(first, dialog);
            ImageView start = dialog.findViewById(R.id.start_trial_btn);
            assertEquals(R.mipmap.dialog_text_try_free, imageRes(start));
            dialog.dismiss();
            first = dialog;
        }
        page.getBinding().btnTry.performClick();
        assertEquals(MainAct.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Status 1 changes the close rule: back gives a toast after the 5 s wait instead of
        // leaving, and try opens a dialog that stays shown.
        post(2, 1, 0);
        SplashNewAct counted = open(SplashNewAct.class, "").get();
        counted.getBinding().btnBack.performClick();
        idle(5000);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        counted.getBinding().btnTry.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The privacy link starts an ACTION_VIEW intent, read from the application's record.
        counted.getBinding().privacyText.performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        // Without a purchase, the refund request starts nothing and only shows a toast.
        counted.getBinding().requestText.performClick();
        assertEquals(null, shadowOf(counted).getNextStartedActivity());
        // the message is a hidden, empty string, which ToastUtils shows as its own placeholder
        assertEquals("toast nothing", utilsToastText());
        // With the purchased flag set and an order stored, the same link opens RefundAct.
        BillingManager.getInstance().purchased = true;
        SettingsStore.instance.putString("", "GPA.1");
        counted.getBinding().requestText.performClick();
        assertEquals(RefundAct.class.getName(), shadowOf(counted).getNextStartedActivity().getComponent().getClassName());

        // the gesture's flag and the stored order share the hidden, empty key: a fresh flag first
        SettingsStore.instance.putBoolean("", false);
        // the hidden gesture stops at the hidden clipboard service name
        counted.getBinding().btnLightBg.performLongClick();
        // Two long presses followed by six taps arm the gesture, and the seventh tap throws.
        counted.getBinding().btnLightBg.performLongClick();
        for (int i = 0; i < 6; i++) {
            counted.getBinding().btnLightBg.performClick();
        }
        assertThrows(NullPointerException.class, () -> counted.getBinding().btnLightBg.performClick());
    }

    @Test
    public void splashNew2SwitchCloseRuleRefundAndRedeemCode() {
        // Mode 3 selects SplashNew2Act.
        post(3, 0, 0);
        SplashNew2Act page = open(SplashNew2Act.class, "").get();
        // With the switch on, the page shows the yearly trial wording; with it off, the weekly
        // upgrade wording.
        page.getBinding().subsSwitch.performClick();
        assertEquals(R.mipmap.ic_switch_enable, imageRes(page.getBinding().subsSwitch));
        assertEquals("3 days free trial", page.getBinding().tvPrice.getText().toString());
        assertEquals(" / year", page.getBinding().tvSmallPrice.getText().toString());
        page.getBinding().subsSwitch.performClick();
        assertEquals("Upgrade to Pro", page.getBinding().tvPrice.getText().toString());
        assertEquals(" / week", page.getBinding().tvSmallPrice.getText().toString());

        // The try button ends in a toast after the 5 s idle.
        page.getBinding().btnTry.performClick();
        idle(5000);
        assertEquals("", ShadowToast.getTextOfLatestToast());

        // A refund request without a purchase only reports "Not subscribed".
        page.getBinding().tvRefund.performClick();
        assertEquals("Not subscribed", utilsToastText());

        // the redeem-code link in the description opens the dialog; the native check refuses every code
        Spanned description = (Spanned) page.getBinding().tvDesc.getText();
        description.getSpans(0, description.length(), ClickableSpan.class)[0].onClick(page.getBinding().tvDesc);
        Dialog redeem = ShadowDialog.getLatestDialog();
        // Clears earlier toasts so the counts below cover only the verify button.
        ShadowToast.reset();
        // An empty code is refused without any toast.
        redeem.findViewById(R.id.verify_btn).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        ((EditText) redeem.findViewById(R.id.credential_edit)).setText("CODE-1234");
        // A typed code gives one toast; the dialog stays open and nothing is marked as purchased
        // today.
        redeem.findViewById(R.id.verify_btn).performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(redeem.isShowing());
        assertFalse(BillingManager.companion.isPurchasedToday());

        // closing from the source "": the promo dialog once, then home
        page.getBinding().ivBack.performClick();
        // A short idle lets the promo dialog show. The second back tap then goes home and finishes
        // the page.
        idle(10);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        page.getBinding().ivBack.performClick();
        assertEquals(MainAct.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());

        page.getBinding().tvPolicy.performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        BillingManager.getInstance().purchased = true;
        SettingsStore.instance.putString("", "GPA.1");
        page.getBinding().tvRefund.performClick();
        assertEquals(RefundAct.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Resets the flag, as in the SplashNewAct test, so the gesture starts fresh.
        SettingsStore.instance.putBoolean("", false);

        // Same sequence as on SplashNewAct: two long presses and six taps, after which the seventh
        // tap throws.
        page.getBinding().hideText.performLongClick();
        page.getBinding().hideText.performLongClick();
        for (int i = 0; i < 6; i++) {
            page.getBinding().hideText.performClick();
        }
        assertThrows(NullPointerException.class, () -> page.getBinding().hideText.performClick());
    }
}
