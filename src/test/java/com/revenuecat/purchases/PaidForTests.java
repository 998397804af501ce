package com.revenuecat.purchases;

import com.revenuecat.purchases.interfaces.UpdatedPurchaserInfoListener;

import org.robolectric.util.ReflectionHelpers;

import java.util.Date;

/**
 * Test code only: sets the billing stand-in's state paid with one active plan, or unpaid again
 * (null), and tells the app's purchaser listener, as a finished purchase would.
 */
public class PaidForTests {

    public static void set(String plan, String sku, Date expiry) {
        EntitlementInfo entitlement = plan == null ? null : new EntitlementInfo(plan, sku, expiry);
        ReflectionHelpers.setStaticField(Purchases.class, "paidEntitlement", entitlement);
        Purchases purchases = ReflectionHelpers.getStaticField(Purchases.class, "sharedInstance");
        UpdatedPurchaserInfoListener listener = purchases == null ? null : ReflectionHelpers.<UpdatedPurchaserInfoListener>getField(purchases, "updatedPurchaserInfoListener");
        if (listener != null) listener.onReceived(new PurchaserInfo(new EntitlementInfos(entitlement)));
    }
}
