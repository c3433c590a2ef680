// Stand-in for the in-app billing library's BillingProcessor: it is initialized once created, with
// a billing-service stand-in that answers every buy request unpaid (RESPONSE_CODE 3, billing
// unavailable), so it owns nothing and unlocks nothing. A test can still play a purchase: put the
// product in cachedProducts and call eventHandler.onProductPurchased, as the store would.
package com.conversation.app.billing;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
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
    // No store connection is bound, so serviceConnection stays null.
    public BillingService billingService;
    public ServiceConnection serviceConnection;
    public BillingCache cachedProducts;
    public BillingCache cachedSubscriptions;

    public BillingProcessor(Context context, String licenseKey, BillingHandler handler) {
        this.context = context;
        this.contextPackageName = context.getPackageName();
        this.eventHandler = handler;
        this.cachedProducts = new BillingCache(context, getPreferencesBaseKey() + ".products.cache");
        this.cachedSubscriptions = new BillingCache(context, getPreferencesBaseKey() + ".subscriptions.cache");
        // The store sells nothing here: every buy request answers billing unavailable.
        this.billingService = (apiVersion, packageName, productId, type, developerPayload) -> {
            Bundle response = new Bundle();
            response.putInt("RESPONSE_CODE", 3);
            return response;
        };
    }

    // Owned only when a test has put the product in the cache.
    public boolean isPurchased(String productId) {
        return cachedProducts.includesProduct(productId);
    }

    public boolean isInitialized() {
        return billingService != null;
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

    // No store to ask: the caches keep what they hold.
    public void loadOwnedPurchasesFromGoogle() {
    }

    public TransactionDetails getPurchaseTransactionDetails(String productId, BillingCache cache) {
        return null;
    }

    public boolean checkMerchant(TransactionDetails details) {
        return false;
    }

    // No buy intent is ever answered, so no result belongs to billing.
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
