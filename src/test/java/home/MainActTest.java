/*
 * Drives the home activity under Robolectric and checks what it shows and what it starts. It
 * covers the tile grid and the captioned video loop, the photo pick that leads to the make screen,
 * the subscription and update prompts driven by posted config, back navigation and a hidden tap
 * gesture. Config reaches the activity through ConfigGate's shared live data, which post() fills
 * and the @After hook resets. BillingManager's disabled flag is also static, so every test leaves
 * both as it found them. Many steps advance the main looper by a set time because the activity
 * acts on delayed posts.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.ConfigGate;
import app.binding.ActMainBinding;
import app.vip.BillingManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.prirara.face.future.R;
import com.prirara.face.future.act.MainAct;
import com.prirara.face.future.act.MakeAct;
import com.prirara.face.future.model.ConfigBean;
import com.prirara.face.future.pro.MagicProAct;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActTest {

    /**
     * Runs after every test because ConfigGate and BillingManager hold process-wide state that
     * survives between tests in one run. Without this reset, a posted config or a disabled
     * BillingManager would carry into the next test's activity.
     */
    @After
    public void resetSharedState() {
        ConfigGate.instance.getConfigLiveData().setValue(new ConfigBean());
        BillingManager.setDisabled(false);
    }

    /**
     * Replaces the whole config with a fresh ConfigBean carrying only these four fields, so any
     * field set by an earlier post falls back to ConfigBean's defaults. setValue runs observers on
     * the main thread at once, so an activity that is already observing reacts before this
     * returns.
     */
    private static void post(int status, int version, boolean forced, String channel) {
        ConfigBean config = new ConfigBean();
        config.setStatusCode(status);
        config.setLatestVersion(version);
        config.setForceUpdate(forced);
        config.setChannel(channel);
        ConfigGate.instance.getConfigLiveData().setValue(config);
    }

    /**
     * Reads back the resource the caption ImageView's drawable was loaded from, so tests can
     * compare it with R.mipmap ids instead of pixels.
     */
    private static int captionRes(MainAct act) {
        return shadowOf(act.getBinding().imgTxt.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeShowsTheTilesAndSwapsTheCaptionAfterEachClip() {
        // setup() takes the activity through create, start and resume. The controller is kept so
        // the test can pause and stop it later.
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
        MainAct act = controller.get();
        ActMainBinding binding = act.getBinding();
        RecyclerView grid = binding.homeRecycler;
        // Idling lets the RecyclerView lay out its rows, which getChildCount needs in order to
        // match the adapter's count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(4, grid.getChildCount());
        assertNotNull(shadowOf(binding.videoView).getVideoURIString());
        assertEquals(R.mipmap.txt_home_time, captionRes(act));

        // Simulates the end of the clip. The caption change is posted with a delay, so it only
        // shows once the looper is advanced.
        shadowOf(binding.videoView).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(R.mipmap.txt_home_young, captionRes(act));

        shadowOf(binding.videoView).getOnCompletionListener().onCompletion(null);
        // The second completion fires while the activity is still resumed, then the activity is
        // paused and stopped before the delay runs out. The caption staying on txt_home_young
        // shows that a pending swap does not land once the activity is stopped.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertEquals(R.mipmap.txt_home_young, captionRes(act));
    }

    @Test
    public void tilePicksAPhotoAndStartsTheMakeScreen() {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = act.getBinding().homeRecycler;
        // the permission names are hidden, empty strings: PermissionX refuses one that is not granted
        assertThrows(IllegalArgumentException.class, () -> grid.findViewHolderForAdapterPosition(2).itemView.performClick());

        // Grants the permission under the same name the activity requests, so the second click
        // gets past the check that threw above.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("");
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tile launches the picker for a result. The recorded request is needed to feed a
        // result back under the same intent.
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        assertNotNull(pick);
        // Returns a picked photo with RESULT_OK. The 400 ms idle below covers the delay before the
        // activity moves on to the make screen.
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos/1")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent make = shadowOf(act).getNextStartedActivity();
        assertEquals(MakeAct.class.getName(), make.getComponent().getClassName());
        // the style and the photo go under the same hidden name: the photo replaces the style
        assertEquals("content://photos/1", make.getStringExtra(""));
        assertEquals(1, make.getIntExtra("", 1));
    }

    @Test
    public void validSubscriptionWithAChannelShowsTheUpdatePrompt() {
        // Posted before the activity is built, so the activity sees status 2 and the channel from
        // its first observation.
        post(2, 0, false, "market://channel");
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        // While billing is still enabled, the try button goes straight to the subscription page
        // instead of prompting.
        act.getBinding().btnTry.performClick();
        assertEquals(MagicProAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // Once billing is disabled, the same button shows the update dialog instead.
        BillingManager.companion.disable();
        act.getBinding().btnTry.performClick();
        MaterialDialog prompt = (MaterialDialog) ShadowDialog.getLatestDialog();
        TextView update = DialogActionExtKt.getActionButton(prompt, WhichButton.POSITIVE);
        assertEquals("Update", update.getText().toString());
        // The first tap on Update opens the channel URI but leaves the dialog up. Only the second
        // tap, checked below, closes it.
        update.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Uri.parse("market://channel"), shadowOf(act).getNextStartedActivity().getData());
        assertTrue(prompt.isShowing());
        update.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(!prompt.isShowing());
    }

    @Test
    public void proButtonOpensASubscriptionPageWithTheSource() {
        // No config is posted, so the activity runs on ConfigGate's default ConfigBean.
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        act.getBinding().homePro.performClick();
        Intent page = shadowOf(act).getNextStartedActivity();
        assertEquals(MagicProAct.class.getName(), page.getComponent().getClassName());
        // The subscription page receives its source as a string extra, and this value is what the
        // pro button passes.
        assertEquals("", page.getStringExtra(""));
    }

    @Test
    public void postedConfigAboveTheThresholdAsksForTheUpdate() {
        // Built first so the activity is already observing when configs arrive. Each post below
        // reaches it at once through the live data.
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        // Version 132 raises no dialog while 133 does, so for a non-forced update the prompt's
        // cut-off lies between those two values.
        post(0, 132, false, "");
        assertNull(ShadowDialog.getLatestDialog());

        post(0, 133, false, "");
        MaterialDialog optional = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Cancel", DialogActionExtKt.getActionButton(optional, WhichButton.NEGATIVE).getText().toString());
        // For an optional update, Update starts a view intent whose data is the package name, then
        // dismisses the dialog.
        DialogActionExtKt.getActionButton(optional, WhichButton.POSITIVE).performClick();
        assertEquals(Uri.parse(act.getPackageName()), shadowOf(act).getNextStartedActivity().getData());
        assertTrue(!optional.isShowing());

        post(0, 134, false, "");
        MaterialDialog cancelled = (MaterialDialog) ShadowDialog.getLatestDialog();
        DialogActionExtKt.getActionButton(cancelled, WhichButton.NEGATIVE).performClick();
        assertTrue(!cancelled.isShowing());

        // A forced update blanks the Cancel label and keeps the dialog showing after Update, so
        // the user cannot leave it.
        post(0, 140, true, "");
        MaterialDialog forced = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("", DialogActionExtKt.getActionButton(forced, WhichButton.NEGATIVE).getText().toString());
        DialogActionExtKt.getActionButton(forced, WhichButton.POSITIVE).performClick();
        assertEquals(Uri.parse(act.getPackageName()), shadowOf(act).getNextStartedActivity().getData());
        assertTrue(forced.isShowing());

        // Status -1 with a forced update opens the store and finishes the activity by itself, with
        // no button press.
        post(-1, 140, true, "");
        assertEquals(Uri.parse(act.getPackageName()), shadowOf(act).getNextStartedActivity().getData());
        assertTrue(act.isFinishing());
    }

    @Test
    public void backStartsTheLauncherHome() {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        // Calls onBackPressed directly rather than going through a key event.
        act.onBackPressed();
        // The launcher intent is read from the application's shadow, where this start is recorded.
        Intent home = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void hiddenGestureStopsAtTheHiddenClipboardServiceName() {
        ActivityController<MainAct> controller = Robolectric.buildActivity(MainAct.class).setup();
        MainAct act = controller.get();
        // Eleven taps, then a pause and resume, then a twelfth tap. That twelfth tap is the one
        // that reaches the clipboard lookup and throws.
        for (int i = 0; i < 11; i++) {
            act.getBinding().homeProLeft.performClick();
        }
        controller.pause().resume();
        assertThrows(NullPointerException.class, () -> act.getBinding().homeProLeft.performClick());
    }
}
