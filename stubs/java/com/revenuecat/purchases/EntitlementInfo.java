// Stand-in for the RevenueCat SDK's EntitlementInfo (a billing service that can't be had here):
// only the members the app calls. Only test code in this package makes one.
package com.revenuecat.purchases;

import java.util.Date;

public final class EntitlementInfo {
    private final String identifier;
    private final String productIdentifier;
    private final Date expirationDate;

    EntitlementInfo(String identifier, String productIdentifier, Date expirationDate) {
        this.identifier = identifier;
        this.productIdentifier = productIdentifier;
        this.expirationDate = expirationDate;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }
}
