/*
 * Bridges a web page's in-app purchase calls to Google Play Billing. JavaScript registers product
 * ids and types through addIapItem and then calls init. init builds the product list and connects
 * the billing client, which calls back into this object. When setup succeeds, product details are
 * queried and cached in _productDetailMap, and the page is told about them. getPriceStr and
 * purchase read that cache, and purchase results come back through onPurchasesUpdated as
 * JavaScript events. Reconnection after a disconnect or failed setup is retried on the main
 * thread, with a doubling delay.
 */
package com.garmeria.webview.iap;

import app.webview.ServiceHolder;

import N.C_2;
import N.w_2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.AJ;
import com.google.android.gms.internal.ads.B1;
import com.google.android.gms.internal.ads.NL;
import com.google.android.gms.internal.ads.Qo;
import com.google.android.gms.internal.ads.ro;
import com.google.android.gms.internal.play_billing.E0_2;
import com.google.android.gms.internal.play_billing.e_2;
import com.google.android.gms.internal.play_billing.o_2;
import com.garmeria.webview.IapItem;
import com.garmeria.webview.MainActivity;
import com.safedk.android.utils.Logger;

import h.a;
import h.b_2;
import h.c_2;
import h.f_2;
import h.g;
import h.h_2;
import h.i_2;
import h.j_2;
import h.k_2;
import h.l_2;
import h.m_2;
import h.n_2;
import h.p_2;
import h.q_2;
import h.r;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to manage in-app billing purchases.
 */
@Keep
public class PurchaseManager implements LifecycleObserver,
        k_2, c_2, j_2, g {

  private static final String TAG = "PurchaseManager";

  // How long before the data source tries to reconnect to Google Play
  private static final long RECONNECT_TIMER_START_MILLISECONDS = 1000L;
  // Upper bound for the reconnect delay
  private static final long RECONNECT_TIMER_MAX_TIME_MILLISECONDS = 1000L * 60L * 15L; // 15 minutes
  // How long to wait when re-querying in-app SKU details
  private static final long SKU_DETAILS_REQUERY_TIME = 1000L * 60L * 60L * 4L; // 4 hours

  /**
   * Bound to the main looper, so delayed reconnect attempts always run on the main thread,
   * whichever thread reported the failure.
   */
  private static final Handler handler = new Handler(Looper.getMainLooper());


  /**
   * Supplies both the activity the billing client and purchase flow need and triggerEvent, the
   * only channel back to the page.
   */
  private final ServiceHolder _runtime;
  /**
   * Filled by addIapItem and read once per init by initProducts; items added after init are not
   * queried until init runs again.
   */
  private final ArrayList<IapItem> _iapItems = new ArrayList<>();
  /**
   * Keyed by product id. Written only in onProductDetailsResponse and read by the
   * JavaScript-facing getPriceStr and purchase, so a concurrent map lets those calls run on other
   * threads; entries are replaced on re-query and never removed.
   */
  private final ConcurrentHashMap<String, i_2>
          _productDetailMap = new ConcurrentHashMap<>();

  // Maintain a reference to the current list of products available for
  // purchase
  private List<m_2> _products;
  /**
   * Null until init runs initBillingClient; consumePurchase and purchase cast it, so they need
   * init to have been called first.
   */
  private a _billingClient;
  /**
   * Current retry delay: 1000 ms after setup succeeds, doubled after each retry and capped at 15
   * minutes.
   */
  private long _reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
  /**
   * Set true on successful setup and false on disconnect.
   */
  private boolean _billingSetupComplete = false;
  /**
   * Event names passed to triggerEvent; the page listens for these exact strings.
   */
  private static final String EVENT_PRODUCT_DETAILS = "iap.productDetails";
  private static final String EVENT_PURCHASE_SUCCESS = "iap.purchaseSuccess";
  private static final String EVENT_PURCHASE_FAIL = "iap.purchaseFail";


  /**
   * Keeps the runtime only; no billing work starts until JavaScript calls init.
   */
  public PurchaseManager(ServiceHolder runtime) {
    _runtime = runtime;
  }

  /**
   * Static entry point that reconnects the given manager's existing billing client without
   * rebuilding it.
   */
  public static void retryBillingConnectionForManager(PurchaseManager manager) {
    manager.connectBillingClient();
  }

  /**
   * The message is wrapped in double quotes so the page receives it as one string argument;
   * onPurchasesUpdated passes only fixed messages.
   */
  private void callJsPurchaseFailure(String message) {
    _runtime.triggerEvent(EVENT_PURCHASE_FAIL, "\"" + message + "\"");
  }

  /**
   * Builds the two event arguments as text, a quoted token and an array of quoted skus. Token t
   * with skus a and b gives "t", ["a","b"]; an empty sku list gives "t", [].
   */
  private void callJsPurchaseSuccess(String purchaseToken, List<String> skus) {
    String args = "\"" + purchaseToken + "\"" + ", ";
    // A comma is appended after every element except the last, so the array text has no trailing
    // separator.
    StringBuilder arrayBuilder = new StringBuilder("[");
    for (int i = 0; i < skus.size(); i++) {
      arrayBuilder.append("\"");
      arrayBuilder.append(skus.get(i));
      arrayBuilder.append("\"");
      if (i < skus.size() - 1) {
        arrayBuilder.append(",");
      }
    }
    arrayBuilder.append("]");
    args += arrayBuilder.toString();
    _runtime.triggerEvent(EVENT_PURCHASE_SUCCESS, args);
  }

  /**
   * Handles the purchase
   *
   * @param purchase Purchase to be handled
   */
  private void handlePurchase(Purchase purchase) {
    // A null entry in the purchase list is skipped, with no event sent.
    if (purchase == null) {
      return;
    }

    // The product ids covered by this one purchase; several can share a token.
    ArrayList<String> skus = purchase.a();

    JSONObject json = purchase.c;
    // Uses the "token" field when present, otherwise "purchaseToken"; if both are missing the
    // token is the empty string.
    String token = json.optString("token", json.optString("purchaseToken"));
    this.callJsPurchaseSuccess(token, skus);
  }

  /**
   * The client is built with this object as its listener, so setup, disconnect and purchase
   * callbacks all land in this class.
   */
  private void initBillingClient() {
    //Grab the activity
    MainActivity activity = _runtime.activity;
    // Without an activity there is nothing to bind billing to, so init fails here before any
    // client exists.
    if (activity == null) {
      throw new IllegalArgumentException("Please provide a valid Context.");
    }

    //Instantiate BillingClient
    _billingClient = new b_2(activity, this);

    // Connecting last ensures _billingClient is assigned before any setup callback can use it.
    connectBillingClient();
  }

  // Gets data from JS
  @JavascriptInterface
  public void addIapItem(String iapItemSku, String iapItemPlatformType) {
    // Items are only appended, so adding the same sku twice puts it in the product list twice.
    IapItem iapItem = new IapItem(iapItemSku, iapItemPlatformType);
    _iapItems.add(iapItem);
  }

  /**
   * Turns each registered item into a product entry for the details query, failing the whole init
   * on the first invalid item.
   */
  private void initProducts() {
    // A fresh list replaces any earlier one, so calling init again rebuilds from every item added
    // so far.
    _products = new ArrayList<>(_iapItems.size());
    for (IapItem item : _iapItems) {
      AJ builder = new AJ();
      builder.b = (item.getSku());
      builder.c = item.getPlatformType();
      // First-party products are rejected, they would need a serialized doc id.
      if ("first_party".equals(builder.c)) {
        // Thrown from init, so one first_party item stops every product from being built.
        throw new IllegalArgumentException(
                "Serialized doc id must be provided for first party products.");
      }

      //Checks that the Product Id and Type are set.
      if (((String) builder.b) == null) {
        throw new IllegalArgumentException("Product id must be provided.");
      }

      if (((String) builder.c) == null) {
        throw new IllegalArgumentException("Product type must be provided.");
      }

      // Built only after id and type have passed the null checks.
      m_2 product = new m_2(builder);

      _products.add(product);
    }
  }

  /**
   * Asynchronous; the result arrives in onBillingSetupFinished or onBillingServiceDisconnected.
   */
  private void connectBillingClient() {
    // Starts the connection to the billing service
    _billingClient.a(this);
  }

  /**
   * Asks for details of every product from initProducts in a single request. All outcomes,
   * including synchronous failures, are routed to onProductDetailsResponse, so the cache and page
   * event are updated in one place.
   */
  private void querySkuDetailsAsync() {
    Log.d(TAG, "querySkuDetailsAsync");

    l_2 params = new l_2();

    List<m_2> productList = _products;
    // Thrown when no items were added before init; onBillingSetupFinished catches and logs it.
    if (productList == null || productList.isEmpty()) {
      throw new IllegalArgumentException("Product list cannot be empty.");
    }

    // Collects distinct types while ignoring play_pass_subs. For example, two inapp products give
    // one type and pass, but inapp plus subs gives two and throws.
    HashSet<String> productTypes = new HashSet();
    for (m_2 product : productList) {
      if (!"play_pass_subs".equals(product.b)) {
        productTypes.add(product.b);
      }
    }
    if (productTypes.size() > 1) {
      throw new IllegalArgumentException(
              "All products should be of the same product type.");
    }
    // The product list is wrapped into the query parameters before the client checks below.
    params.a = e_2.q(productList);

    // The scheduled task gets its own parameter object that refers to the same product list.
    final l_2 paramsNew = new l_2();
    paramsNew.a = params.a;
    final PurchaseManager listener = this;
    b_2 client = (b_2) _billingClient;
    // When the client is not ready, the failure is logged and delivered straight to
    // onProductDetailsResponse with an empty list, instead of scheduling any work.
    if (!client.b()) {
      q_2 logger = client.f;
      f_2 result = r.g;
      E0_2 event = p_2.b(2, 7, result);
      ((N.e_2) logger).c(event);
      onProductDetailsResponse(result, new ArrayList<>());
      return;
    }
    // A client without product-details support fails the same way, with a different logged result.
    if (!client.p) {
      o_2.e("BillingClient", "Querying product details is not supported.");
      q_2 logger = client.f;
      f_2 result = r.l;
      E0_2 event = p_2.b(20, 7, result);
      ((N.e_2) logger).c(event);
      onProductDetailsResponse(result, new ArrayList<>());
      return;
    }
    // Schedules the query with a 30000 ms timeout and a fallback handler; a null return means it
    // could not be scheduled, and the result is built from client.e() and reported synchronously.
    if (client.g(new N.j_2(client, paramsNew, listener, 3), 30000L,
            new Qo(client, 14, listener), client.c()) == null) {
      f_2 result = client.e();
      q_2 logger = client.f;
      E0_2 event = p_2.b(25, 7, result);
      ((N.e_2) logger).c(event);
      onProductDetailsResponse(result, new ArrayList<>());
    }
  }

  /**
   * Posts a reconnect after the current delay, then doubles the delay for next time. Successive
   * waits are 1, 2, 4 … 512 seconds; the next doubling, 1,024,000 ms, is capped to 900,000 ms (15
   * minutes) and stays there until setup succeeds.
   */
  private void retryBillingServiceConnectionWithExponentialBackoff() {
    MainActivity activity = _runtime.activity;
    // The posted runnable receives this manager; the doubling below runs before it fires.
    handler.postDelayed(new androidx.activity.c_2(this, 8),
            _reconnectMilliseconds);

    _reconnectMilliseconds = Math.min(_reconnectMilliseconds * 2,
            RECONNECT_TIMER_MAX_TIME_MILLISECONDS);
  }

  @Override
  public void onBillingServiceDisconnected() {
    // Cleared first so the flag is false for the whole time until setup reports success again.
    _billingSetupComplete = false;
    retryBillingServiceConnectionWithExponentialBackoff();
  }

  @Override
  public void onBillingSetupFinished(@NonNull f_2 billingResult) {
    // Zero is the only code treated as success; any other code triggers a delayed reconnect.
    final int responseCode = billingResult.a_4;
    Log.d(TAG, "onBillingSetupFinished: " + responseCode + " "
            + billingResult.b);

    switch (responseCode) {
      case 0:
        // Resets the backoff so a later disconnect starts again at one second.
        _reconnectMilliseconds = RECONNECT_TIMER_START_MILLISECONDS;
        _billingSetupComplete = true;

        try {
          // Product details are requested on every successful setup, including after each
          // reconnect, so the cache and page event are refreshed.
          querySkuDetailsAsync();
        } catch (IllegalArgumentException e) {
          // Items that can't be queried (none added, or of mixed types) are logged, not thrown here
          Log.e(TAG, "querySkuDetailsAsync: " + e.getMessage());
        }
        break;
      default:
        // Do exponential backoff to repeat connect
        retryBillingServiceConnectionWithExponentialBackoff();
        break;
    }
  }

  /**
   * Receives the result of consumePurchase, but the body is empty, so consume outcomes never reach
   * the page.
   */
  @Override
  public void onConsumeResponse(@NonNull f_2 billingResult,
                                @NonNull String purchaseToken) {
  }

  @Override
  public void onProductDetailsResponse(@NonNull f_2 billingResult,
                                       @NonNull List<i_2> productDetailsList) {
    // Called both by the billing client and directly by querySkuDetailsAsync on synchronous
    // failure; only code 0 touches the cache or notifies the page.
    final int responseCode = billingResult.a_4;
    final String debugMessage = billingResult.b;

    // Response Debugging
    switch (responseCode) {
      case 0:
        Log.i(TAG, "onProductDetailsResponse: " + responseCode + " " +
                debugMessage);
        // A successful but empty answer is logged and sends no event, so the page never hears
        // about products that could not be found.
        if (productDetailsList.isEmpty()) {
          Log.e(TAG, "onProductDetailsResponse: " +
                  "Found null or empty SkuDetails. " +
                  "Check to see if the SKUs you requested are correctly " +
                  "published in the Google Play Console.");
        } else {
          // Notify the js side the product details available for in-app products
          JSONArray products = new JSONArray();
          // Each entry is cached before its JSON is built, so a JSON error drops the product from
          // the event but leaves it purchasable.
          for (i_2 productDetails
                  : productDetailsList) {
            // The product id is both the cache key and the sku that getPriceStr and purchase look
            // up.
            String productId = productDetails.c;
            _productDetailMap.put(productId, productDetails);
            try {
              JSONObject jsonProductDetails = new JSONObject();
              jsonProductDetails.put("sku", productId);

              // Products without a one-time price, such as subscriptions, are listed with only
              // their sku. One priced product gives [{"sku":"id","price":"…"}].
              h_2 productPrice = productDetails.a();
              if (productPrice != null) {
                jsonProductDetails.put("price", productPrice.a);
              }
              products.put(jsonProductDetails);
            } catch (JSONException e) {
              Log.e(TAG, "onProductDetailsResponse: " + e.getMessage());
            }
          }
          Log.d(TAG, "onProductDetailsResponse: " + products.toString());
          // The whole array is sent once, as one JSON text argument.
          _runtime.triggerEvent(EVENT_PRODUCT_DETAILS, products.toString());
        }
        break;
      default:
        // Failures are only logged here; the page is not notified and the cache keeps earlier
        // entries.
        Log.wtf(TAG, "onSkuDetailsResponse: " + responseCode + " "
                + debugMessage);
    }
  }

  @Override
  public void onPurchasesUpdated(@NonNull f_2 billingResult,
                                 @Nullable List<Purchase> purchases
  ) {

    // Only codes 0, 1, 5 and 7 produce a page event; any other code is logged and the page hears
    // nothing.
    int responseCode = billingResult.a_4;
    switch (responseCode) {
      case 0:
        Log.i(TAG, "onPurchasesUpdated OK: " + billingResult.b);
        // On success, each purchase becomes its own success event carrying its token and skus.
        if (purchases != null) {
          for (Purchase purchase : purchases) {
            this.handlePurchase(purchase);
          }
        } else {
          Log.d(TAG, "Null Purchase List Returned from OK response!");
        }
        break;
      // Cancel, configuration error and already-owned each send a fixed failure message to the
      // page.
      case 1:
        Log.i(TAG, "onPurchasesUpdated: User canceled the purchase");
        callJsPurchaseFailure("User canceled");
        break;
      case 5:
        Log.e(TAG, "onPurchasesUpdated: Developer error means that Google " +
                "Play does not recognize the configuration. If you are just" +
                " getting started, make sure you have configured the " +
                "application correctly in the Google Play Console. The SKU " +
                "product ID must match" +
                " and the APK you are using must be signed with release keys.");

        callJsPurchaseFailure("Developer error");
        break;
      case 7:
        Log.i(TAG, "onPurchasesUpdated: The user already owns this item");
        callJsPurchaseFailure("Item already owned");
        break;
      default:
        Log.d(TAG, "BillingResult [" + billingResult.a_4 + "]: " + billingResult.b);
    }
  }

  /**
   * Returns the cached formatted price, or null when details have not arrived yet or the product
   * has no one-time price.
   */
  @JavascriptInterface
  public String getPriceStr(String productId) {
    // Check if price data is available for product
    if (!_productDetailMap.containsKey(productId)) {
      return null;
    }
    // The key was just checked; entries are never removed, so get returns the cached details.
    i_2 productDetail = _productDetailMap.get(productId);
    h_2 productPrice = productDetail.a();
    if (productPrice != null) {
      return productPrice.a;
    }
    return null;
  }

  @JavascriptInterface
  public void consumePurchase(String purchaseToken) {
    // A null token fails immediately, before the client is touched.
    if (purchaseToken == null) {
      throw new IllegalArgumentException("Purchase token must be set");
    }

    // The consume parameters carry only the token.
    C_2 params =
            new C_2(1);
    params.b = purchaseToken;

    b_2 client = (b_2) _billingClient;
    // When the client is not ready, the failure goes straight to onConsumeResponse.
    if (!client.b()) {
      q_2 logger = client.f;
      f_2 result = r.g;
      E0_2 event = p_2.b(2, 4, result);
      ((N.e_2) logger).c(event);
      onConsumeResponse(result, params.b);
      return;
    }
    // Schedules the consume with a 30000 ms timeout and fallback; a null return is reported
    // through onConsumeResponse with the result from client.e().
    if (client.g(new N.j_2(client, params, this, 2), 30000L, new w_2(client,
            this, params, 15), client.c()) == null) {
      f_2 result = client.e();
      q_2 logger = client.f;
      E0_2 event = p_2.b(25, 4, result);
      ((N.e_2) logger).c(event);
      onConsumeResponse(result, params.b);
    }
  }

  /**
   * Must be called after every addIapItem call and before consumePurchase or purchase; the page
   * calls it.
   */
  @JavascriptInterface
  public void init() {
    // Products must exist before connecting, because a successful setup immediately queries them.
    initProducts();
    initBillingClient();
  }

  /**
   * Starts the Play purchase screen for one cached product and returns whether it was launched.
   * true means only that the screen was started; the outcome arrives later in onPurchasesUpdated.
   */
  @JavascriptInterface
  public boolean purchase(String productId) {
    // Product details are cached by onProductDetailsResponse
    if (!_productDetailMap.containsKey(productId)) {
      // Products whose details have not arrived, or were never registered, cannot be bought.
      return false;
    }
    i_2 productDetails = _productDetailMap.get(productId);

    // Use the offer token of the product's one-time offer, or of its first subscription offer.
    List<h.d> productDetailsParamsList = new ArrayList<h.d>();
    // Collects the product details and offer token for a single product entry.
    NL builder = new NL(3);
    builder.c = productDetails;
    // A product with a one-time price uses that price's offer token.
    if (productDetails.a() != null) {
      String offerToken;
      offerToken = productDetails.a().b;
      if(offerToken != null) {
        builder.d_3 = offerToken;
      }
    } else if (productDetails.h != null && productDetails.h.length() > 0) {
      // Otherwise the first subscription offer's offerIdToken is used; later offers are never
      // chosen.
      builder.d_3 = productDetails.h.optJSONObject(0).optString("offerIdToken");
    }
    // Details were just assigned from the cache, so this check does not trip here.
    i_2 builderDetails = (i_2) builder.c;
    if (builderDetails == null) {
      throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
    }
    // A subscription with no offer token cannot be bought, and this throws to the caller.
    if (builderDetails.h != null && builder.d_3 == null) {
      throw new NullPointerException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
    }
    productDetailsParamsList.add(new h.d(builder));

    // The list always holds one entry here, so the type and package checks below pass trivially
    // but still apply to longer lists.
    ArrayList productDetailsParamsList1 = new ArrayList(
            productDetailsParamsList);
    // At least one product is required
    if (productDetailsParamsList1.isEmpty()) {
      throw new IllegalArgumentException("Details of the products must be provided.");
    }
    h.d productDetailsParams = (h.d) productDetailsParamsList1.get(0);
    // Every entry after the first must match the first entry's product type unless it is
    // play_pass_subs.
    for (int i1 = 0; i1 < productDetailsParamsList1.size(); ++i1) {
      h.d productDetailsParams1 =
              (h.d) productDetailsParamsList1.get(i1);
      if (productDetailsParams1 == null) {
        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
      }
      if (i1 != 0) {
        i_2 productDetails1 = productDetailsParams1.a;
        if (!productDetails1.d.equals(
                productDetailsParams.a.d)) {
          if (!productDetails1.d.equals("play_pass_subs")) {
            throw new IllegalArgumentException("All products should have same ProductType.");
          }
        }
      }
    }
    // Package names must match the first entry's package name, unless either side is
    // play_pass_subs.
    String packageName = productDetailsParams.a.b.optString("packageName");
    for (h.d productDetailsParams2 :
            (ArrayList<h.d>) productDetailsParamsList1) {
      if (!productDetailsParams.a.d.equals("play_pass_subs")) {
        if (!productDetailsParams2.a.d.equals("play_pass_subs") && !packageName.equals(productDetailsParams2.a.b.optString("packageName"))) {
          throw new IllegalArgumentException("All products must have the same package name.");
        }
      }
    }
    // Purchase parameters with no account id, profile id, old purchase or replacement settings.
    h.e_2 params = new h.e_2();
    // True whenever the first product carries a package name, which later counts as an extra
    // parameter needing client.k.
    params.a = productDetailsParamsList1.isEmpty() ? false : !((h.d) productDetailsParamsList1.get(0)).a.b.optString("packageName").isEmpty();
    params.b = (null);
    params.c = (null);
    // Both checks test null, so neither old-purchase nor external-transaction data is ever
    // supplied and this never throws.
    boolean hasOldSkuInfo = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
    boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
    if (hasOldSkuInfo && hasExternalTransactionId) {
      throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
    }
    // All-zero subscription update settings, so no proration mode or old token is sent below.
    B1 subscriptionUpdateParams = new B1();
    subscriptionUpdateParams.c = null;
    subscriptionUpdateParams.a = 0;
    subscriptionUpdateParams.b = 0;
    subscriptionUpdateParams.d = null;
    params.d = subscriptionUpdateParams;
    // The old sku-details list stays empty, so the launch below always takes the product-details
    // branch.
    params.f = new ArrayList();
    params.g = false;
    // The product list that drives the launch.
    params.e = e_2.q(productDetailsParamsList1);

    a billingClient = _billingClient;
    Activity activity = _runtime.activity;
    b_2 client = (b_2) billingClient;

    f_2 launchResult;

    // Every failure path sets launchResult and breaks out of this labelled block, so one return
    // statement at the end handles all outcomes.
    launch:
    {
      // Without these listener fields set, no launch is attempted and result r.n is logged.
      if (client.d != null && (k_2) client.d.d != null) {
        // Each failure branch logs an event through client.f and hands the result to client.d
        // before leaving the block.
        if (!client.b()) {
          q_2 logger = client.f;
          launchResult = r.g;
          E0_2 event = p_2.b(2, 2, launchResult);
          ((N.e_2) logger).c(event);
          client.d(launchResult);
        } else {
          ArrayList skuDetailsList = new ArrayList();
          skuDetailsList.addAll(params.f);
          e_2 products = params.e;
          Iterator skuIterator = skuDetailsList.iterator();
          ro.q(skuIterator.hasNext() ? skuIterator.next() : null);
          Iterator productIterator = products.iterator();
          // The product list has at least one entry, checked earlier, so the first entry's id and
          // type name the main item being bought.
          h.d firstParams = (h.d) (productIterator.hasNext() ? productIterator.next() : null);
          i_2 firstDetails = firstParams.a;
          String firstProductId = firstDetails.c;
          String productType = firstDetails.d;

          // Subscriptions need client.i support; otherwise the launch stops with r.i.
          if (productType.equals("subs") && !client.i) {
            o_2.e("BillingClient", "Current client doesn't support subscriptions.");
            q_2 logger = client.f;
            f_2 unsupported = r.i;
            E0_2 event = p_2.b(9, 2, unsupported);
            ((N.e_2) logger).c(event);
            client.d(unsupported);
            launchResult = unsupported;
          } else {
            B1 subscriptionUpdateParams1;

            // Any account id, profile id, transaction id, proration mode or package-name flag
            // counts as extra. Because params.a is set whenever a package name exists, most
            // launches need client.k.
            boolean isExtraParams = params.b != null || params.c != null || (subscriptionUpdateParams1 = params.d).d != null || subscriptionUpdateParams1.a != 0 || subscriptionUpdateParams1.b != 0 || params.a;
            if ((isExtraParams || params.g) && !client.k) {
              o_2.e("BillingClient", "Current client doesn't support extra params for buy intent.");
              q_2 logger = client.f;
              launchResult = r.d;
              E0_2 event = p_2.b(18, 2, launchResult);
              ((N.e_2) logger).c(event);
              client.d(launchResult);
            } else if (skuDetailsList.size() > 1 && !client.o) {
              o_2.e("BillingClient", "Current client doesn't support multi-item purchases.");
              q_2 logger = client.f;
              launchResult = r.j;
              E0_2 event = p_2.b(19, 2, launchResult);
              ((N.e_2) logger).c(event);
              client.d(launchResult);
            } else if (!products.isEmpty() && !client.p) {
              o_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.");
              q_2 logger = client.f;
              launchResult = r.l;
              E0_2 event = p_2.b(20, 2, launchResult);
              ((N.e_2) logger).c(event);
              client.d(launchResult);
            } else {
              Future future;
              int codeOnFail;
              // With client.k support, a full options Bundle is built and sent; otherwise a
              // simpler request carries only the product id and type.
              if (client.k) {
                boolean pendingPurchasesEnabled = client.l;
                boolean alternativeBillingEnabled = client.s;
                String libraryVersion = client.b;
                Bundle extras = new Bundle();
                extras.putString("playBillingLibraryVersion", libraryVersion);
                // The second proration field wins over the first when both are set. With the zeros
                // set above, neither is written.
                int prorationMode = params.d.b;
                if (prorationMode != 0) {
                  extras.putInt("prorationMode", prorationMode);
                } else {
                  prorationMode = params.d.a;
                  if (prorationMode != 0) {
                    extras.putInt("prorationMode", prorationMode);
                  }
                }
                if (!TextUtils.isEmpty(params.b)) {
                  extras.putString("accountId", params.b);
                }
                if (!TextUtils.isEmpty(params.c)) {
                  extras.putString("obfuscatedProfileId", params.c);
                }
                if (params.g) {
                  extras.putBoolean("isOfferPersonalizedByDeveloper", true);
                }
                if (!TextUtils.isEmpty(null)) {
                  extras.putStringArrayList("skusToReplace",
                          new ArrayList<>(Arrays.asList(new String[]{null})));
                }
                if (!TextUtils.isEmpty((String) params.d.c)) {
                  extras.putString("oldSkuPurchaseToken", (String) params.d.c);
                }
                if (!TextUtils.isEmpty(null)) {
                  extras.putString("oldSkuPurchaseId", null);
                }
                if (!TextUtils.isEmpty((String) params.d.d)) {
                  extras.putString("originalExternalTransactionId", (String) params.d.d);
                }
                if (!TextUtils.isEmpty(null)) {
                  extras.putString("paymentsPurchaseParams", null);
                }
                if (pendingPurchasesEnabled) {
                  extras.putBoolean("enablePendingPurchases", true);
                }
                if (alternativeBillingEnabled) {
                  extras.putBoolean("enableAlternativeBilling", true);
                }
                // The old sku list is always empty here, so only the else branch runs.
                if (!skuDetailsList.isEmpty()) {
                  ArrayList<String> skuDetailsTokens = new ArrayList<>();
                  new ArrayList<>();
                  new ArrayList<>();
                  new ArrayList<>();
                  new ArrayList<>();
                  Iterator iterator = skuDetailsList.iterator();
                  if (iterator.hasNext()) {
                    ro.q(iterator.next());
                    throw null;
                  }
                  if (!skuDetailsTokens.isEmpty()) {
                    extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                  }
                  if (skuDetailsList.size() > 1) {
                    ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                    ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                    if (1 < skuDetailsList.size()) {
                      ro.q(skuDetailsList.get(1));
                      throw null;
                    }
                    extras.putStringArrayList("additionalSkus", additionalSkus);
                    extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                  }
                } else {
                  // Builds parallel lists from every product. Each offer token is added even when
                  // null, sku-details tokens and doc ids are added only when non-empty, and every
                  // product after the first goes to additionalSkus. With one product, only the
                  // offer-token list is filled.
                  ArrayList<String> additionalSkus = new ArrayList<>(products.size() - 1);
                  ArrayList<String> additionalSkuTypes = new ArrayList<>(products.size() - 1);
                  ArrayList<String> skuDetailsTokens = new ArrayList<>();
                  ArrayList<String> offerIdTokens = new ArrayList<>();
                  ArrayList<String> serializedDocIds = new ArrayList<>();
                  int itr = 0;
                  while (itr < products.size()) {
                    h.d productParam = (h.d) products.get(itr);
                    i_2 productDetails3 = productParam.a;
                    if (!productDetails3.f.isEmpty()) {
                      skuDetailsTokens.add(productDetails3.f);
                    }
                    offerIdTokens.add(productParam.b);
                    if (!TextUtils.isEmpty(productDetails3.g)) {
                      serializedDocIds.add(productDetails3.g);
                    }
                    if (itr > 0) {
                      additionalSkus.add(((h.d) products.get(itr)).a.c);
                      additionalSkuTypes.add(((h.d) products.get(itr)).a.d);
                    }
                    ++itr;
                  }
                  // Always written in this branch, so the client.m check below applies to every
                  // product-based launch.
                  extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                  if (!skuDetailsTokens.isEmpty()) {
                    extras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                  }
                  if (!serializedDocIds.isEmpty()) {
                    extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                  }
                  if (!additionalSkus.isEmpty()) {
                    extras.putStringArrayList("additionalSkus", additionalSkus);
                    extras.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                  }
                }

                // Offer-token lists need client.m support; otherwise the launch stops with r.k.
                if (extras.containsKey("SKU_OFFER_ID_TOKEN_LIST")) {
                  if (!client.m) {
                    q_2 logger = client.f;
                    launchResult = r.k;
                    E0_2 event = p_2.b(21, 2, launchResult);
                    ((N.e_2) logger).c(event);
                    client.d(launchResult);
                    break launch;
                  }
                }

                // Records whether a package name was sent, which later affects the chosen
                // apiVersion.
                boolean hasSkuPackageName = false;
                if (!TextUtils.isEmpty(firstParams.a.b.optString("packageName"))) {
                  extras.putString("skuPackageName", firstParams.a.b.optString("packageName"));
                  hasSkuPackageName = true;
                }
                if (!TextUtils.isEmpty(null)) {
                  extras.putString("accountName", null);
                }
                // A null intent is only logged and does not stop the launch.
                Intent activityIntent = activity.getIntent();
                if (activityIntent == null) {
                  o_2.e("BillingClient", "Activity's intent is null.");
                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                  String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                  extras.putString("proxyPackage", proxyPackage);
                  try {
                    extras.putString("proxyPackageVersion",
                            client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                  } catch (PackageManager.NameNotFoundException e) {
                    extras.putString("proxyPackageVersion", "package not found");
                  }
                }
                // Chosen in priority order: 17 when product details are supported and present,
                // then 15 for a package name with client.n, 9 with client.l, otherwise 6.
                int apiVersion;
                if (client.p && !products.isEmpty()) {
                  apiVersion = 17;
                } else if (client.n && hasSkuPackageName) {
                  apiVersion = 15;
                } else if (client.l) {
                  apiVersion = 9;
                } else {
                  apiVersion = 6;
                }
                // Runs the buy request on client.c with a 5000 ms timeout and no fallback.
                n_2 buyTask = new n_2(client, apiVersion, firstProductId, productType, params, extras);
                future = client.g(buyTask, 5000L, null, client.c);
                codeOnFail = 78;
              } else {
                // The simpler request sends only the first product id and type; its failure code
                // differs so logs show which path ran.
                future = client.g(new N.j_2(client, firstProductId, productType, 4), 5000L, null, client.c);
                codeOnFail = 80;
              }
              try {
                // A null future means the request could not be scheduled.
                if (future == null) {
                  q_2 logger = client.f;
                  launchResult = r.g;
                  E0_2 event = p_2.b(25, 2, launchResult);
                  ((N.e_2) logger).c(event);
                  client.d(launchResult);
                  break launch;
                }
                // Blocks the calling thread up to 5000 ms for the response Bundle; a timeout is
                // caught below.
                Bundle buyResponse = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                int buyResponseCode = o_2.a(buyResponse, "BillingClient");
                String buyDebugMessage = o_2.c(buyResponse, "BillingClient");
                // Any non-zero code from the response Bundle ends the launch with a result built
                // from that code and its message.
                if (buyResponseCode != 0) {
                  o_2.e("BillingClient", "Unable to buy item, Error response code: " + buyResponseCode);
                  launchResult = r.a(buyResponseCode, buyDebugMessage);
                  q_2 logger = client.f;
                  // Logs 23 when a response Bundle exists, otherwise the path-specific code 78 or
                  // 80.
                  E0_2 event = p_2.b(buyResponse != null ? 23 : codeOnFail, 2, launchResult);
                  ((N.e_2) logger).c(event);
                  client.d(launchResult);
                  break launch;
                }
                // The purchase screen is shown by wrapping the returned BUY_INTENT in an intent
                // for ProxyBillingActivity.
                Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                buyIntent.putExtra("BUY_INTENT", (PendingIntent) buyResponse.getParcelable("BUY_INTENT"));
                startActivityLogged(activity, buyIntent);
              } catch (TimeoutException | CancellationException e) {
                o_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                q_2 logger = client.f;
                launchResult = r.h_3;
                E0_2 event = p_2.b(4, 2, launchResult);
                ((N.e_2) logger).c(event);
                client.d(launchResult);
                break launch;
              } catch (Exception e) {
                o_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                q_2 logger = client.f;
                launchResult = r.g;
                E0_2 event = p_2.b(5, 2, launchResult);
                ((N.e_2) logger).c(event);
                client.d(launchResult);
                break launch;
              }
              // Reached only after the purchase screen was started.
              launchResult = r.f;
            }
          }
        }
      } else {
        q_2 logger = client.f;
        launchResult = r.n;
        E0_2 event = p_2.b(12, 2, launchResult);
        ((N.e_2) logger).c(event);
      }
    }


    // Only code 0 counts as launched; any other result is logged and the page gets false.
    int responseCode = launchResult.a_4;
    if (responseCode == 0) {
      return true;
    } else {
      Log.e(TAG, "launchBillingFlow error: " + responseCode + " " + launchResult.b);
      return false;
    }
  }

  /**
   * Logs a fixed marker line, then starts the given intent from the activity.
   */
  public static void startActivityLogged(Activity activity, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
    // A null intent is ignored, so purchase proceeds without starting anything.
    if (intent == null) {
      return;
    }
    activity.startActivity(intent);
  }
}
