/*
 * Runs BillingManager and ConfigGate under Robolectric with no Play connection and records the
 * purchase callback's calls as strings in events. Each test drives the manager directly, through
 * its companion or its public fields, then idles the main looper so that posted work runs before
 * the assertions. resetSharedState restores the singleton config, the product details and the
 * purchase flags after every test, because that state outlives a test.
 */
package billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.analytics.ConfigGate;
import app.analytics.SettingsStore;
import app.vip.BillingManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.prirara.face.future.model.ConfigBean;

import java.lang.reflect.Constructor;
import java.security.NoSuchAlgorithmException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * JUnit builds a new test instance for each test, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private final BillingManager.PurchaseCallback callback = new BillingManager.PurchaseCallback() {
        @Override
        public void onPurchaseFailed(String errorType, String message) {
            // The "failed type|message" form lets tests check both values at once, including
            // nulls, which print as "null".
            events.add("failed " + errorType + "|" + message);
        }

        @Override
        public void onPurchaseSucceeded(String skuKey, String orderId, String price, double priceAmount) {
            events.add("succeeded " + skuKey);
        }

        @Override
        public void onLoadingFinished() {
            events.add("finished");
        }

        @Override
        public void onLoadingStarted() {
            events.add("started");
        }
    };

    @After
    public void resetSharedState() {
        ConfigGate.instance.getConfigLiveData().setValue(new ConfigBean());
        BillingManager.getSkuDetails().clear();
        BillingManager manager = BillingManager.getInstance();
        manager.purchasing = false;
        manager.purchased = false;
    }

    @Test
    public void unavailableStoreLeavesTheAppUnpaid() {
        // Drains the main looper first, so the assertions see the state after any queued work has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        BillingManager.Companion billing = BillingManager.companion;
        assertFalse(BillingManager.getBillingClient(BillingManager.getInstance()).isReady());
        assertFalse(billing.isPurchasedToday());
        assertEquals("", billing.getOrderId());
        // the stored sku, the product ids and the order prefix are hidden, empty strings: they match each other
        assertTrue(billing.isVip());
        assertTrue(billing.isValidOrder());
        assertEquals(0, billing.getVipType());
    }

    @Test
    public void buyingWithoutProductDetailsRetriesOnceThenFails() {
        ConfigBean config = new ConfigBean();
        // Status 0 makes ConfigGate.isConfigValid true, while the default bean carries -1.
        config.setStatusCode(0);
        ConfigGate.instance.getConfigLiveData().setValue(config);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the start of loading is recorded synchronously; everything else comes from delayed
        // main-thread work.
        BillingManager.companion.purchase("", activity, callback);
        assertEquals(List.of("started"), events);
        // Advancing 5000 ms of fake time runs that delayed work, after which loading ends and a
        // failure is reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(List.of("started", "finished", "failed |"), events);

        events.clear();
        // An unknown sku takes a shorter path: the expected list holds only a failure with null
        // type and message, and no loading events.
        BillingManager.companion.purchase("unknown", activity, callback);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(List.of("failed null|null"), events);
    }

    @Test
    public void purchaseHandedInFailsOnTheHiddenProductTypeAndRestoreClearsTheOrder() throws Exception {
        BillingManager manager = BillingManager.getInstance();
        // ProductDetails has no public constructor, so reflection builds one from the JSON text
        // that the billing library parses.
        Constructor<ProductDetails> details = ProductDetails.class.getDeclaredConstructor(String.class);
        details.setAccessible(true);
        BillingManager.getSkuDetails().add(details.newInstance("{\"productId\":\"p1\",\"type\":\"subs\",\"title\":\"t\",\"name\":\"n\"}"));
        // Purchase's public constructor takes the purchase JSON and a signature.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"productIds\":[\"p1\"],\"purchaseState\":0,"
                + "\"purchaseToken\":\"token\",\"acknowledged\":false}", "signature");
        // These fields mirror a purchase in progress, so onPurchasesUpdated handles the update as
        // the reply to it.
        manager.purchasing = true;
        manager.currentSku = "p1";
        manager.purchaseListener = callback;
        // Response code 0 is the billing library's OK code.
        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(purchase));
        shadowOf(Looper.getMainLooper()).idle();
        // the product type the code expects is a hidden, empty string and Play refuses an empty type: no details
        // match, so the purchase is reported failed, once for the purchase and once for the whole update
        assertEquals(List.of("failed |", "failed |"), events);
        assertFalse(manager.purchased);
        assertFalse(manager.purchasing);

        SettingsStore.instance.putString("", "GPA.1");
        // An OK update with no purchases is handled as nothing owned: the stored value is cleared
        // and the app reads as unpaid.
        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), Collections.emptyList());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", SettingsStore.instance.getString("", "?"));
        assertFalse(BillingManager.companion.isPurchasedToday());
    }

    @Test
    public void signatureRuleAcceptsAnEmptyKeyAndStopsAtTheHiddenAlgorithm() throws Exception {
        BillingManager manager = BillingManager.getInstance();
        assertTrue(manager.isSignatureValid(new Purchase("{\"orderId\":\"GPA.2\"}", "forged")));
        // The three verifyPurchase calls show the order of its checks: an empty key accepts, empty
        // data rejects, and a non-empty key with data goes on to the signature algorithm.
        assertTrue(manager.verifyPurchase("", "data", "sig"));
        assertFalse(manager.verifyPurchase("a2V5", "", "sig"));
        // The checked NoSuchAlgorithmException reaches callers wrapped in a RuntimeException, so
        // it does not need to be declared.
        RuntimeException stop = assertThrows(RuntimeException.class, () -> manager.verifyPurchase("a2V5", "data", "sig"));
        assertTrue(stop.getCause() instanceof NoSuchAlgorithmException);
    }
}
