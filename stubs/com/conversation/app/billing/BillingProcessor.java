// Stand-in for the in-app billing library's BillingProcessor: it never connects to a store, so it
// never initializes, owns nothing and unlocks nothing. A test can still play a purchase through
// eventHandler.onProductPurchased, as the store would.
package com.conversation.app.billing;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.preference.PreferenceManager;

public class BillingProcessor {

    public interface BillingHandler {
        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onProductPurchased(String productId, TransactionDetails details);

        void onBillingInitialized();
    }

    public Context context;
    public String contextPackageName;
    public BillingHandler eventHandler;
    // No store connection is ever made, so these stay null.
    public BillingService billingService;
    public ServiceConnection serviceConnection;
    public BillingCache cachedProducts = new BillingCache();
    public BillingCache cachedSubscriptions = new BillingCache();

    public BillingProcessor(Context context, String licenseKey, BillingHandler handler) {
        this.context = context;
        this.contextPackageName = context.getPackageName();
        this.eventHandler = handler;
    }

    // Unpaid: no product is ever owned.
    public boolean isPurchased(String productId) {
        return false;
    }

    // Never bound to a store, so purchases never start.
    public boolean isInitialized() {
        return false;
    }

    public String getPreferencesBaseKey() {
        return contextPackageName + "_preferences";
    }

    public void saveString(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public void reportBillingError(int errorCode, Throwable error) {
        if (eventHandler != null) {
            eventHandler.onBillingError(errorCode, error);
        }
    }

    // No store to ask: the caches stay empty.
    public void loadOwnedPurchasesFromGoogle() {
    }

    public TransactionDetails getPurchaseTransactionDetails(String productId, BillingCache cache) {
        return null;
    }

    public boolean checkMerchant(TransactionDetails details) {
        return false;
    }

    // No purchase flow is ever started, so no result belongs to billing.
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
