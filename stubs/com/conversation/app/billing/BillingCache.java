// Stand-in for the in-app billing library's cache of owned products: always empty here.
package com.conversation.app.billing;

public class BillingCache {
    public boolean includesProduct(String productId) {
        return false;
    }
}
