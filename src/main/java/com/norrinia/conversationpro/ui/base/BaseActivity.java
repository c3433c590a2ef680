/*
 * Provides a shared base screen that hosts a subclass layout inside a common frame, shows banner
 * and interstitial ads, and runs a one-off in-app purchase that removes them. onCreate inflates
 * the subclass layout into a stub. It then builds the billing processor from the static product id
 * and license key it has just set, and loads ads only while the processor reports the product
 * unbought. A completed purchase, reported through the billing handler, hides the banner and
 * stores a preference flag that isPurchased also reads. Subclasses hand over their view binding
 * through bindUnbinder, which runs the setup hooks in a fixed order, and onDestroy releases both
 * the binding and the billing service connection.
 */
package com.norrinia.conversationpro.ui.base;

import app.core.common.helper.net.NetworkUtils;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.Unbinder;

import com.base.core.ui.activity.CoreActivity;
import com.conversation.app.billing.BillingProcessor;
import com.conversation.app.billing.TransactionDetails;
import app.repository.AppSession;
import com.conversation.app.data.prefs.PrefsManager;
import app.ui.base.InterstitialAdListener;
import app.ui.dialog.RatingDialog;
import app.util.AppUtil;

import com.norrinia.conversationpro.R;
import com.norrinia.conversationpro.nav.Nav;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.UUID;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends CoreActivity {

    /**
     * Filled by the view binding passed to bindUnbinder, so the id must exist in the inflated
     * content; the binding sets it back to null when it is unbound in onDestroy.
     */
    @BindView(R.id.overlap_layout)
    public View mOverLapLayout;

    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;
    @BindView(R.id.layout_no_internet)
    public View mLayoutNoInternet;

    @BindView(R.id.btn_try_again)
    public View btnTryAgain;


    /**
     * Recreated on every initServices call, whether or not the session is recreated.
     */
    public Nav navigator;

    public Unbinder unbinder;
    public AppSession appHelper;
    /**
     * When non-null, onBackPressed never tries to show the interstitial ad.
     */
    public Class targetClass = null;

    /**
     * Static, so it is shared by all instances; onCreate assigns it and licenseKey before the
     * billing processor is built, and the purchase callback compares against it.
     */
    public static String productId;

    public static String licenseKey;

    public InterstitialAd interstitialAd;

    public BillingProcessor billingProcessor;

    /**
     * True from onPause until the next onResume.
     */
    public boolean paused = false;

    /**
     * Layout inflated into the base layout's stub during onCreate, before the ad container is
     * looked up.
     */
    public abstract int getLayoutResId();

    public void bindUnbinder(Unbinder unbinder) {
        this.initWithUnbinder(unbinder, true);
    }


    /**
     * Wraps the context so Calligraphy can apply its fonts; if wrapping throws, the plain context
     * is attached so the activity can still start.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        try {
            super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
        } catch (Exception ex) {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Returns null when there is no intent or no extra under the key; otherwise the extra is read
     * a second time and returned.
     */
    public Parcelable readParcelableExtra(String key) {
        return getIntent() == null || getIntent().getParcelableExtra(key) == null ? null : getIntent().getParcelableExtra(key);
    }

    public String readStringExtra(String key) {
        return getIntent() == null || getIntent().getStringExtra(key) == null ? null : getIntent().getStringExtra(key);
    }


    /**
     * Creates the session on first use through initServices(true), which also replaces navigator.
     */
    public AppSession getAppHelper() {
        if (this.appHelper == null) this.initServices(true);
        return appHelper;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the processor once and caches it; licenseKey must already be set, as onCreate does
     * before calling this. Only onProductPurchased does any work: for the configured product it
     * hides the banner, stores PURCHASE_APP as true and shows a toast, while the other callbacks
     * ignore their events.
     */
    public BillingProcessor getBillingProcessor() {
        if (billingProcessor == null) {
            billingProcessor = new BillingProcessor(this, licenseKey, new BillingProcessor.BillingHandler() {
                @Override
                public void onPurchaseHistoryRestored() {

                }

                @Override
                public void onBillingError(int errorCode, Throwable error) {

                }

                @Override
                public void onProductPurchased(String productId, TransactionDetails details) {
                    // The parameter shadows the static field, so the field is reached through the
                    // class name; the match ignores case.
                    if (productId.equalsIgnoreCase(BaseActivity.productId)) {
                        hideAdmobLayout();
                        getAppHelper().preferences.sharedPreferences.edit().putBoolean("PURCHASE_APP", true).apply();
                        showToast(getResources().getString(R.string.string_app_purchased));
                    }
                }

                @Override
                public void onBillingInitialized() {

                }
            });
        }
        return billingProcessor;
    }

    /**
     * The stored PURCHASE_APP flag is checked first, so the processor is asked only when the flag
     * is false or missing.
     */
    public boolean isPurchased() {
        if (billingProcessor == null) {
            billingProcessor = getBillingProcessor();
        }
        return getAppHelper().preferences.sharedPreferences.getBoolean("PURCHASE_APP", false) || billingProcessor.isPurchased(productId);
    }

    /**
     * Starts the buy flow only when the processor is initialized and productId is non-empty;
     * otherwise it returns with no feedback. A zero response launches the purchase screen for a
     * result under request code 32459, which onActivityResult hands to the processor. Response 7
     * instead reports the purchase as made after refreshing the caches and checking the merchant,
     * and other outcomes go to reportBillingError.
     */
    public void purchaseProduct() {
        if (billingProcessor == null) {
            billingProcessor = getBillingProcessor();
        }
        BillingProcessor processor = billingProcessor;
        String productId = BaseActivity.productId;
        if (processor.isInitialized() && !TextUtils.isEmpty(productId) && !TextUtils.isEmpty("inapp")) {
            try {
                // Example: "inapp:com.norrinia.conversationpro.product:" followed by a random UUID. It
                // is saved before the buy intent is requested.
                String purchasePayload = "inapp:" + productId + ":" + UUID.randomUUID().toString();
                processor.saveString(processor.getPreferencesBaseKey() + ".purchase.last.v2_6", purchasePayload);
                // Requests a buy intent at billing API version 3 for a one-time product, tagged
                // with the payload just saved.
                Bundle bundle = processor.billingService.getBuyIntent(3, processor.contextPackageName, productId, "inapp", purchasePayload);
                // A null bundle ends the flow without reporting an error.
                if (bundle == null) {
                    return;
                }
                int responseCode = bundle.getInt("RESPONSE_CODE");
                if (responseCode == 0) {
                    PendingIntent buyIntent = (PendingIntent) bundle.getParcelable("BUY_INTENT");
                    if (buyIntent != null) {
                        startIntentSenderForResult(buyIntent.getIntentSender(), 32459, new Intent(), 0, 0, 0);
                        return;
                    }
                    processor.reportBillingError(103, null);
                    return;
                }
                // Any response other than "item already owned" is a failure.
                if (responseCode != 7) {
                    processor.reportBillingError(101, null);
                    return;
                }
                // Owned purchases are reloaded only when neither cache lists the product, so the
                // lookup below can find it.
                if (!processor.cachedProducts.includesProduct(productId) && !processor.cachedSubscriptions.includesProduct(productId)) {
                    processor.loadOwnedPurchasesFromGoogle();
                }
                TransactionDetails details = processor.getPurchaseTransactionDetails(productId, processor.cachedProducts);
                if (!processor.checkMerchant(details)) {
                    Log.i("iabv3", "Invalid or tampered merchant id!");
                    processor.reportBillingError(104, null);
                    return;
                }
                // Without an event handler the flow ends silently.
                if (processor.eventHandler == null) {
                    return;
                }
                // The subscription cache is tried only after the product-cache result has passed
                // the merchant check.
                if (details == null) {
                    details = processor.getPurchaseTransactionDetails(productId, processor.cachedSubscriptions);
                }
                processor.eventHandler.onProductPurchased(productId, details);
            } catch (Exception e) {
                Log.e("iabv3", "Error in purchase", e);
                processor.reportBillingError(110, e);
            }
        }
    }

    /**
     * Tries the store app's market scheme first; when no activity can handle it, opens the same
     * listing on the web.
     */
    public void openInPlayStore() {
        try {
            startActivity(buildStoreIntent("market://details"));
        } catch (ActivityNotFoundException exception) {
            startActivity(buildStoreIntent("https://play.google.com/store/apps/details"));
        }
    }

    /**
     * Ignores a missing container and any lookup failure, so the billing callback can call it
     * whatever layout is shown.
     */
    public final void hideAdmobLayout() {
        try {
            ViewGroup lnAdmob = findViewById(R.id.lnAdmob);
            if (lnAdmob != null) lnAdmob.setVisibility(View.GONE);
        } catch (Exception ex) {
        }
    }

    public final Intent buildStoreIntent(String baseUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", baseUrl, getPackageName())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }

    /**
     * The processor gets the first chance at every result, such as the one from the buy flow, and
     * only unhandled results go to the superclass; this relies on billingProcessor having been
     * created in onCreate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The slide animation replaces the default exit transition; an interstitial is tried only when
     * online, no targetClass is set and AppUtil.randomInt(0, 9) returns more than 6.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
        if (NetworkUtils.isOnline(this) && (targetClass == null) && (AppUtil.randomInt(0, 9) > 6)) {
            showInterstitialAd();
        }
    }

    /**
     * Order matters: the static ids are set before the processor is built, and the stub is
     * inflated before the ad container is looked up.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        productId = "com.norrinia.conversationpro.product";
        licenseKey = getResources().getString(R.string.license_key);
        ViewStub stub = findViewById(R.id.stub);
        // Specifies the resource identifier of the layout for the inflated view.
        stub.setLayoutResource(getLayoutResId());
        // Inflates the layout resource and replaces the ViewStub with the inflated view.
        stub.inflate();
        this.getBillingProcessor();
        // Ads are set up only while the processor does not report the product bought; the
        // PURCHASE_APP flag is not read here.
        if (billingProcessor != null && !billingProcessor.isPurchased(productId)) {
            ViewGroup lnAdmob = findViewById(R.id.lnAdmob);
            if (lnAdmob != null) {
                // When offline, the container's parent is hidden instead of leaving an empty
                // banner area.
                if (!NetworkUtils.isOnline(this)) {
                    ((ViewGroup) lnAdmob.getParent()).setVisibility(View.GONE);
                } else {
                    // Empties the container before the single AdView is added.
                    lnAdmob.removeAllViews();
                    AdView mAdView = new AdView(this);
                    mAdView.setAdSize(AdSize.j);
                    mAdView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
                    mAdView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    lnAdmob.addView(mAdView);
                    AdRequest.Builder builder = new AdRequest.Builder();
                    builder.addTestDevice("YOUR_TEST_DEVICE_ID");
                    AdRequest adRequest = builder.build();
                    mAdView.loadAd(adRequest);
                }
            }

            // Preloaded so a later showInterstitialAd can show it at once; showInterstitialAd
            // replaces this listener when it shows the ad.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

            AdRequest adRequest = new AdRequest.Builder().build();

            interstitialAd.setAdListener(new InterstitialAdListener(this));

            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Unbinding first clears the bound view fields. The billing service is then unbound only when
     * the processor is initialized and has a connection, and billingService is cleared afterwards;
     * super.onDestroy runs last.
     */
    @Override
    public void onDestroy() {
        if (unbinder != null) unbinder.unbind();

        if (billingProcessor != null && billingProcessor.isInitialized()) {
            ServiceConnection serviceConnection = billingProcessor.serviceConnection;
            if (serviceConnection != null) {
                try {
                    billingProcessor.context.unbindService(serviceConnection);
                } catch (Exception e) {
                    Log.e("iabv3", "Error in release", e);
                }
                billingProcessor.billingService = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        // The offline toast appears on every resume, before the superclass runs.
        if (!NetworkUtils.isOnline(this)) {
            showLongToast(R.string.message_internet_problem);
        }
        super.onResume();
        paused = false;
    }

    /**
     * Share app via Intent
     */
    public void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        // The shared link is a fixed store URL and is not built from getPackageName.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.norrinia.conversationpro");
        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_via_social)));
    }

    public void showInterstitialAd() {
        // Does nothing when the processor is null or reports the product bought.
        if (billingProcessor != null && !billingProcessor.isPurchased(productId)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // A fresh load only when none is ready, so the ad preloaded in onCreate is kept.
            if (interstitialAd != null && !interstitialAd.isLoaded()) interstitialAd.loadAd(adRequest);
            try {
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    // Replaces any earlier listener, including the one set in onCreate, so each ad
                    // shown here reloads the next one when closed and counts its opening.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Load the next interstitial.
                            AdRequest adRequest = new AdRequest.Builder().build();
                            if (interstitialAd != null) interstitialAd.loadAd(adRequest);
                        }

                        @Override
                        public void onAdOpened() {
                            // Counts openings under REMOVE_ADS_COUNT starting from 1, so the first
                            // opening stores 2.
                            getAppHelper().preferences.sharedPreferences.edit().putInt("REMOVE_ADS_COUNT", getAppHelper().preferences.sharedPreferences.getInt("REMOVE_ADS_COUNT", 1) + 1).apply();
                        }
                    });
                    interstitialAd.show();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Shows the dialog when FLAG_SHOW_RATING is unset and COUNTER_RATING is above 1 and a multiple
     * of 4: a counter of 4 or 8 shows it, 6 does not, and a missing counter reads as 1 and never
     * shows it.
     */
    public void showRatingDialogIfNeeded() {
        final PrefsManager appPrefs = getAppHelper().preferences;
        boolean showRatingDialog = !appPrefs.sharedPreferences.getBoolean("FLAG_SHOW_RATING", false)
                && appPrefs.sharedPreferences.getInt("COUNTER_RATING", 1) > 1 && appPrefs.sharedPreferences.getInt("COUNTER_RATING", 0) % 4 == 0;

        if (showRatingDialog) {
            RatingDialog dialog = new RatingDialog(this, getAppHelper());
            dialog.show();
        }
    }

    /**
     * Services are set up before the views, listeners, ads and data, so those hooks can rely on
     * appHelper and navigator.
     */
    public void initWithUnbinder(Unbinder unbinder, boolean creatingNew) {
        this.unbinder = unbinder;
        this.initServices(creatingNew);
        this.setupViews();
        this.setupListeners();
        this.setupAds();
        this.setupData();
    }

    public void showShortToast(int messageResId) {
        Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(int messageResId) {
        Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show();
    }

    public void loadData() {

    }

    public void setupData() {

    }

    public void setupViews() {

    }

    public void setupListeners() {
    }

    public void setupAds() {
    }

    /**
     * With creatingNew false an existing session is kept, or stays null; navigator is rebuilt in
     * both cases.
     */
    public void initServices(boolean creatingNew) {
        if (creatingNew) {
            AppSession appHelper = new AppSession(this);
            appHelper.activity = this;
            this.appHelper = appHelper;
        }
        this.navigator = new Nav();
    }

    public BaseActivity asBaseActivity() {
        return this;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public void replaceFragment(FragmentActivity fragmentActivity, int containerId, Fragment fragment) {
        this.replaceFragment(fragmentActivity, containerId, fragment, null);
    }

    /**
     * Uses the fragment's simple class name as both tag and back-stack name, and does nothing if a
     * fragment with that tag is already added; arguments are set only when args is non-null.
     */
    public void replaceFragment(FragmentActivity fragmentActivity, int containerId, Fragment fragment, Bundle args) {
        try {
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            String tag = fragment.getClass().getSimpleName();
            if (fragmentManager.findFragmentByTag(tag) != null
                    && fragmentManager.findFragmentByTag(tag).isAdded()) {
                return;
            }
            if (args != null) {
                fragment.setArguments(args);
            }

            // Pops the top back-stack entry before the new one is added, so the new fragment takes
            // its place instead of adding another level.
            fragmentManager.popBackStack();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.replace(containerId, fragment).addToBackStack(tag).commit();
        } catch (Exception ex) {

        }
    }
}
