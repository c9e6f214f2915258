// Stand-in for the second ad SDK (not rebuilt here): it loads nothing, shows nothing and reports "not ready".
package com.up.ads;

import android.content.Context;

import com.up.ads.tool.AccessPrivacyInfoManager;

public class UPAdsSdk {
    private static boolean inited;

    public static boolean isInited() {
        return inited;
    }

    /** Answers that the user is outside the European Union. */
    public static void isEuropeanUnionUser(Context context, UPEuropeanUnionUserCheckCallBack callBack) {
        callBack.isEuropeanUnionUser(false);
    }

    public static void updateAccessPrivacyInfoStatus(Context context,
            AccessPrivacyInfoManager.UPAccessPrivacyInfoStatusEnum status) {
    }

    public static void init(Context context, UPAdsGlobalZone zone) {
        inited = true;
    }

    public interface UPEuropeanUnionUserCheckCallBack {
        void isEuropeanUnionUser(boolean isEuropeanUnionUser);
    }

    public enum UPAdsGlobalZone {
        UPAdsGlobalZoneForeign
    }
}
