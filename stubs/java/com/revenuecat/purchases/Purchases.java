// Stand-in for the RevenueCat SDK's Purchases (a billing service that can't be had here): only the
// members the app calls. There is no store and no backend, so it answers UNPAID: the purchaser
// holds no active entitlement, whatever key, app user id, setting or date the app uses, and every
// purchase fails with an error. The current offering lists RevenueCat's two standard packages
// ($rc_monthly, $rc_annual) so the app has plans to offer. Listeners are answered at once on the
// calling thread. The purchaser's entitlement is held in paidEntitlement, which nothing here sets.
package com.revenuecat.purchases;

import android.app.Activity;
import android.content.Context;

import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;
import com.revenuecat.purchases.interfaces.UpdatedPurchaserInfoListener;

import java.util.Arrays;

public final class Purchases {
    private static Purchases sharedInstance;
    private static EntitlementInfo paidEntitlement;

    private UpdatedPurchaserInfoListener updatedPurchaserInfoListener;

    private Purchases() {
    }

    public static void setDebugLogsEnabled(boolean enabled) {
    }

    public static Purchases configure(Context context, String apiKey, String appUserID) {
        sharedInstance = new Purchases();
        return sharedInstance;
    }

    public static Purchases getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("There is no singleton instance. "
                    + "Make sure you configure Purchases before trying to get the default instance.");
        }
        return sharedInstance;
    }

    public void setUpdatedPurchaserInfoListener(UpdatedPurchaserInfoListener listener) {
        updatedPurchaserInfoListener = listener;
    }

    public void getPurchaserInfo(ReceivePurchaserInfoListener listener) {
        listener.onReceived(new PurchaserInfo(new EntitlementInfos(paidEntitlement)));
    }

    public void getOfferings(ReceiveOfferingsListener listener) {
        listener.onReceived(new Offerings(new Offering(Arrays.asList(
                new Package("$rc_monthly"), new Package("$rc_annual")))));
    }

    public void purchasePackage(Activity activity, Package packageToPurchase, MakePurchaseListener listener) {
        listener.onError(new PurchasesError("There was a problem with the store."), false);
    }
}
