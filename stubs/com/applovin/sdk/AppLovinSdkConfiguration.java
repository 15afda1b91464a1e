// Stand-in for AppLovin's AppLovinSdkConfiguration: what onSdkInitialized hands over (the app reads nothing of it).
package com.applovin.sdk;

/**
 * This is empty here, while the real configuration reports details such as getCountryCode.
 */
public final class AppLovinSdkConfiguration {
}
