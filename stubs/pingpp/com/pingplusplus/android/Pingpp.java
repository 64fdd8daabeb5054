package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the payment vendor's client (no payment channel can be had here). createPayment
 * starts PaymentActivity for a result with request code REQUEST_CODE_PAYMENT; it always answers
 * that nothing was paid (see PaymentActivity).
 */
public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 241;

    private Pingpp() {
    }

    /**
     * Starts the payment of a charge (the JSON text the app's server made).
     */
    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("charge", charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
