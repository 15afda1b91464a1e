package com.garmeria.webview.ads;

import app.ads.AdCallback;
import app.ads.AppOpenAdListener;
import app.ads.BannerAdListener;
import app.ads.InterstitialAdListener;
import app.ads.SdkInitListener;
import app.webview.LegalLinks;
import app.webview.ServiceHolder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.applovin.sdk.AppLovinSdkUtils;
import com.garmeria.webview.AdsConfig;

import java.util.ArrayList;

/**
 * MAX Ad Manager - Quản lý quảng cáo MAX (AppLovin)
 *
 * <p>Class này hoạt động như một wrapper cho MAX SDK,
 * cung cấp API đơn giản hóa cho việc hiển thị các loại quảng cáo khác nhau:
 *
 * <p><b>Các loại quảng cáo được hỗ trợ:</b>
 * <ul>
 *   <li>Banner Ad - Hiển thị ở dưới cùng màn hình</li>
 *   <li>Interstitial Ad - Hiển thị toàn màn hình</li>
 *   <li>App Open Ad - Hiển thị khi ứng dụng được mở</li>
 * </ul>
 *
 * <p><b>Tích hợp:</b>
 * <ul>
 *   <li>Các phương thức show* được gọi từ WebView qua JavascriptInterface</li>
 *   <li>Hiển thị App Open Ad trong onStart</li>
 * </ul>
 *
 */
@Keep
public class MaxAdManager implements DefaultLifecycleObserver {

// ------------------------- Fields ------------------------- //

  // ------------------------- MAX Ad Units ------------------------- //
  private AppOpenAdListener _appOpenAd;

  private InterstitialAdListener _interAd;

  private BannerAdListener _bannerAd;

  private Context _context;
  private ServiceHolder _runtime;

  // ------------------------- End Fields ------------------------- //

// ------------------------- Initialization ------------------------- //

  // ------------------------- Static Forwarding Methods ------------------------- //
  // Các phương thức tĩnh này dùng để forward callback về MaxAdManager

  // Forward inter ad result về manager để invoke callback
  public static void forwardInterAdResult(MaxAdManager manager, int callbackId, boolean result) {
    manager.reportInterResult(callbackId, result);
  }

  /**
   * Same as the inter variant. The WebView receives the result as the string "true" or "false".
   */
  public static void forwardOpenAdResult(MaxAdManager adManager, int callbackId, boolean result) {
    adManager.reportOpenResult(callbackId, result);
  }

  // ------------------------- End Initialization ------------------------- //

  /**
   * Khởi tạo tất cả các đơn vị quảng cáo từ cấu hình.
   *
   * <p><b>Lưu ý:</b> Banner Ad được khởi tạo riêng bằng {@link #getBanner()}
   */
  public final void initAdUnits() {
    // Call this only after initMaxAd has set _runtime and _context; otherwise this line throws
    // NullPointerException.
    AdsConfig config = _runtime.gameConfig.getAds();
    if (config == null) {
      Log.e("MaxAdManager","Ads config is null");
      return;
    }
    // App Open Ad
    String appOpenAdUnitId = config.getOpen();
    // A missing or empty id leaves _appOpenAd null. onStart then only logs, and showOpenAd answers
    // "false".
    if (appOpenAdUnitId != null && !appOpenAdUnitId.isEmpty()) {
      Log.d("MaxAdManager","init open ad");
      _appOpenAd = new AppOpenAdListener(appOpenAdUnitId, _context);
      _appOpenAd.appOpenAd.loadAd();
    }

    // Interstitial Ad
    String interAdUnitId = config.getInter();
    // A missing or empty id leaves _interAd null, so showInterAd answers "false" at once.
    if (interAdUnitId != null && !interAdUnitId.isEmpty()) {
      Log.d("MaxAdManager","init inter ad");
      _interAd = new InterstitialAdListener(interAdUnitId, _runtime.activity);
      _interAd.interstitialAd.loadAd();
    }


    // The banner has no id check here. It is created, attached hidden, and loaded whenever the
    // config is present.
    getBanner().adView.loadAd();
  }

  /**
   * Phương thức riêng để invoke callback cho inter ad.
   */
  private void reportInterResult(int callbackId, boolean result) {
    _runtime.invokeCallback(callbackId, result?"true":"false");
  }

  /**
   * Phương thức riêng để invoke callback cho open ad.
   */
  private void reportOpenResult(int callbackId, boolean result) {
    _runtime.invokeCallback(callbackId, result?"true":"false");
  }

  /**
   * Lấy hoặc tạo banner ad.
   *
   * <p>Banner ad được tạo lazy với các thiết lập mặc định:
   * <ul>
   *   <li>Vị trí: Dưới cùng màn hình</li>
   *   <li>Chiều cao: 90dp trên tablet, 50dp trên phone</li>
   * </ul>
   *
   * @return Banner ad instance hoặc null nếu không có config
   */
  @Nullable
  public BannerAdListener getBanner() {
    // Trả về banner đã tạo nếu có (lazy initialization)
    if (_bannerAd != null) {
      return _bannerAd;
    }

    // Lấy cấu hình banner
    AdsConfig config = _runtime.gameConfig.getAds();
    if (config == null) {
      // Null is returned only when no banner exists yet and there is no ads config.
      return null;
    }

    Log.d("MaxAdManager","init banner ad");
    // Tạo banner mới
    String bannerAdUnitId = config.getBanner();
    BannerAdListener bannerAd = new BannerAdListener();
    MaxAdView adView = new MaxAdView(bannerAdUnitId, _context);
    bannerAd.adView = adView;
    adView.setListener(bannerAd);
    adView.setRevenueListener(bannerAd);

    // Cấu hình kích thước: 90dp trên tablet, 50dp trên phone
    final boolean isTablet = AppLovinSdkUtils.isTablet(_context);
    // Worked example: on a phone at density 2.0, 50dp is 100px; on a tablet at density 3.0, 90dp
    // is 270px.
    final int heightDp = isTablet ? 90 : 50;
    int heightPx = AppLovinSdkUtils.dpToPx(_context, heightDp);

    // With Gravity.BOTTOM, the full-width strip is pinned to the bottom of android.R.id.content.
    // It is drawn over the existing content instead of shrinking it.
    adView.setLayoutParams(
        new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            heightPx,
            Gravity.BOTTOM));

    // Cấu hình UI
    adView.setBackgroundColor(Color.BLACK);
    adView.setVisibility(View.GONE); // Ẩn ban đầu
    _bannerAd = bannerAd;

    // Thêm banner vào view hierarchy
    final ViewGroup rootView = (ViewGroup) _runtime.activity.findViewById(android.R.id.content);
    // getBanner returns the cached banner on later calls, so this view is added to the content
    // root only once. Adding a view that already has a parent throws IllegalStateException.
    rootView.addView(_bannerAd.adView);
    return _bannerAd;
  }

  // ------------------------- End Ad Units ------------------------- //

// ------------------------- Ad SDK Initialization ------------------------- //
  /**
   * Khởi tạo MAX SDK với các cấu hình cần thiết.
   */
  public void initMaxAd(ServiceHolder runtime) {
    // These two fields must be set first. getSdk, initAdUnits, getBanner and every callback path
    // read them, and before this call they are null.
    _runtime = runtime;
    _context = runtime.activity;

    final ArrayList<String> testDeviceAdvertisingIds = new ArrayList<>();
    testDeviceAdvertisingIds.add("YOUR_TEST_DEVICE_ADVERTISING_ID");
    final AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration
        .builder("YOUR_APPLOVIN_SDK_KEY", _context)
        .setMediationProvider("max")
        .setTestDeviceAdvertisingIds(testDeviceAdvertisingIds)
        .build();

    // Cấu hình SDK settings
    final AppLovinSdkSettings settings = getSdk().getSettings();
    settings.setVerboseLogging(true);

    // Cấu hình Terms & Privacy Policy
    settings.getTermsAndPrivacyPolicyFlowSettings().setEnabled(true);
    settings.getTermsAndPrivacyPolicyFlowSettings().setPrivacyPolicyUri(LegalLinks.privacyUrl);
    settings.getTermsAndPrivacyPolicyFlowSettings().setTermsOfServiceUri(LegalLinks.termsUrl);

    // Khởi tạo SDK
    Log.d("MaxAdManager","start initMaxAd");
    // The listener receives this manager, so it can reach it once the SDK has finished
    // initializing.
    getSdk().initialize(initConfig, new SdkInitListener(this));
  }

  /**
   * Lấy MAX SDK instance.
   */
  private AppLovinSdk getSdk() {
    return AppLovinSdk.getInstance(_context);
  }

  // ------------------------- End SDK Initialization ------------------------- //

// ------------------------- Lifecycle Methods ------------------------- //

  @Override
  public void onCreate(@NonNull LifecycleOwner owner) {}

  @Override
  public void onStart(@NonNull LifecycleOwner owner) {
    // Hiển thị App Open Ad khi ứng dụng được mở
    if (_appOpenAd != null) {
      // ON_START fires every time the owner becomes visible, including on return from the
      // background. With a null callback, nothing is reported to the WebView.
      _appOpenAd.showAdWhenReady(null);
      Log.d("MaxAdManager","onStart");
    } else {
      Log.d("MaxAdManager","onStart: _appOpenAd is null");
    }
  }

  @Override
  public void onResume(@NonNull LifecycleOwner owner) {}

  @Override
  public void onPause(@NonNull LifecycleOwner owner) {

  }

  @Override
  public void onStop(@NonNull LifecycleOwner owner) {}

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {

  }

  // ------------------------- End Lifecycle Methods ------------------------- //

// ------------------------- Ad APIs ------------------------- //
  /**
   * Hiển thị Interstitial Ad.
   *
   * <p>Nếu ad chưa sẵn sàng thì tải lại và gọi về WebView với kết quả false.
   *
   * @param callbackId ID của callback để gọi về WebView
   */
  @JavascriptInterface
  public void showInterAd(int callbackId) {
    if (_interAd == null) {
      _runtime.invokeCallback(callbackId, "false");
      return;
    }
    // Loại 1: inter ad
    AdCallback adListenerCallback = new AdCallback(this, callbackId, 1);

    MaxInterstitialAd interstitialAd = _interAd.interstitialAd;
    if (interstitialAd.isReady()) {
      // The callback is set before showAd so the listener holds this call's callback. Each call
      // overwrites the previous one.
      _interAd.callback = adListenerCallback;
      interstitialAd.showAd((Activity) null);
    } else {
      // If the ad is not ready, a reload is requested and the page gets false straight away. It
      // has to call showInterAd again later.
      interstitialAd.loadAd();

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        adListenerCallback.deliver(false);
      } else {
        adListenerCallback.deliver(false);
      }
    }
  }

  /**
   * Hiển thị App Open Ad.
   *
   * @param callbackId ID của callback để gọi về WebView
   */
  @JavascriptInterface
  public void showOpenAd(int callbackId) {
    if (_appOpenAd != null) {
      // Loại 0: open ad
      AdCallback adListenerCallback =
          new AdCallback(this, callbackId, 0);
      _appOpenAd.showAdWhenReady(adListenerCallback);
    } else {
      // Reached when no open-ad unit was configured; the answer is delivered synchronously.
      _runtime.invokeCallback(callbackId, "false");
    }
  }

}
