// Stand-in for the RevenueCat SDK's Offerings (a billing service that can't be had here): only the
// member the app calls.
package com.revenuecat.purchases;

public final class Offerings {
    private final Offering current;

    Offerings(Offering current) {
        this.current = current;
    }

    public Offering getCurrent() {
        return current;
    }
}
