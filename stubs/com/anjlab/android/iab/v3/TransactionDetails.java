// Stand-in for the billing client's transaction record: the purchase info (e), its data (c)
// and whether the subscription renews (h).
package com.anjlab.android.iab.v3;

public class TransactionDetails {

    public final PurchaseInfo e;

    public TransactionDetails(boolean autoRenewing) {
        e = new PurchaseInfo(autoRenewing);
    }

    public static class PurchaseInfo {
        public final PurchaseData c;

        PurchaseInfo(boolean autoRenewing) {
            c = new PurchaseData(autoRenewing);
        }
    }

    public static class PurchaseData {
        public final boolean h;

        PurchaseData(boolean autoRenewing) {
            h = autoRenewing;
        }
    }
}
