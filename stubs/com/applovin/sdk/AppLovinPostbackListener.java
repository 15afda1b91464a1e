// Stand-in for AppLovin's AppLovinPostbackListener: the postback service's report.
package com.applovin.sdk;

public interface AppLovinPostbackListener {
    void onPostbackSuccess(String url);

    void onPostbackFailure(String url, int errorCode);
}
