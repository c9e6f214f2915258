/*
 * Offers monthly and yearly subscription buttons backed by the billingProcessor field. Until b()
 * has set billingReady, clicks are refused with a toast; after that, each button passes its
 * subscription id string to billingProcessor. The callbacks either set the subscribed preference
 * or show an error toast. Activity results go to billingProcessor before the superclass.
 */
package com.eltadex.phonecooler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.anjlab.android.iab.v3.c;
import com.eltadex.phonecooler.R;
import com.eltadex.phonecooler.preferences.AppPreferences;

/**
 * Monthly and yearly subscriptions, through billing. A completed one makes the user premium.
 */
public class UpgradeProActivity extends AppCompatActivity implements View.OnClickListener, c.b_2 {

    private c billingProcessor;
    /**
     * Stays false until b() runs; onClick checks it before any billing call.
     */
    private boolean billingReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
        findViewById(R.id.btnMonthly).setOnClickListener(this);
        findViewById(R.id.btnYearly).setOnClickListener(this);
        // This activity is passed twice, the second time as the c.b_2 handler whose methods
        // follow.
        billingProcessor = c.a(this, getString(R.string.BASE64_LICENSE_KEY), this);
        billingProcessor.c();
    }

    @Override
    public void onClick(View view) {
        if (!billingReady) {
            Toast.makeText(this, getString(R.string.billing_not_initialized), Toast.LENGTH_SHORT).show();
        } else if (view.getId() == R.id.btnMonthly) {
            billingProcessor.a(this, getString(R.string.SUBSCRIPTION_ID_MONTH));
        } else {
            // Only the two subscription buttons have this listener, so any click that is not
            // btnMonthly is btnYearly.
            billingProcessor.a(this, getString(R.string.SUBSCRIPTION_ID_YEAR));
        }
    }

    @Override
    public void a() {

    }

    @Override
    public void a(@NonNull String productId, @Nullable TransactionDetails details) {
        // Sets the subscribed flag for whatever productId arrives; AppPreferences.isPremium reads
        // this flag.
        AppPreferences.setSubscribed(this, true);
        Toast.makeText(this, getString(R.string.thank_you_purchased), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(int i, @Nullable Throwable throwable) {
        Toast.makeText(this, getString(R.string.billing_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b() {
        billingReady = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass only sees results that billingProcessor's a call reports as not handled.
        if (!billingProcessor.a(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        billingProcessor.d();
        super.onDestroy();
    }
}
