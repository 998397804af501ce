// Stand-in for the RevenueCat SDK's PurchaserInfo (a billing service that can't be had here): only
// the member the app calls.
package com.revenuecat.purchases;

public final class PurchaserInfo {
    private final EntitlementInfos entitlements;

    PurchaserInfo(EntitlementInfos entitlements) {
        this.entitlements = entitlements;
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }
}
