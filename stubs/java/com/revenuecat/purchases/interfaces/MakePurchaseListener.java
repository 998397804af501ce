// Stand-in for the RevenueCat SDK's MakePurchaseListener (a billing service that can't be had
// here): the callbacks SubscriptionAppActivity implements (the SDK puts onError in a
// PurchaseErrorListener super-interface).
package com.revenuecat.purchases.interfaces;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.PurchasesError;

public interface MakePurchaseListener {
    void onCompleted(Purchase purchase, PurchaserInfo purchaserInfo);

    void onError(PurchasesError error, boolean userCancelled);
}
