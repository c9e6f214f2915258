// Stand-in for the second ad SDK (not rebuilt here): it loads nothing, shows nothing and reports "not ready".
package com.up.ads;

import android.app.Activity;

import com.up.ads.wrapper.interstitial.UPInterstitialLoadCallback;

public class UPInterstitialAd {
    public UPInterstitialAd(Activity activity, String placementId) {
    }

    public void load(UPInterstitialLoadCallback callback) {
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
