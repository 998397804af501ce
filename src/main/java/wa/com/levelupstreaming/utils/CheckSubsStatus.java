package wa.com.levelupstreaming.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import java.util.Iterator;

import wa.com.levelupstreaming.Activities.SubscriptionAppActivity;
import wa.com.levelupstreaming.MyApplication;

/**
 * Asks RevenueCat for the purchaser's state and fills MyApplication's activeSkuID,
 * currentActiveSubsPlan and activePlanEndDate from the first active entitlement, or clears them
 * when none is active. With no active plan, showPlans opens SubscriptionAppActivity: HomeActivity
 * passes true (on create and on purchaser updates); PlayerActivity passes false from onResume,
 * which also runs on the return from that screen, so there it only refreshes the state.
 */
public class CheckSubsStatus {
    private static final String TAG = "CheckSubsStatus";

    public CheckSubsStatus(final Context context, final boolean showPlans) {
        final MyApplication myApplication = (MyApplication) context.getApplicationContext();
        Purchases.getSharedInstance().getPurchaserInfo(new ReceivePurchaserInfoListener() {
            @Override
            public void onReceived(PurchaserInfo purchaserInfo) {
                Iterator<EntitlementInfo> active = purchaserInfo.getEntitlements().getActive().values().iterator();
                EntitlementInfo entitlement = active.hasNext() ? active.next() : null;
                myApplication.currentActiveSubsPlan = entitlement == null ? null : entitlement.getIdentifier();
                myApplication.activeSkuID = entitlement == null ? null : entitlement.getProductIdentifier();
                myApplication.activePlanEndDate = entitlement == null ? null : entitlement.getExpirationDate();
                if (entitlement == null && showPlans) {
                    context.startActivity(new Intent(context, SubscriptionAppActivity.class));
                }
            }

            @Override
            public void onError(PurchasesError error) {
                Log.e(TAG, "Purchaser info error: " + error.getMessage());
            }
        });
    }
}
