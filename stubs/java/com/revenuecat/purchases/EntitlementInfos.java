// Stand-in for the RevenueCat SDK's EntitlementInfos (a billing service that can't be had here):
// only the member the app calls. It holds at most the one entitlement a test has set.
package com.revenuecat.purchases;

import java.util.Collections;
import java.util.Map;

public final class EntitlementInfos {
    private final Map<String, EntitlementInfo> active;

    EntitlementInfos(EntitlementInfo entitlement) {
        active = entitlement == null ? Collections.<String, EntitlementInfo>emptyMap()
                : Collections.singletonMap(entitlement.getIdentifier(), entitlement);
    }

    public Map<String, EntitlementInfo> getActive() {
        return active;
    }
}
