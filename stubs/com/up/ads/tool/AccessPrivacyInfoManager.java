// Stand-in for the second ad SDK (not rebuilt here): it loads nothing, shows nothing and reports "not ready".
package com.up.ads.tool;

public class AccessPrivacyInfoManager {
    public enum UPAccessPrivacyInfoStatusEnum {
        UPAccessPrivacyInfoStatusAccepted
    }
}
