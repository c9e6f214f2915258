// Stand-in for the second ad SDK (not rebuilt here): it loads nothing, shows nothing and reports "not ready".
package com.up.ads.wrapper.interstitial;

public interface UPInterstitialLoadCallback {
    void onLoadSuccessed(String placementId);

    void onLoadFailed(String placementId);
}
