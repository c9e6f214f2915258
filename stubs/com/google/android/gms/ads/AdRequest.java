// Stand-in for the ad SDK (not rebuilt here): it loads nothing, shows nothing and reports "not loaded".
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
