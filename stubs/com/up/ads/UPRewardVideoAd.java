// Stand-in for the second ad SDK (not rebuilt here): it loads nothing, shows nothing and reports "not ready".
package com.up.ads;

import android.content.Context;

import com.up.ads.wrapper.video.UPRewardVideoLoadCallback;

public class UPRewardVideoAd {
    public static UPRewardVideoAd getInstance(Context context) {
        return new UPRewardVideoAd();
    }

    public void load(UPRewardVideoLoadCallback callback) {
    }

    public boolean isReady() {
        return false;
    }

    public void show(String placementId) {
    }
}
