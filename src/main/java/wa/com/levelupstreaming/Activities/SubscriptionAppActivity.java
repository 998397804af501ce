/*
 * Builds the subscription screen in two steps. onCreate fills the status line at once from the
 * plan fields held in the MyApplication instance. It then asks RevenueCat for offerings and, when
 * they arrive, adds one button per available package to the plans layout. A package button calls
 * purchase, which hands the package to RevenueCat; success closes the screen, and any failure
 * other than a user cancellation shows the error. Nothing here writes the plan fields, so the
 * status line shows whatever was stored before the screen opened.
 */
package wa.com.levelupstreaming.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;

import java.text.DateFormat;

import wa.com.levelupstreaming.MyApplication;
import wa.com.levelupstreaming.R;

/**
 * Shows the plan CheckSubsStatus left in MyApplication and a button per package of RevenueCat's
 * current offering. A finished purchase closes the screen; HomeActivity's purchaser listener then
 * refreshes the state.
 */
public class SubscriptionAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription);
        findViewById(R.id.imgback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The cast requires the manifest's application class to be MyApplication; otherwise it
        // throws ClassCastException.
        MyApplication myApplication = (MyApplication) getApplicationContext();
        TextView txtStatus = findViewById(R.id.txt_subscription_status);
        if (myApplication.currentActiveSubsPlan == null) {
            txtStatus.setText(R.string.subscription_none);
        } else {
            // The string resource takes three arguments in this order: plan, product id and end
            // date. A missing end date prints "-", and a date prints in the device locale's
            // default date style.
            txtStatus.setText(getString(R.string.subscription_active, myApplication.currentActiveSubsPlan,
                    myApplication.activeSkuID, myApplication.activePlanEndDate == null ? "-"
                            : DateFormat.getDateInstance().format(myApplication.activePlanEndDate)));
        }

        final LinearLayout llPlans = findViewById(R.id.ll_plans);
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
            @Override
            public void onReceived(Offerings offerings) {
                // With no current offering the plans layout stays empty and no message is shown.
                if (offerings.getCurrent() == null) {
                    return;
                }
                // Each button is labelled with the package identifier, and buttons are added in
                // the order RevenueCat lists the packages. plan is final, so each listener keeps
                // its own package.
                for (final Package plan : offerings.getCurrent().getAvailablePackages()) {
                    Button button = new Button(SubscriptionAppActivity.this);
                    button.setText(plan.getIdentifier());
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            purchase(plan);
                        }
                    });
                    llPlans.addView(button);
                }
            }

            @Override
            public void onError(PurchasesError error) {
                Toast.makeText(SubscriptionAppActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    void purchase(Package plan) {
        Purchases.getSharedInstance().purchasePackage(this, plan, new MakePurchaseListener() {
            @Override
            public void onCompleted(Purchase purchase, PurchaserInfo purchaserInfo) {
                finish();
            }

            @Override
            public void onError(PurchasesError error, boolean userCancelled) {
                // A user cancellation is silent; any other failure leaves the screen open and
                // shows the message as a short toast.
                if (!userCancelled) {
                    Toast.makeText(SubscriptionAppActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
