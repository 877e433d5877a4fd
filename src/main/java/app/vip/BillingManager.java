/*
 * Wraps the Play Billing client in one shared instance that loads product details, launches
 * purchase flows and keeps the user's entitlement in SettingsStore. Companion.init fills the
 * static SKU and product lists and creates the instance; a successful connection calls refresh,
 * which requests product details into skuDetails and then queries owned purchases. Purchase
 * updates from Play come back through onPurchasesUpdated and are reposted to the main thread. They
 * go to handlePurchases while a flow started by launchBillingFlow is pending, and to
 * restorePurchases otherwise. Both write the date, order id and SKU under static keys that isVip,
 * getVipType and isPurchasedToday read back.
 */
package app.vip;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsLogger;
import app.analytics.ConfigGate;
import app.analytics.SettingsStore;
import app.image.DebugLog;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.blankj.utilcode.util.TimeUtils;
import com.prirara.face.future.zip.MagicFaceApplication;

import d5.j_2;

import decoder.StringDecoder;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

/**
 * The constructor registers each instance as the purchases listener of its own BillingClient, so
 * every purchase update for that client arrives in onPurchasesUpdated.
 */
public final class BillingManager implements PurchasesUpdatedListener {
    public static final Companion companion = new Companion(null);
    /**
     * SKUs accepted by purchase. init appends to this list and then adds a product entry for every
     * SKU now in it, so a second init call duplicates both the SKUs and the products.
     */
    public static final List<String> inAppSkus;
    public static final List<String> subSkus;
    /**
     * SettingsStore keys for the last purchase date, order id and SKU, assigned in the static
     * block. handlePurchases writes all three; restorePurchases writes the date, and clears the
     * other two when nothing is owned.
     */
    public static String dateKey;
    public static String orderIdKey;
    public static String skuKey;
    /**
     * Last product details delivered by Play. onProductDetailsResult clears and refills this same
     * list, so readers copy it into a new list before iterating. It stays empty until the first
     * details query answers.
     */
    public static final List<ProductDetails> skuDetails;
    /**
     * Receives the skuDetails list itself after each refill, so observers hold the shared list
     * rather than a snapshot.
     */
    public static final MutableLiveData<List<ProductDetails>> skuDetailsLiveData;
    /**
     * Query parameters built per SKU in init; queryProductDetails does nothing while this is
     * empty.
     */
    public static final List<QueryProductDetailsParams.Product> productList;
    /**
     * Signature key, computed by KeyProvider on the first getKey call and reused afterwards.
     */
    public static final Lazy<String> lazyKey;
    /**
     * Set by init, or created by purchase with a 5000 ms timeout when no instance exists yet; init
     * replaces any existing instance.
     */
    public static BillingManager instance;
    /**
     * Set through setDisabled, which Companion.disable calls with true; nothing in this class sets
     * it back. While it is true, isVip and isValidOrder return false, getVipType returns -1,
     * getOrderId returns an empty string and isPurchasedToday returns true.
     */
    public static boolean disabled;
    public final BillingClient billingClient;
    /**
     * Counts reconnect attempts after service disconnects. It is only incremented and never reset,
     * so the limit applies over the whole life of this instance.
     */
    public int retryCount;
    /**
     * SKU of the flow most recently launched; handlePurchases accepts only purchases that contain
     * it.
     */
    public String currentSku;
    /**
     * Delay before launchBillingFlow retries once when product details were not loaded yet.
     */
    public final long timeoutMillis;
    /**
     * True from a successful launch until handlePurchases handles the result. While it is set, new
     * purchase calls are ignored, both purchase queries are skipped and updates go to
     * handlePurchases instead of restorePurchases.
     */
    public boolean purchasing;
    /**
     * handlePurchases and restorePurchases set this to true and nothing sets it back to false.
     * Once an owned product has been seen, isPurchasedToday stays true and each restore writes
     * today's date again.
     */
    public boolean purchased;
    /**
     * Stored only when launchBillingFlow succeeds; handlePurchases reports the outcome to it.
     */
    public PurchaseCallback purchaseListener;
    public final String defaultMessage;
    /**
     * keyAlgorithm names the KeyFactory algorithm for the X.509 public key. signatureAlgorithm
     * appends it to a decoded prefix and is passed to Signature.getInstance in verify.
     */
    public final String keyAlgorithm;
    public final String signatureAlgorithm;

    /**
     * Static facade for the rest of the app. It reads the persisted entitlement and forwards work
     * to the shared instance, doing nothing where that instance is required but missing.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultMarker) {
            this();
        }

        /**
         * Lets the outer class reach getKey from isSignatureValid.
         */
        public static final String accessGetKey(Companion owner) {
            return owner.getKey();
        }

        public final String getDateKey() {
            return BillingManager.getDateKey();
        }

        public final MutableLiveData<List<ProductDetails>> getSkuDetailsLiveData() {
            return BillingManager.getSkuDetailsLiveData();
        }

        public final List<ProductDetails> getSkuDetails() {
            return BillingManager.getSkuDetails();
        }

        public final String getOrderIdKey() {
            return BillingManager.getOrderIdKey();
        }

        public final String getSkuKey() {
            return BillingManager.getSkuKey();
        }

        public final boolean isDisabled() {
            return BillingManager.isDisabled();
        }

        /**
         * Forces lazyKey, so the first call runs KeyProvider.invoke.
         */
        public final String getKey() {
            return (String) BillingManager.getLazyKey().getValue();
        }

        public final void disable() {
            BillingManager.setDisabled(true);
        }

        /**
         * The checks run in a fixed order: the disabled flag wins, then the ConfigGate override,
         * and only then the stored SKU. That SKU counts as VIP when j_2.a matches it against
         * product id entry 13 or 15. The entry-14 SKU, which getVipType maps to 1, does not pass
         * here.
         */
        public final boolean isVip() {
            if (BillingManager.isDisabled()) {
                return false;
            }
            ConfigGate.Facade config = ConfigGate.instance;
            if (config.isOverrideEnabled()) {
                return config.isVipOverride();
            }
            String tag = SettingsStore.instance.getString(getSkuKey(), "");
            MagicFaceApplication.Companion texts = MagicFaceApplication.texts;
            return j_2.a(tag, texts.getProductIds()[13]) || j_2.a(tag, texts.getProductIds()[15]);
        }

        /**
         * Uses the same disabled and override checks as isVip. Otherwise it tests whether the
         * stored order id starts with a decoded prefix, compared case-sensitively.
         */
        public final boolean isValidOrder() {
            if (BillingManager.isDisabled()) {
                return false;
            }
            ConfigGate.Facade config = ConfigGate.instance;
            if (config.isOverrideEnabled()) {
                return config.isVipOverride();
            }
            return StringsKt.startsWith(SettingsStore.instance.getString(getOrderIdKey(), ""), StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        }

        /**
         * Maps the stored SKU to 0, 1 or 2 by testing product id entries 13, 14 and 15 in that
         * order. No match or the disabled flag gives -1, and an enabled override returns its own
         * type.
         */
        public final int getVipType() {
            if (BillingManager.isDisabled()) {
                return -1;
            }
            ConfigGate.Facade config = ConfigGate.instance;
            if (config.isOverrideEnabled()) {
                return config.getVipTypeOverride();
            }
            String tag = SettingsStore.instance.getString(getSkuKey(), "");
            MagicFaceApplication.Companion texts = MagicFaceApplication.texts;
            if (j_2.a(tag, texts.getProductIds()[13])) {
                return 0;
            }
            if (j_2.a(tag, texts.getProductIds()[14])) {
                return 1;
            }
            return j_2.a(tag, texts.getProductIds()[15]) ? 2 : -1;
        }

        /**
         * Unlike the other queries, this tests isVipOverride without first checking
         * isOverrideEnabled, and returns a decoded constant instead of the stored order id when
         * the override is set.
         */
        public final String getOrderId() {
            if (BillingManager.isDisabled()) {
                return "";
            }
            ConfigGate.Facade config = ConfigGate.instance;
            if (config.isVipOverride()) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return SettingsStore.instance.getString(getOrderIdKey(), "");
        }

        /**
         * Creates the instance with a 5000 ms timeout if none exists, then drops the request
         * silently when a flow is already pending, so no callback fires in that case.
         */
        public final void purchase(String skuKey2, Activity activity, PurchaseCallback purchaseListener) {
            j_2.f(skuKey2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            j_2.f(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
            j_2.f(purchaseListener, StringDecoder.decode(new byte[]{}, new byte[]{}));
            DebugLog.INSTANCE.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + skuKey2);
            if (BillingManager.getInstance() == null) {
                BillingManager.setInstance(new BillingManager(activity, 5000L, null));
            }
            BillingManager billingManager = BillingManager.getInstance();
            j_2.c(billingManager);
            if (BillingManager.accessIsPurchasing(billingManager)) {
                return;
            }
            // SKUs not in inAppSkus, including those only in subSkus, fail at once with two null
            // arguments.
            if (!BillingManager.getInAppSkus().contains(skuKey2)) {
                purchaseListener.onPurchaseFailed(null, null);
                return;
            }
            BillingManager billingManager2 = BillingManager.getInstance();
            j_2.c(billingManager2);
            String skuKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});
            ConfigGate.Facade config = ConfigGate.instance;
            // A ConfigGate status code of -1 makes launchBillingFlow treat this first call as its
            // final attempt, so with no cached details it fails at once instead of scheduling the
            // delayed retry. For example, status 0 gives false, so a miss waits timeoutMillis and
            // tries again.
            boolean z = config.getStatusCode() == -1;
            BillingManager.accessLaunchBillingFlow(billingManager2, skuKey2, activity, purchaseListener, skuKey3, z);
        }

        /**
         * Returns true at once when the live instance has seen an owned product or billing is
         * disabled. Otherwise the override decides. Failing that, the stored date must equal
         * today's date, formatted with a decoded pattern and compared ignoring case. An empty
         * stored date, which restorePurchases writes when nothing is owned, gives false.
         */
        public final boolean isPurchasedToday() {
            BillingManager billingManager = BillingManager.getInstance();
            if ((billingManager != null && BillingManager.accessIsPurchased(billingManager)) || BillingManager.isDisabled()) {
                return true;
            }
            ConfigGate.Facade config = ConfigGate.instance;
            if (config.isOverrideEnabled()) {
                return config.isVipOverride();
            }
            String tag = SettingsStore.instance.getString(getDateKey(), "");
            String date2String = TimeUtils.date2String(TimeUtils.millis2Date(System.currentTimeMillis()), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return !TextUtils.isEmpty(tag) && StringsKt.equals(tag, date2String, true);
        }

        /**
         * Must run before purchase and refresh can do useful work, since it fills the SKU lists
         * and productList that later queries read. Null arrays are skipped. Each in-app SKU gets a
         * product entry of one decoded type and each subscription SKU an entry of another, then a
         * new instance replaces any earlier one.
         */
        public final void init(Context context, String[] inAppSkus2, String[] subSkus2, long maxTimeoutMillis) {
            j_2.f(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (inAppSkus2 != null) {
                CollectionsKt.addAll(BillingManager.getInAppSkus(), inAppSkus2);
            }
            if (subSkus2 != null) {
                CollectionsKt.addAll(BillingManager.getSubSkus(), subSkus2);
            }
            for (String skuKey2 : (List<String>) BillingManager.getInAppSkus()) {
                List<QueryProductDetailsParams.Product> list = BillingManager.getProductList();
                QueryProductDetailsParams.Product build = QueryProductDetailsParams.Product.newBuilder().setProductId(skuKey2).setProductType(StringDecoder.decode(new byte[]{}, new byte[]{})).build();
                j_2.e(build, StringDecoder.decode(new byte[]{}, new byte[]{}));
                list.add(build);
            }
            for (String skuKey3 : (List<String>) BillingManager.getSubSkus()) {
                List<QueryProductDetailsParams.Product> list2 = BillingManager.getProductList();
                QueryProductDetailsParams.Product build2 = QueryProductDetailsParams.Product.newBuilder().setProductId(skuKey3).setProductType(StringDecoder.decode(new byte[]{}, new byte[]{})).build();
                j_2.e(build2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                list2.add(build2);
            }
            // Retry delay is kept between 5 and 10 seconds.
            BillingManager.setInstance(new BillingManager(context, kotlin.ranges.RangesKt.coerceAtMost(kotlin.ranges.RangesKt.coerceAtLeast(5000, (int) maxTimeoutMillis), 10000), null));
        }

        /**
         * Queries the second purchase type first and then the main one. Both calls are
         * asynchronous, both are skipped while a flow is pending, and both results end in
         * restorePurchases.
         */
        public final void refreshPurchases() {
            if (BillingManager.getInstance() != null) {
                BillingManager billingManager = BillingManager.getInstance();
                j_2.c(billingManager);
                BillingManager.accessQueryPurchasesForOtherType(billingManager);
                BillingManager billingManager2 = BillingManager.getInstance();
                j_2.c(billingManager2);
                BillingManager.accessQueryPurchases(billingManager2);
            }
        }

        /**
         * Requests product details and then purchases without waiting for either. Purchase results
         * can therefore arrive before skuDetails is filled, and restorePurchases then finds no
         * matching details.
         */
        public final void refresh() {
            if (BillingManager.getInstance() != null) {
                BillingManager billingManager = BillingManager.getInstance();
                j_2.c(billingManager);
                BillingManager.accessQueryProductDetails(billingManager);
                refreshPurchases();
            }
        }
    }

    /**
     * Callbacks for one purchase attempt. onLoadingStarted fires when a delayed retry is
     * scheduled, and onLoadingFinished fires whenever launchBillingFlow runs as a final attempt.
     * The attempt then ends in onPurchaseSucceeded or onPurchaseFailed.
     */
    public interface PurchaseCallback {
        public void onPurchaseFailed(String errorType, String message);

        public void onPurchaseSucceeded(String skuKey, String orderId, String price, double priceAmount);

        public void onLoadingFinished();

        public void onLoadingStarted();
    }

    /**
     * j is the retry delay in milliseconds, kept in timeoutMillis. The connection starts here: on
     * success it triggers Companion.refresh, and on disconnect it reconnects from the main thread.
     * If startConnection throws, the exception is printed and the instance stays unconnected.
     */
    public BillingManager(Context context, long j) {
        this.timeoutMillis = j;
        BillingClient billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
        j_2.e(billingClient, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.billingClient = billingClient;
        this.currentSku = "";
        this.defaultMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.keyAlgorithm = StringDecoder.decode(new byte[]{}, new byte[]{});
        this.signatureAlgorithm = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.keyAlgorithm;
        try {
            this.billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
                // Reconnects to the billing service, giving up after 20 attempts.
                public static final void retryConnection(BillingManager billingManager, com.android.billingclient.api.BillingClientStateListener listener) {
                    j_2.f(billingManager, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    j_2.f(listener, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The count is raised before the check, so after the constructor's first
                    // attempt at most 19 reconnects happen: counts 1 to 19 reconnect and count 20
                    // stops.
                    BillingManager.setRetryCount(billingManager, BillingManager.getRetryCount(billingManager) + 1);
                    if (BillingManager.getRetryCount(billingManager) >= 20) {
                        return;
                    }
                    try {
                        BillingManager.getBillingClient(billingManager).startConnection(listener);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onBillingSetupFinished(com.android.billingclient.api.BillingResult result) {
                    j_2.f(result, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only response code 0 starts the refresh. refresh works on the static
                    // instance, which is not necessarily this object.
                    if (BillingManager.accessIsOk(BillingManager.this, result.getResponseCode())) {
                        BillingManager.companion.refresh();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Waits one second on the main looper before retrying. It passes this same
                    // listener so that later disconnects keep using the same counter.
                    Handler handler = new Handler(Looper.getMainLooper());
                    final BillingManager billingManager = BillingManager.this;
                    final com.android.billingclient.api.BillingClientStateListener listener = this;
                    handler.postDelayed(() -> retryConnection(billingManager, listener), 1000L);
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public BillingManager(Context context, long j, kotlin.jvm.internal.DefaultConstructorMarker defaultMarker) {
        this(context, j);
    }

    /**
     * Result of queryPurchases, handled like any restore.
     */
    public static final void onQueryPurchasesResult(BillingManager billingManager, com.android.billingclient.api.BillingResult result, List list) {
        j_2.f(billingManager, StringDecoder.decode(new byte[]{}, new byte[]{}));
        billingManager.restorePurchases(result, list);
    }

    /**
     * Replaces the cached details with whatever Play returned, without checking the response code,
     * so an error that comes with an empty list also empties the cache. Exceptions are only
     * printed.
     */
    public static final void onProductDetailsResult(com.android.billingclient.api.BillingResult result, List list) {
        j_2.f(result, StringDecoder.decode(new byte[]{}, new byte[]{}));
        j_2.f(list, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            skuDetails.clear();
            skuDetails.addAll(list);
            skuDetailsLiveData.postValue(skuDetails);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Result of queryPurchasesForOtherType, handled the same way.
     */
    public static final void onQueryOtherPurchasesResult(BillingManager billingManager, com.android.billingclient.api.BillingResult result, List list) {
        j_2.f(billingManager, StringDecoder.decode(new byte[]{}, new byte[]{}));
        billingManager.restorePurchases(result, list);
    }

    /**
     * Acknowledgement results from handlePurchases and restorePurchases are ignored by these two
     * empty callbacks.
     */
    public static final void onPurchaseAcknowledged(com.android.billingclient.api.BillingResult result) {
    }

    public static final void onRestoreAcknowledged(com.android.billingclient.api.BillingResult result) {
    }

    /**
     * Picks the path from the purchasing flag at the moment the main-thread post runs. A pending
     * flow goes to handlePurchases; any other update is treated as a restore.
     */
    public static final void dispatchPurchasesUpdated(BillingManager billingManager, com.android.billingclient.api.BillingResult result, List list) {
        j_2.f(billingManager, StringDecoder.decode(new byte[]{}, new byte[]{}));
        j_2.f(result, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (billingManager.purchasing) {
            billingManager.handlePurchases(result, list);
        } else {
            billingManager.restorePurchases(result, list);
        }
    }

    /**
     * Second attempt after the delay. It passes true as the final-attempt flag, so it cannot
     * schedule another retry.
     */
    public static final void retryLaunchBillingFlow(BillingManager billingManager, String skuKey, Activity activity, PurchaseCallback purchaseListener, String orderKey) {
        j_2.f(billingManager, StringDecoder.decode(new byte[]{}, new byte[]{}));
        j_2.f(skuKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
        j_2.f(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        j_2.f(purchaseListener, StringDecoder.decode(new byte[]{}, new byte[]{}));
        j_2.f(orderKey, StringDecoder.decode(new byte[]{}, new byte[]{}));
        billingManager.launchBillingFlow(skuKey, activity, purchaseListener, orderKey, true);
    }

    /**
     * Response code 1, the Play Billing user-cancel code, gets its own failure type. Every other
     * code, including 0, uses defaultMessage.
     */
    public final String getFailureType(int i) {
        if (i != 1) {
            return this.defaultMessage;
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Codes follow BillingClient.BillingResponseCode from -3 to 8. Code 0 and any code outside
     * that range fall to the default text.
     */
    public final String getResponseMessage(int responseCode) {
        String string;
        switch (responseCode) {
            case -3:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case -2:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case -1:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 2:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 6:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 7:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 8:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                string = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }
        return string;
    }

    /**
     * Decodes the Base64 key with default flags into X.509 bytes. An unknown algorithm becomes a
     * RuntimeException, while bad key bytes become an IOException that isSignatureValid turns into
     * false.
     */
    public final PublicKey generatePublicKey(String str) throws IOException {
        try {
            byte[] byteArray = Base64.decode(str, 0);
            PublicKey generatePublic = KeyFactory.getInstance(this.keyAlgorithm).generatePublic(new X509EncodedKeySpec(byteArray));
            j_2.e(generatePublic, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return generatePublic;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e2) {
            throw new IOException(e2);
        }
    }

    /**
     * Does nothing while a flow is pending. Otherwise the owned purchases of the main product type
     * go to restorePurchases.
     */
    public final void queryPurchases() {
        if (!this.purchasing) {
            final BillingManager billingManager = this;
            this.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(StringDecoder.decode(new byte[]{}, new byte[]{})).build(),
                    (result, list) -> onQueryPurchasesResult(billingManager, result, list));
        }
    }

    /**
     * Requests nothing until init has filled productList; the answer goes to
     * onProductDetailsResult.
     */
    public final void queryProductDetails() {
        List<QueryProductDetailsParams.Product> products = productList;
        if (!products.isEmpty()) {
            this.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), (result, list) -> onProductDetailsResult(result, list));
        }
    }

    /**
     * Same as queryPurchases, but for the second product type.
     */
    public final void queryPurchasesForOtherType() {
        if (!this.purchasing) {
            final BillingManager billingManager = this;
            this.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(StringDecoder.decode(new byte[]{}, new byte[]{})).build(),
                    (result, list) -> onQueryOtherPurchasesResult(billingManager, result, list));
        }
    }

    /**
     * 0 is the Play Billing OK code; every other value counts as a failure.
     */
    public final boolean isOk(int i) {
        return i == 0;
    }

    /**
     * Finishes a pending flow; the failure and success paths report to purchaseListener and clear
     * purchasing. A purchase qualifies only with a valid signature, purchase state 1 (PURCHASED)
     * and currentSku among its products.
     */
    public final void handlePurchases(com.android.billingclient.api.BillingResult result, List<? extends Purchase> list) {
        // A null result is reported as a failure with the default type.
        if (result == null) {
            if (this.purchaseListener != null) {
                PurchaseCallback purchaseCallback = this.purchaseListener;
                j_2.c(purchaseCallback);
                purchaseCallback.onPurchaseFailed(this.defaultMessage, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            this.purchasing = false;
            return;
        }
        // On an error code the message is still compared with one decoded text. When it matches
        // and purchases came back, a qualifying purchase whose cached details have the matching
        // type is recorded as owned, and the failure is then reported anyway.
        if (!isOk(result.getResponseCode())) {
            String str = getResponseMessage(result.getResponseCode());
            if (StringsKt.equals(str, StringDecoder.decode(new byte[]{}, new byte[]{}), true) && list != null) {
                List<ProductDetails> goodsList = new ArrayList<>();
                goodsList.addAll(skuDetails);
                for (Purchase purchase : list) {
                    if (!(purchase.getProducts() == null)) {
                        Collection c = purchase.getProducts();
                        j_2.e(c, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!c.isEmpty()) {
                            if (isSignatureValid(purchase) && purchase.getPurchaseState() == 1 && purchase.getProducts().contains(this.currentSku)) {
                                for (ProductDetails details : goodsList) {
                                    if (details != null && j_2.a(this.currentSku, details.getProductId()) && j_2.a(details.getProductType(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        this.purchased = true;
                                        SettingsStore settingsStore = SettingsStore.instance;
                                        settingsStore.putString(dateKey, TimeUtils.date2String(TimeUtils.millis2Date(System.currentTimeMillis()), StringDecoder.decode(new byte[]{}, new byte[]{})));
                                        String str2 = orderIdKey;
                                        String str3 = purchase.getOrderId();
                                        if (str3 == null) {
                                            str3 = "";
                                        }
                                        settingsStore.putString(str2, str3);
                                        String str4 = skuKey;
                                        String b = details.getProductId();
                                        if (b == null) {
                                            b = "";
                                        }
                                        settingsStore.putString(str4, b);
                                        String a = purchase.getOrderId();
                                        // Order ids that are missing or do not start with the
                                        // decoded prefix trigger AnalyticsLogger.logCurrentState
                                        // and set a decoded boolean setting. The success path
                                        // below applies the same rule.
                                        if ((a != null ? StringsKt.startsWith(a, StringDecoder.decode(new byte[]{}, new byte[]{}), false) : false) != true) {
                                            AnalyticsLogger.instance.logCurrentState();
                                            settingsStore.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (this.purchaseListener != null) {
                PurchaseCallback purchaseCallback2 = this.purchaseListener;
                j_2.c(purchaseCallback2);
                purchaseCallback2.onPurchaseFailed(getFailureType(result.getResponseCode()), str);
            }
            this.purchasing = false;
            return;
        }
        PurchaseCallback purchaseCallback3 = this.purchaseListener;
        // An OK code that comes without a purchase list is treated as a failure.
        if (list == null) {
            if (purchaseCallback3 != null) {
                j_2.c(purchaseCallback3);
                purchaseCallback3.onPurchaseFailed(this.defaultMessage, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            this.purchasing = false;
            return;
        }
        List<ProductDetails> cacheList = new ArrayList<>();
        cacheList.addAll(skuDetails);
        boolean isAcknowledged = false;
        for (Purchase purchase2 : list) {
            if (!(purchase2.getProducts() == null)) {
                Collection c2 = purchase2.getProducts();
                j_2.e(c2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!c2.isEmpty()) {
                    List<String> skuList = purchase2.getProducts();
                    // Only a purchase that holds currentSku and passes the signature and state
                    // checks is handled here. Other purchases are skipped and only affect the
                    // final check below.
                    if (isSignatureValid(purchase2) && purchase2.getPurchaseState() == 1 && skuList.contains(this.currentSku)) {
                        boolean purchased2 = false;
                        boolean purchased = false;
                        ProductDetails detail = null;
                        // Scans all cached details for currentSku. Two type tests set the two
                        // flags, and the last matching entry becomes detail for pricing.
                        for (ProductDetails details2 : cacheList) {
                            if (details2 != null) {
                                if (j_2.a(this.currentSku, details2.getProductId())) {
                                    if (j_2.a(details2.getProductType(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        purchased2 = true;
                                    }
                                    if (j_2.a(details2.getProductType(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                        purchased = true;
                                    }
                                    detail = details2;
                                }
                            }
                        }
                        // Unacknowledged purchases are acknowledged even when no listener is set
                        // or no details match; the result is ignored.
                        if (!purchase2.isAcknowledged()) {
                            com.android.billingclient.api.AcknowledgePurchaseParams.Builder acknowledge = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase2.getPurchaseToken());
                            j_2.e(acknowledge, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            this.billingClient.acknowledgePurchase(acknowledge.build(), ackResult -> onPurchaseAcknowledged(ackResult));
                        }
                        // Nothing is reported or stored when purchaseListener is null, but
                        // purchasing is still cleared below.
                        if (this.purchaseListener != null) {
                            if (purchased2 || purchased) {
                                // Only the first type writes the entitlement. The second type only
                                // sets isAcknowledged, which skips the final failure check. Both
                                // go on to report success.
                                if (purchased2) {
                                    this.purchased = true;
                                    SettingsStore settingsStore2 = SettingsStore.instance;
                                    settingsStore2.putString(dateKey, TimeUtils.date2String(TimeUtils.millis2Date(System.currentTimeMillis()), StringDecoder.decode(new byte[]{}, new byte[]{})));
                                    String str4 = orderIdKey;
                                    String str5 = purchase2.getOrderId();
                                    if (str5 == null) {
                                        str5 = "";
                                    }
                                    settingsStore2.putString(str4, str5);
                                    settingsStore2.putString(skuKey, this.currentSku);
                                    String a2 = purchase2.getOrderId();
                                    if ((a2 != null ? StringsKt.startsWith(a2, StringDecoder.decode(new byte[]{}, new byte[]{}), false) : false) != true) {
                                        AnalyticsLogger.instance.logCurrentState();
                                        settingsStore2.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                                    }
                                } else if (purchased) {
                                    isAcknowledged = true;
                                }
                                List<ProductDetails.SubscriptionOfferDetails> offers;
                                ProductDetails.SubscriptionOfferDetails offer;
                                ProductDetails.PricingPhases phases;
                                List<ProductDetails.PricingPhase> phaseList;
                                ProductDetails.PricingPhase phase;
                                long priceMicros;
                                // The price comes from the first pricing phase of the first offer.
                                // For example, 4990000 micros become 4.99, and a null offer list,
                                // offer or phase gives 0.
                                if (detail != null && (offers = detail.getSubscriptionOfferDetails()) != null && (offer = offers.get(0)) != null
                                        && (phases = offer.getPricingPhases()) != null && (phaseList = phases.getPricingPhaseList()) != null && (phase = phaseList.get(0)) != null) {
                                    priceMicros = phase.getPriceAmountMicros();
                                } else {
                                    priceMicros = 0L;
                                }
                                // The price is reported in micros.
                                double price = priceMicros * 1.0 / 1000000;
                                List<ProductDetails.SubscriptionOfferDetails> offers2;
                                ProductDetails.SubscriptionOfferDetails offer2;
                                ProductDetails.PricingPhases phases2;
                                List<ProductDetails.PricingPhase> phaseList2;
                                ProductDetails.PricingPhase phase2;
                                String price2;
                                // Currency code of that same phase, or a decoded fallback when any
                                // step along the chain is null.
                                if (detail == null || (offers2 = detail.getSubscriptionOfferDetails()) == null || (offer2 = offers2.get(0)) == null
                                        || (phases2 = offer2.getPricingPhases()) == null || (phaseList2 = phases2.getPricingPhaseList()) == null
                                        || (phase2 = phaseList2.get(0)) == null || (price2 = phase2.getPriceCurrencyCode()) == null) {
                                    price2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                                PurchaseCallback purchaseCallback4 = this.purchaseListener;
                                j_2.c(purchaseCallback4);
                                // Reports the first product of the purchase and its order id,
                                // which the checks above show may be null.
                                purchaseCallback4.onPurchaseSucceeded(purchase2.getProducts().get(0), purchase2.getOrderId(), price2, price);
                            } else {
                                // The purchase qualified, but no cached details matched either
                                // type.
                                PurchaseCallback purchaseCallback5 = this.purchaseListener;
                                j_2.c(purchaseCallback5);
                                purchaseCallback5.onPurchaseFailed(this.defaultMessage, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                        // Cleared once a qualifying purchase has been handled, whether or not
                        // anything was reported.
                        this.purchasing = false;
                    }
                }
            }
        }
        // Reached after the loop. Unless this instance has ever recorded an owned product, or the
        // second type matched in this call, a failure is reported, so a list with no qualifying
        // purchase ends the flow as failed.
        if (!this.purchased && !isAcknowledged) {
            if (this.purchaseListener != null) {
                PurchaseCallback purchaseCallback6 = this.purchaseListener;
                j_2.c(purchaseCallback6);
                purchaseCallback6.onPurchaseFailed(this.defaultMessage, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            this.purchasing = false;
        }
    }

    /**
     * Rebuilds the entitlement from a purchase list; a null list, a null result or an error code
     * leaves stored values untouched. Purchases need a valid signature and state 1, and are
     * matched by their first product against cached details of one decoded type. Afterwards the
     * date key gets today's date when purchased is set. Otherwise the date, order id and SKU keys
     * are all emptied. This method never writes the order id or SKU itself; it only keeps or
     * clears them.
     */
    public final void restorePurchases(com.android.billingclient.api.BillingResult result, List<? extends Purchase> list) {
        if (!(list == null || result == null)) {
            if (isOk(result.getResponseCode())) {
                List<ProductDetails> goodsList = new ArrayList<>();
                goodsList.addAll(skuDetails);
                for (Purchase purchase : list) {
                    Collection c = purchase.getProducts();
                    j_2.e(c, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!c.isEmpty() && isSignatureValid(purchase) && purchase.getPurchaseState() == 1) {
                        for (ProductDetails details : goodsList) {
                            if (j_2.a(purchase.getProducts().get(0), details.getProductId()) && j_2.a(details.getProductType(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                                this.purchased = true;
                            }
                        }
                        // Each qualifying purchase is acknowledged whether or not its details were
                        // cached; the result is ignored.
                        if (!purchase.isAcknowledged()) {
                            com.android.billingclient.api.AcknowledgePurchaseParams.Builder acknowledge = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken());
                            j_2.e(acknowledge, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            this.billingClient.acknowledgePurchase(acknowledge.build(), ackResult -> onRestoreAcknowledged(ackResult));
                        }
                    }
                }
                SettingsStore settingsStore = SettingsStore.instance;
                settingsStore.putString(dateKey, this.purchased ? TimeUtils.date2String(TimeUtils.millis2Date(System.currentTimeMillis()), StringDecoder.decode(new byte[]{}, new byte[]{})) : "");
                if (!this.purchased) {
                    settingsStore.putString(orderIdKey, "");
                    settingsStore.putString(skuKey, "");
                }
            }
        }
    }

    /**
     * z marks the final attempt. Searches a copy of the cached details for the SKU with product
     * type orderKey and at least one subscription offer, then launches with the first offer's
     * token. When nothing matches, details are requested again and, on a first attempt, the launch
     * is retried once after timeoutMillis.
     */
    public final void launchBillingFlow(String skuKey, Activity activity, PurchaseCallback purchaseCallback, String orderKey, boolean z) {
        List<ProductDetails> goodsList = new ArrayList<>();
        goodsList.addAll(skuDetails);
        try {
            for (ProductDetails details : goodsList) {
                if (details != null && j_2.a(details.getProductId(), skuKey) && j_2.a(details.getProductType(), orderKey) && (details.getSubscriptionOfferDetails() != null ? details.getSubscriptionOfferDetails().size() : 0) > 0) {
                    this.currentSku = skuKey;
                    List<ProductDetails.SubscriptionOfferDetails> d = details.getSubscriptionOfferDetails();
                    j_2.c(d);
                    String token = d.get(0).getOfferToken();
                    j_2.e(token, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    List paramsList = CollectionsKt.listOf(com.android.billingclient.api.BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).setOfferToken(token).build());
                    com.android.billingclient.api.BillingFlowParams billingFlowParams = com.android.billingclient.api.BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).build();
                    j_2.e(billingFlowParams, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // On the final attempt, onLoadingFinished is called before Play's purchase
                    // screen opens. This includes a first call from purchase when the status code
                    // is -1.
                    if (z) {
                        purchaseCallback.onLoadingFinished();
                    }
                    com.android.billingclient.api.BillingResult response = this.billingClient.launchBillingFlow(activity, billingFlowParams);
                    j_2.e(response, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A launched flow is not finished here. purchasing and the listener stay set
                    // until onPurchasesUpdated delivers the result to handlePurchases.
                    if (isOk(response.getResponseCode())) {
                        this.purchasing = true;
                        this.purchaseListener = purchaseCallback;
                        return;
                    }
                    // Play refused the launch, so the failure is reported at once with the mapped
                    // type and message.
                    this.purchasing = false;
                    purchaseCallback.onPurchaseFailed(getFailureType(response.getResponseCode()), getResponseMessage(response.getResponseCode()));
                    return;
                }
            }
            // No usable details were cached, so Play is asked again in the hope that the retry
            // finds them.
            queryProductDetails();
            if (!z) {
                // Product details are not loaded yet: retry once after the timeout.
                final BillingManager billingManager = this;
                new Handler(Looper.getMainLooper()).postDelayed(
                        () -> retryLaunchBillingFlow(billingManager, skuKey, activity, purchaseCallback, orderKey), this.timeoutMillis);
                purchaseCallback.onLoadingStarted();
                return;
            }
            // The final attempt also found nothing, so the flow fails.
            this.purchasing = false;
            purchaseCallback.onLoadingFinished();
            purchaseCallback.onPurchaseFailed(this.defaultMessage, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception exception) {
            exception.printStackTrace();
            this.purchasing = false;
            purchaseCallback.onLoadingFinished();
            purchaseCallback.onPurchaseFailed(this.defaultMessage, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An empty key accepts every purchase. With a key present, empty signed data or an empty
     * signature rejects the purchase; otherwise the signature is checked.
     */
    public final boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        if (base64PublicKey == null || TextUtils.isEmpty(base64PublicKey)) {
            return true;
        }
        if (signedData == null || signature == null || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        return verify(generatePublicKey(base64PublicKey), signedData, signature);
    }

    /**
     * Returns false for a signature that is not valid Base64, an invalid key or a signature error.
     * The signed data is passed as UTF-8 bytes. A missing algorithm is rethrown as an unchecked
     * exception.
     */
    public final boolean verify(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            byte[] signatureBytes2 = Base64.decode(signature, 0);
            signatureBytes = signatureBytes2;
            j_2.e(signatureBytes2, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IllegalArgumentException illegalArgumentException) {
            return false;
        }
        try {
            Signature signature2 = Signature.getInstance(this.signatureAlgorithm);
            signature2.initVerify(publicKey);
            byte[] bytes = signedData.getBytes(kotlin.text.Charsets.UTF_8);
            j_2.e(bytes, StringDecoder.decode(new byte[]{}, new byte[]{}));
            signature2.update(bytes);
            return signature2.verify(signatureBytes);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException e2) {
            e2.printStackTrace();
            return false;
        } catch (SignatureException e3) {
            e3.printStackTrace();
            return false;
        }
    }

    /**
     * Checks the purchase's original JSON against its signature, using the key from lazyKey. An
     * empty key returns true without reading the purchase, and a key that cannot be parsed gives
     * false.
     */
    public final boolean isSignatureValid(Purchase purchase) {
        boolean verified;
        Companion companion2 = companion;
        if (TextUtils.isEmpty(Companion.accessGetKey(companion2))) {
            return true;
        }
        String signedData = purchase.getOriginalJson();
        j_2.e(signedData, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String signature = purchase.getSignature();
        j_2.e(signature, StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            verified = verifyPurchase(Companion.accessGetKey(companion2), signedData, signature);
        } catch (IOException iOException) {
            iOException.printStackTrace();
            verified = false;
        }
        return verified;
    }

    static {
        // Creates the shared lists and LiveData and sets the three settings keys. lazyKey only
        // wraps KeyProvider, which runs on first use.
        List lastTagList = new ArrayList();
        inAppSkus = lastTagList;
        List tagList = new ArrayList();
        subSkus = tagList;
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        dateKey = tag;
        String tag2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        orderIdKey = tag2;
        String tag3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        skuKey = tag3;
        List elements = new ArrayList();
        skuDetails = elements;
        MutableLiveData element = new MutableLiveData();
        skuDetailsLiveData = element;
        List products = new ArrayList();
        productList = products;
        lazyKey = LazyKt.lazy(KeyProvider.INSTANCE);
    }

    /**
     * The static accessors below let Companion and the listener lambdas reach instance fields and
     * methods.
     */
    public static final boolean accessIsPurchased(BillingManager billingManager) {
        return billingManager.purchased;
    }

    public static final void accessLaunchBillingFlow(BillingManager billingManager, String skuKey, Activity activity, PurchaseCallback purchaseCallback, String orderKey, boolean z) {
        billingManager.launchBillingFlow(skuKey, activity, purchaseCallback, orderKey, z);
    }

    /**
     * Replaces the shared instance that every Companion method works on.
     */
    public static final void setInstance(BillingManager billingManager) {
        BillingManager.instance = billingManager;
    }

    /**
     * Only the reconnect helper calls this.
     */
    public static final void setRetryCount(BillingManager billingManager, int count) {
        billingManager.retryCount = count;
    }

    public static final void setDisabled(boolean value) {
        BillingManager.disabled = value;
    }

    public static final String getDateKey() {
        return dateKey;
    }

    public static final BillingManager getInstance() {
        return instance;
    }

    public static final boolean accessIsPurchasing(BillingManager billingManager) {
        return billingManager.purchasing;
    }

    public static final MutableLiveData getSkuDetailsLiveData() {
        return skuDetailsLiveData;
    }

    public static final List getSkuDetails() {
        return skuDetails;
    }

    public static final String getOrderIdKey() {
        return orderIdKey;
    }

    public static final String getSkuKey() {
        return skuKey;
    }

    public static final BillingClient getBillingClient(BillingManager billingManager) {
        return billingManager.billingClient;
    }

    public static final List getSubSkus() {
        return subSkus;
    }

    public static final List getInAppSkus() {
        return inAppSkus;
    }

    public static final Lazy getLazyKey() {
        return lazyKey;
    }

    public static final List getProductList() {
        return productList;
    }

    public static final int getRetryCount(BillingManager billingManager) {
        return billingManager.retryCount;
    }

    public static final boolean isDisabled() {
        return disabled;
    }

    public static final void accessQueryPurchases(BillingManager billingManager) {
        billingManager.queryPurchases();
    }

    public static final void accessQueryProductDetails(BillingManager billingManager) {
        billingManager.queryProductDetails();
    }

    public static final void accessQueryPurchasesForOtherType(BillingManager billingManager) {
        billingManager.queryPurchasesForOtherType();
    }

    public static final boolean accessIsOk(BillingManager billingManager, int code) {
        return billingManager.isOk(code);
    }

    /**
     * The work is reposted to the main looper, so handlePurchases and restorePurchases change
     * shared state on one thread. The purchasing flag is read when the post runs, not at the
     * moment Play calls this method.
     */
    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult result, List<Purchase> purchases) {
        j_2.f(result, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Handler mainHandler = new Handler(Looper.getMainLooper());
        final BillingManager billingManager = this;
        mainHandler.post(() -> dispatchPurchasesUpdated(billingManager, result, purchases));
    }
}
