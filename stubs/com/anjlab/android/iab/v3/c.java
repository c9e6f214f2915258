// Stand-in for the in-app billing client (not rebuilt here): it initialises and reports ready,
// and knows no purchase or subscription, so every look-up and purchase answers unpaid.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class c {

    /** Billing error code given for a purchase that this stand-in cannot make. */
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /** Owned products by id. Empty: nothing in the app writes it. */
    static final Map<String, TransactionDetails> owned = new HashMap<>();

    private final b_2 listener;

    private c(b_2 listener) {
        this.listener = listener;
    }

    public static c a(Context context, String licenseKey, b_2 listener) {
        return new c(listener);
    }

    /** Initialises, then reports billing ready. */
    public void c() {
        listener.b();
    }

    /** Purchase: an owned product is reported purchased, any other fails as unavailable. */
    public boolean a(Activity activity, String productId) {
        TransactionDetails details = owned.get(productId);
        if (details == null) {
            listener.a(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
            return false;
        }
        listener.a(productId, details);
        return true;
    }

    /** Subscription look-up: null when the subscription is not owned. */
    public TransactionDetails d(String subscriptionId) {
        return owned.get(subscriptionId);
    }

    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void d() {
    }

    public interface b_2 {
        void a();

        void a(String productId, TransactionDetails details);

        void a(int errorCode, Throwable error);

        void b();
    }
}
