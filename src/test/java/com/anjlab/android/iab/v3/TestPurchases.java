package com.anjlab.android.iab.v3;

/** Test code only: marks a product as owned in the billing stand-in. */
public class TestPurchases {
    public static void own(String productId) {
        c.owned.put(productId, new TransactionDetails(true));
    }

    public static void clear() {
        c.owned.clear();
    }
}
