// Stand-in for the ad SDK (not rebuilt here): it loads nothing, shows nothing and reports "not loaded".
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
