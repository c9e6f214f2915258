// Stand-in for the second ad SDK (not rebuilt here): it loads nothing, shows nothing and reports "not ready".
package com.up.ads;

import android.content.Context;

public class UPRewardVideoAd {
    public static UPRewardVideoAd getInstance(Context context) {
        return new UPRewardVideoAd();
    }

    public boolean isReady() {
        return false;
    }

    public void show(String placementId) {
    }
}
