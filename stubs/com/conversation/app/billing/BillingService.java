// Stand-in for the store's billing service binding (an AIDL interface in the real library). The
// stand-in BillingProcessor holds one that sells nothing (see BillingProcessor).
package com.conversation.app.billing;

import android.os.Bundle;

public interface BillingService {
    Bundle getBuyIntent(int apiVersion, String packageName, String productId, String type, String developerPayload);
}
