// Stand-in for the ad SDK (not rebuilt here): it loads nothing, shows nothing and reports "not loaded".
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public interface NativeAppInstallAd extends NativeAd {
    VideoController getVideoController();

    CharSequence getHeadline();

    CharSequence getBody();

    CharSequence getCallToAction();

    Image getIcon();

    List<Image> getImages();

    CharSequence getPrice();

    CharSequence getStore();

    Double getStarRating();

    interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
