// Stand-in for the RevenueCat SDK's ReceiveOfferingsListener (a billing service that can't be had
// here): the callbacks SubscriptionAppActivity implements.
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchasesError;

public interface ReceiveOfferingsListener {
    void onReceived(Offerings offerings);

    void onError(PurchasesError error);
}
