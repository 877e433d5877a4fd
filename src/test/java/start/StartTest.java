/*
 * Robolectric tests follow the app from its Application object through LaunchAct, the page
 * navigator, the exit dialog, SettingsStore, AnalyticsLogger and ConfigGate, printing milestones
 * to standard output. ConfigGate's live data and BillingManager's disabled flag are process-wide
 * and get changed here, so @After posts a fresh ConfigBean and re-enables billing. LaunchAct's
 * setup() always throws in these tests, yet the half-created activity is still used as the target
 * of the exit action.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Observer;

import app.analytics.AnalyticsLogger;
import app.analytics.ConfigGate;
import app.analytics.SettingsStore;
import app.vip.BillingManager;

import base.BaseActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.prirara.face.future.R;
import com.prirara.face.future.act.ExitDialogAction;
import com.prirara.face.future.act.LaunchAct;
import com.prirara.face.future.act.MainAct;
import com.prirara.face.future.control.StEcr;
import com.prirara.face.future.model.ConfigBean;
import com.prirara.face.future.pro.MagicProAct;
import com.prirara.face.future.pro.SplashNew2Act;
import com.prirara.face.future.pro.SplashNewAct;
import com.prirara.face.future.pro.SplashProAct;
import com.prirara.face.future.zip.MagicFaceApplication;

import dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The app's start: run alone with `mvn -B test -Dtest=StartTest` it prints what happens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * A leftover config mode or a disabled billing manager would change which page later calls to
     * the navigator open.
     */
    @After
    public void resetSharedState() {
        ConfigGate.instance.getConfigLiveData().setValue(new ConfigBean());
        BillingManager.setDisabled(false);
    }

    @Test
    public void applicationStartsItsServicesThenLaunchActStopsAtTheHiddenBarColour() {
        // Robolectric creates the application before the test body runs. The cast therefore proves
        // its class, and the checks below see the state left by its start-up.
        MagicFaceApplication app = (MagicFaceApplication) RuntimeEnvironment.getApplication();
        System.out.println("start: application " + app.getClass().getName());
        assertEquals("native", StEcr.vdp("native"));
        // A key that was never written gives back the supplied default, so the store can be read
        // right after start.
        assertEquals("kept", SettingsStore.instance.getString("absent", "kept"));
        assertNotNull(AnalyticsLogger.analytics);
        // Runs the main-thread work queued during start; even after that the billing client
        // reports it is not ready.
        shadowOf(Looper.getMainLooper()).idle();
        BillingManager billing = BillingManager.getInstance();
        assertFalse(BillingManager.getBillingClient(billing).isReady());
        System.out.println("start: billing ready = " + BillingManager.getBillingClient(billing).isReady());

        ActivityController<LaunchAct> launch = Robolectric.buildActivity(LaunchAct.class);
        // assertThrows accepts any RuntimeException subtype, so the instanceof check that follows
        // pins the exact type, StringIndexOutOfBoundsException.
        RuntimeException stop = assertThrows(RuntimeException.class, launch::setup);
        System.out.println("start: LaunchAct.onCreate stops with " + stop);
        assertTrue(stop instanceof StringIndexOutOfBoundsException);
    }

    @Test
    public void navigatorOpensThePageTheModeSelectsOrHomeForAValidSubscription() {
        // A plain Activity is the origin, so every page the navigator starts is recorded on its
        // shadow and can be read back in order.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The mode acts as an index into this array: mode 1 must open SplashProAct, and modes 3
        // and 4 both open SplashNew2Act.
        Class<?>[] pages = {MagicProAct.class, SplashProAct.class, SplashNewAct.class, SplashNew2Act.class, SplashNew2Act.class};
        for (int mode = 0; mode < pages.length; mode++) {
            ConfigBean config = new ConfigBean();
            config.setMode(mode);
            ConfigGate.instance.getConfigLiveData().setValue(config);
            BaseActivity.navigator.openPage(from, "launch");
            Intent started = shadowOf(from).getNextStartedActivity();
            assertEquals(pages[mode].getName(), started.getComponent().getClassName());
            // The second argument of openPage must come back as a string extra on the started
            // intent.
            assertEquals("launch", started.getStringExtra(""));
        }
        // Mode 4 is still set from the loop's last pass. With billing disabled the navigator
        // ignores it and opens MainAct.
        BillingManager.companion.disable();
        BaseActivity.navigator.openPage(from, "launch");
        assertEquals(MainAct.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitDialogButtonFinishesTheLaunchScreen() {
        // setup() throws, but the controller still holds the created LaunchAct, and that instance
        // is enough to be finished by the dialog action.
        ActivityController<LaunchAct> launch = Robolectric.buildActivity(LaunchAct.class);
        assertThrows(RuntimeException.class, launch::setup);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        // The $default methods are Kotlin's entry points for calls that leave out arguments. The
        // int is a bit mask of the omitted parameters and the trailing null is an unused marker.
        // Mask 2 here leaves out the second constructor parameter; below, mask 1 leaves out
        // setTitle's first parameter and mask 2 leaves out setPositiveButton's second.
        DialogBuilder dialog = new DialogBuilder(host, null, 2, null);
        DialogBuilder.setTitle$default(dialog, null, "", 1, null);
        DialogBuilder.setPositiveButton$default(dialog, R.string.exit, null, new ExitDialogAction(launch.get()), 2, null);
        dialog.show();
        MaterialDialog shown = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The positive button must carry the text of R.string.exit, which the assertion expects to
        // read "Exit".
        assertEquals("Exit", DialogActionExtKt.getActionButton(shown, WhichButton.POSITIVE).getText().toString());
        // Clicking it runs ExitDialogAction, which must finish the LaunchAct it was given.
        DialogActionExtKt.getActionButton(shown, WhichButton.POSITIVE).performClick();
        assertTrue(launch.get().isFinishing());
    }

    @Test
    public void settingsReadBackAndHiddenKeysCollide() {
        SettingsStore settings = SettingsStore.instance;
        // Each type is written under its own key and reads back unchanged.
        settings.putString("order", "GPA.1");
        settings.putInt("count", 3);
        settings.putBoolean("flag", true);
        assertEquals("GPA.1", settings.getString("order", ""));
        assertEquals(3, settings.getInt("count", 0));
        assertTrue(settings.getBoolean("flag", false));
        // every hidden key is "": a later value replaces an earlier one, and reading it as another type fails
        settings.putString("", "order");
        settings.putInt("", 2);
        assertEquals(2, settings.getInt("", 0));
        assertThrows(ClassCastException.class, () -> settings.getString("", ""));
    }

    @Test
    public void analyticsEventsReachTheDebugLog() {
        // Drops log entries from start-up and earlier tests. Only entries with an empty tag are
        // collected below.
        ShadowLog.clear();
        AnalyticsLogger logger = AnalyticsLogger.instance;
        logger.logTiming(1600, 2);
        logger.logTiming(5500, 1);
        logger.logTiming(9000, 4);
        logger.logSplitId("abcdefghij", 7);
        logger.logCategory("source");
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.isEmpty()) {
                messages.add(item.msg);
            }
        }
        // The expected list has one line per logTiming call, for example 1600 and 2 give "23 {}".
        // Next come two lines for the ten-character id, cut into "abcde" and "fghij" and each
        // suffixed with "#7". Last come two empty messages.
        assertEquals(List.of("23 {}", "15 {}", "4 {}", "abcde#7 {}", "fghij#7 {}", "", ""), messages);
    }

    @Test
    public void configDefaultsKeepTheNormalFlowAndPostedConfigsReachObservers() {
        ConfigGate.Facade config = ConfigGate.instance;
        // These are the defaults of a fresh ConfigBean: no whitelist, no override, feature
        // enabled, status code -1 and no valid config.
        assertFalse(config.isLocalWhitelisted());
        assertFalse(config.isOverrideEnabled() || config.isVipOverride());
        assertTrue(config.isFeatureEnabled());
        assertEquals(-1, config.getStatusCode());
        assertFalse(config.isConfigValid());

        List<ConfigBean> seen = new ArrayList<>();
        List<Boolean> enabled = new ArrayList<>();
        // observeForever needs no lifecycle owner, so both observers are removed at the end;
        // otherwise they would stay attached to the shared live data in later tests.
        Observer<ConfigBean> configObserver = seen::add;
        Observer<Boolean> enabledObserver = enabled::add;
        config.getConfigLiveData().observeForever(configObserver);
        config.getEnabledLiveData().observeForever(enabledObserver);
        ConfigBean posted = new ConfigBean();
        posted.setStatusCode(1);
        posted.setEnabled(1);
        // postValue hands the value to the main thread, so nothing reaches the observers until the
        // looper is idled.
        config.getConfigLiveData().postValue(posted);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(posted, seen.get(seen.size() - 1));
        // The enabled observer first gets the current false when it is attached, then true once
        // the posted config with enabled 1 arrives.
        assertEquals(List.of(false, true), enabled);
        assertTrue(config.isConfigValid() && config.isEnabled());
        config.getConfigLiveData().removeObserver(configObserver);
        config.getEnabledLiveData().removeObserver(enabledObserver);
    }
}
