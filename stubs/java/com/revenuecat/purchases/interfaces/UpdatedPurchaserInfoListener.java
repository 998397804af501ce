// Stand-in for the RevenueCat SDK's UpdatedPurchaserInfoListener (a billing service that can't be
// had here): the callback HomeActivity implements.
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.PurchaserInfo;

public interface UpdatedPurchaserInfoListener {
    void onReceived(PurchaserInfo purchaserInfo);
}
