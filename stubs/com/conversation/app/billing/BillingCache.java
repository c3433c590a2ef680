// Stand-in for the in-app billing library's cache of owned products, kept in the app's preferences
// so every screen's processor reads the same cache. No start, setting or app code fills it: only a
// test's own put, as the store would after a purchase.
package com.conversation.app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class BillingCache {
    public SharedPreferences preferences;
    public String cacheKey;

    public BillingCache(Context context, String cacheKey) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.cacheKey = cacheKey;
    }

    public boolean includesProduct(String productId) {
        return preferences.getStringSet(cacheKey, Collections.<String>emptySet()).contains(productId);
    }

    public void put(String productId) {
        Set<String> products = new HashSet<>(preferences.getStringSet(cacheKey, Collections.<String>emptySet()));
        products.add(productId);
        preferences.edit().putStringSet(cacheKey, products).apply();
    }
}
