// Stand-in for the RevenueCat SDK's Package (a billing service that can't be had here): only the
// member the app calls. There is no store, so a package has no product details.
package com.revenuecat.purchases;

public final class Package {
    private final String identifier;

    Package(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
