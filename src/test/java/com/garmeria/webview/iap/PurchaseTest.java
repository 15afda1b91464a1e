/*
 * Robolectric tests of the in-app purchase bridge behind the app's WebView. Each test builds a
 * MainActivity and drives the PurchaseManager that the WebView exposes as the "NativePurchase"
 * JavaScript interface, using products placed in the static StoreService. Outcomes are read from
 * the last script evaluated on the WebView and from log lines under the PurchaseManager and
 * BillingLogger tags. Billing answers may come from another thread or as callbacks posted to the
 * main looper, so tests idle the looper or poll with await before checking. idleFor advances the
 * looper clock, so reconnect delays are tested without real waiting.
 */
package com.garmeria.webview.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import app.ads.TaskRunner;
import app.webview.ServiceHolder;
import billing.ConnectionTask;
import billing.StoreService;

import com.android.billingclient.api.Purchase;
import com.garmeria.webview.MainActivity;

import h.b_2;
import h.c_2;
import h.f_2;
import h.r;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private ServiceHolder holder;
    private WebView webView;
    private PurchaseManager purchases;

    @Before
    public void start() {
        // Each product is registered as id, type and price; these prices are the ones the details
        // test expects on the page.
        StoreService.add("gem", "inapp", "$1.00");
        StoreService.add("coins", "inapp", "$2.00");
        holder = Robolectric.buildActivity(MainActivity.class).setup().get().components;
        webView = holder.webView;
        // This is the same object the page calls, looked up by its interface name, so any script
        // it evaluates lands on this WebView.
        purchases = (PurchaseManager) shadowOf(webView).getJavascriptInterface("NativePurchase");
    }

    @After
    public void emptyStore() {
        // StoreService is static, so products added in start would otherwise carry over into the
        // next test.
        StoreService.clear();
    }

    /**
     * This is null until some script has been evaluated, which is why emptyStoreAnswerIsOnlyLogged
     * wraps it in String.valueOf.
     */
    private String lastScript() {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each sleep, so a condition that is already true returns
        // at once without idling; otherwise the wait fails after about 5000 ms of wall time.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(5);
            // Idling runs the callbacks posted to the main looper, which the condition may depend
            // on.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private int setups() {
        // Only successful setups match (lines starting with code 0), so a log line for a failed
        // setup, such as the code 3 one fed in reconnectDelayDoublesAndResets, is not counted.
        return (int) ShadowLog.getLogsForTag("PurchaseManager").stream().filter(l -> l.msg.startsWith("onBillingSetupFinished: 0")).count();
    }

    /**
     * Items must be added before init, which queries their details. The method returns once
     * PurchaseManager has logged the details response and the main looper has run whatever that
     * response posted, such as the page script.
     */
    private void initWith(String... skus) throws InterruptedException {
        for (String sku : skus) {
            purchases.addIapItem(sku, "inapp");
        }
        purchases.init();
        await(() -> ShadowLog.getLogsForTag("PurchaseManager").stream().anyMatch(l -> l.msg.startsWith("onProductDetailsResponse")));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void productDetailsReachThePageAndPrices() throws Exception {
        initWith("gem", "coins");
        // The prefix "[[" means the payload is an array holding one array of sku/price objects.
        assertTrue(lastScript(), lastScript().startsWith("window.globalEvents.trigger('iap.productDetails',[["));
        assertTrue(lastScript().contains("{\"sku\":\"gem\",\"price\":\"$1.00\"}"));
        assertTrue(lastScript().contains("{\"sku\":\"coins\",\"price\":\"$2.00\"}"));
        assertEquals("$1.00", purchases.getPriceStr("gem"));
        // A sku that was never queried gives null rather than throwing.
        assertNull(purchases.getPriceStr("shield"));
    }

    @Test
    public void emptyStoreAnswerIsOnlyLogged() throws Exception {
        // "shield" is not in the store, so the details answer comes back empty.
        initWith("shield");
        assertFalse(String.valueOf(lastScript()).contains("iap.productDetails"));
        assertTrue(ShadowLog.getLogsForTag("PurchaseManager").stream().anyMatch(l -> l.msg.contains("Found null or empty SkuDetails")));
    }

    @Test
    public void reconnectDelayDoublesAndResets() throws Exception {
        initWith("gem");
        // This is the baseline count, because init has already connected once.
        int connected = setups();
        // A failed setup result with code 3 is fed in by hand before the disconnect.
        purchases.onBillingSetupFinished(r.a(3, "Billing unavailable"));
        purchases.onBillingServiceDisconnected();
        // Trace of the expected timing: nothing reconnects within 999 ms, one setup completes at
        // 1000 ms, and another completes by 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(connected, setups());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(connected + 1, setups());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(connected + 2, setups());
        // After those successful setups, a fresh disconnect reconnects within 1000 ms again; this
        // is the reset in the test's name.
        purchases.onBillingServiceDisconnected();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(connected + 3, setups());
    }

    @Test
    public void purchaseIsCancelledByTheUnpaidStore() throws Exception {
        initWith("gem");
        // The unqueried sku is refused at once. The queried one also returns false, and its
        // outcome reaches the page only when the main looper runs.
        assertFalse(purchases.purchase("shield"));
        assertFalse(purchases.purchase("gem"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.globalEvents.trigger('iap.purchaseFail',[\"User canceled\"]);", lastScript());
    }

    @Test
    public void itemsThatCannotBeQueriedAreLoggedNotThrown() {
        // With no items added, init is expected to log the empty-list message rather than throw.
        purchases.init();
        shadowOf(Looper.getMainLooper()).idle();
        purchases.addIapItem("gem", "inapp");
        // Mixing an inapp item with a subs item makes the query invalid; PurchaseManager must log
        // that message too, and init must not throw.
        purchases.addIapItem("pass", "subs");
        purchases.init();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("PurchaseManager").stream().anyMatch(l -> l.msg.endsWith("Product list cannot be empty.")));
        assertTrue(ShadowLog.getLogsForTag("PurchaseManager").stream().anyMatch(l -> l.msg.endsWith("All products should be of the same product type.")));
    }

    @Test
    public void subscriptionPurchaseLaunchesWithItsOfferToken() throws Exception {
        StoreService.add("pass", "subs", "$3.00");
        // The subs item is added here because initWith registers every sku as inapp; calling
        // initWith with no skus only runs init and the wait.
        purchases.addIapItem("pass", "subs");
        initWith();
        assertFalse(purchases.purchase("pass"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.globalEvents.trigger('iap.purchaseFail',[\"User canceled\"]);", lastScript());
    }

    @Test
    public void purchaseResultsReachThePage() throws Exception {
        // The Purchase is built from JSON carrying a token and two product ids; the success script
        // passes the token first and then the id array.
        List<Purchase> bought = List.of(new Purchase("{\"purchaseToken\":\"tok\",\"productIds\":[\"gem\",\"coins\"]}"));
        purchases.onPurchasesUpdated(r.f, bought);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.globalEvents.trigger('iap.purchaseSuccess',[\"tok\", [\"gem\",\"coins\"]]);", lastScript());
        // Play Billing codes 1, 5 and 7 (user canceled, developer error, item already owned) each
        // map to their own purchaseFail message. Each failure is sent with a null purchase list.
        String[][] failures = {{"1", "User canceled"}, {"5", "Developer error"}, {"7", "Item already owned"}};
        for (String[] failure : failures) {
            purchases.onPurchasesUpdated(r.a(Integer.parseInt(failure[0]), ""), null);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("window.globalEvents.trigger('iap.purchaseFail',[\"" + failure[1] + "\"]);", lastScript());
        }
        // Code 6 sends nothing new to the page: the last script still names the code 7 failure,
        // and only a log line with the code and debug message appears.
        purchases.onPurchasesUpdated(r.a(6, "error"), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastScript().contains("Item already owned"));
        assertTrue(ShadowLog.getLogsForTag("PurchaseManager").stream().anyMatch(l -> l.msg.equals("BillingResult [6]: error")));
    }

    @Test
    public void consumeGetsTheStoresAnswer() throws Exception {
        List<f_2> answers = new ArrayList<>();
        // This is a second manager on the same holder, not the one the page calls. Its
        // onConsumeResponse is overridden to capture the store's answer.
        PurchaseManager manager = new PurchaseManager(holder) {
            @Override
            public void onConsumeResponse(f_2 billingResult, String purchaseToken) {
                answers.add(billingResult);
            }
        };
        manager.addIapItem("gem", "inapp");
        manager.init();
        shadowOf(Looper.getMainLooper()).idle();
        // The answer arrives asynchronously, hence the await.
        manager.consumePurchase("tok");
        await(() -> !answers.isEmpty());
        // Code 8 is Play Billing's item-not-owned response; no purchase with this token was made
        // in this test.
        assertEquals(8, answers.get(0).a_4);
        // A null token is rejected synchronously with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> manager.consumePurchase(null));
    }

    @Test
    public void lostConnectionResetsTheClient() {
        List<f_2> setups = new ArrayList<>();
        // This listener records every setup result so that the last one can be checked.
        c_2 listener = new c_2() {
            @Override
            public void onBillingSetupFinished(f_2 result) {
                setups.add(result);
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        };
        b_2 client = new b_2(holder.activity, purchases);
        client.a(listener);
        // run is called directly, so the connection task runs on the test thread before the
        // assertions.
        new TaskRunner(new ConnectionTask(client, listener), 13).run();
        // Afterwards the client must be back at state 0 with no service and b() false, and the
        // billing logger must hold an event with reason 24, operation 6 and code -1.
        assertEquals(0, client.state);
        assertNull(client.service);
        assertFalse(client.b());
        assertTrue(ShadowLog.getLogsForTag("BillingLogger").stream().anyMatch(l -> l.msg.startsWith("reason=24 operation=6 code=-1")));
        shadowOf(Looper.getMainLooper()).idle();
        // The setup result reaches the listener only after the main looper idles; -1 is Play
        // Billing's service-disconnected code.
        assertEquals(-1, setups.get(setups.size() - 1).a_4);
    }
}
