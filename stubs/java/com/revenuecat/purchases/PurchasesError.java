// Stand-in for the RevenueCat SDK's PurchasesError (a billing service that can't be had here):
// only the member the app calls.
package com.revenuecat.purchases;

public final class PurchasesError {
    private final String message;

    PurchasesError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
