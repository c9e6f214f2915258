// Stand-in for the ad SDK (not rebuilt here): it loads nothing, shows nothing and reports "not loaded".
package com.google.android.gms.ads.formats;

import java.util.List;

public interface NativeContentAd extends NativeAd {
    CharSequence getHeadline();

    CharSequence getBody();

    CharSequence getCallToAction();

    CharSequence getAdvertiser();

    List<Image> getImages();

    Image getLogo();

    interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
