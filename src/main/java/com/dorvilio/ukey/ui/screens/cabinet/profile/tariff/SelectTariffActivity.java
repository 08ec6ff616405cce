/*
 * Shows the list of subscription tariffs and runs a Google Play subscription purchase for the plan
 * the user taps. onCreate binds the views, builds the adapter, starts a BillingProcessor and asks
 * the presenter to load tariffs. A tap goes to presenter.startPurchase, which calls back
 * launchPurchase with a payload. The billing result comes through onActivityResult into the
 * processor, then to onProductPurchased, which passes the purchase data to
 * presenter.verifyPurchase. Billing errors are logged and shown as a toast, except code 0, and the
 * processor is released in onDestroy.
 */
package com.dorvilio.ukey.ui.screens.cabinet.profile.tariff;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseData;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.tariff.TariffPlan;
import com.dorvilio.ukey.ui.adapters.tariff.TariffPlanAdapter;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.SnackbarFactory;

import java.util.List;
import java.util.Map;

public class SelectTariffActivity extends BaseMvpActivity<SelectTariffView, SelectTariffPresenter> implements SelectTariffView, BillingProcessor.IBillingHandler
{
    /**
     * Created in onCreate and released in onDestroy; launchPurchase and onActivityResult
     * dereference it, so they rely on onCreate having run.
     */
    private BillingProcessor billingProcessor;

    private TariffPlanAdapter tariffAdapter;

    /**
     * These four fields are filled by ButterKnife.bind through SelectTariffActivity_ViewBinding
     * and stay null until bind runs in onCreate.
     */
    protected CoordinatorLayout rootLayout;
    protected Toolbar toolbar;
    protected RecyclerView tariffsRecyclerView;
    protected ProgressBar loader;

    public static Intent createIntent(Context context)
    {
        return new Intent(context, SelectTariffActivity.class);
    }

    private void setupBilling()
    {
        // This activity is passed as the handler, so the billing callbacks below
        // (onBillingInitialized, onProductPurchased, onBillingError, onPurchaseHistoryRestored)
        // arrive here.
        billingProcessor = new BillingProcessor(this, getString(R.string.properties_google_play_license_key), this);
        billingProcessor.initialize();
    }

    private void setupViews()
    {
        setupToolbar(toolbar, getString(R.string.profile_tariffs_title));

        // The adapter starts with no items and is filled later by showTariffs; the listener looks
        // up the tapped plan by adapter position and hands it to the presenter.
        tariffAdapter = new TariffPlanAdapter(null, (view, position) -> {
            TariffPlan plan = tariffAdapter.getItem(position);

            presenter.startPurchase(plan);
        });

        tariffsRecyclerView.setAdapter(tariffAdapter);
    }

    @Override
    public void showLoadError()
    {
        // The retry action calls loadTariffs again, and because the cache is set only on success,
        // the request is repeated.
        SnackbarFactory.makeActionSnackbarRes(this, R.string.profile_tariffs_error_loading, rootLayout, R.string.button_retry, view -> presenter.loadTariffs())
                .show();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details)
    {
        // A null details object yields null purchase data, so both cases fall into the error
        // branch below.
        PurchaseData purchaseData = details == null ? null : details.purchaseInfo.purchaseData;

        if (purchaseData != null) {
            Log.logVerbose("Product " + productId + " purchased with parameters " + details.toString());

            presenter.verifyPurchase(purchaseData);
        }
        else {
            Log.logError("Purchase data is null");

            showMessageResource(R.string.unexpected_error);
        }
    }

    @Override
    public void launchPurchase(String subscriptionId, Map<String, String> developerPayload)
    {
        Bundle purchaseExtras = new Bundle();

        // Each payload entry becomes one string extra; for example, the presenter's single userId
        // entry becomes one extra keyed userId.
        for (Map.Entry<String, String> entry : developerPayload.entrySet()) {
            purchaseExtras.putString(entry.getKey(), entry.getValue());
        }

        billingProcessor.subscribe(this, subscriptionId, null, purchaseExtras);
    }

    @Override
    public SelectTariffPresenter createPresenter()
    {
        return new SelectTariffPresenter();
    }

    @Override
    public void onBillingError(int errorCode, Throwable error)
    {
        String message;

        // Every error is logged first, including code 0, which then returns without telling the
        // user.
        Log.logErrorWithTrace("Billing error, error code = " + errorCode, error);

        if (errorCode == 0) {
            return;
        }

        switch (errorCode) {
            // 7: the subscription is already owned
            case 7:
                message = "Підписка вже оформлена, неможливо оформити повторно";
                break;

            default:
                message = "Не вдалося оформити підписку, спробуйте, будь ласка, пізніше";
        }

        showToast(message);
    }

    @Override
    public void showLoading(boolean show)
    {
        // Showing the loader hides the list, but hiding it does not bring the list back; only
        // showTariffs does, so after a failed load the list stays hidden.
        if (show) {
            loader.setVisibility(View.VISIBLE);
            tariffsRecyclerView.setVisibility(View.GONE);
        }
        else {
            loader.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPurchaseHistoryRestored()
    {
        Log.logVerbose("Purchase history restored");
    }

    @Override
    public void onBillingInitialized()
    {
        Log.logVerbose("Billing successfully initialized");
    }

    @Override
    public void showTariffs(List<TariffPlan> plans)
    {
        tariffsRecyclerView.setVisibility(View.VISIBLE);
        tariffAdapter.replaceItems(plans);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // handleActivityResult reports whether the result belonged to the billing flow; results it
        // does not claim go to the superclass.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_tariff);
        // Binding must come before setupViews, which uses toolbar and tariffsRecyclerView.
        ButterKnife.bind(this);

        setupViews();
        setupBilling();

        // Loading starts only after the adapter exists, because showTariffs writes into it.
        presenter.loadTariffs();
    }

    @Override
    public void onDestroy()
    {
        // The null check covers a destroy that happens before setupBilling ran, for example when
        // inflation or binding threw in onCreate.
        if (billingProcessor != null) {
            billingProcessor.release();
        }

        super.onDestroy();
    }
}
