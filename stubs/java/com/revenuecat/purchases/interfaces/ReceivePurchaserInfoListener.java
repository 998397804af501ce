// Stand-in for the RevenueCat SDK's ReceivePurchaserInfoListener (a billing service that can't be
// had here): the callbacks CheckSubsStatus implements.
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.PurchasesError;

public interface ReceivePurchaserInfoListener {
    void onReceived(PurchaserInfo purchaserInfo);

    void onError(PurchasesError error);
}
