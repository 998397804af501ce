package com.revenuecat.purchases;

import java.util.Date;

/** Test code only: sets the billing stand-in paid with one active plan, or unpaid again (null). */
public class PaidForTests {

    public static void set(String plan, String sku, Date expiry) {
        Purchases.setPaidEntitlementForTests(plan == null ? null : new EntitlementInfo(plan, sku, expiry));
    }
}
