// Stand-in for Google Play Billing's Purchase (a billing service that can't be had here): only the
// type RevenueCat's MakePurchaseListener names. The billing stand-in never completes a purchase,
// so none is ever made.
package com.android.billingclient.api;

public final class Purchase {
    private Purchase() {
    }
}
