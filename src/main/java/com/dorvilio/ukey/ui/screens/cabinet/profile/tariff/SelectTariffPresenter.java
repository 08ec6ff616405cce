/*
 * Loads tariff plans and caches them for the presenter's lifetime. It starts a purchase by
 * fetching the user's profile and sends completed purchases to the server for verification. Each
 * request runs on the IO scheduler and reports back on the main thread, reaching the view through
 * withView. startPurchase and loadTariffs add their subscriptions to detachDisposables from the
 * base presenter.
 */
package com.dorvilio.ukey.ui.screens.cabinet.profile.tariff;

import com.anjlab.android.iab.v3.PurchaseData;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.data.datamanagers.TariffsDataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.data.model.tariff.TariffPlan;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.observers.RequestCompletableObserver;
import com.dorvilio.ukey.util.observers.RequestSingleObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.NonNull;

public class SelectTariffPresenter extends BasePresenter<SelectTariffView>
{
    protected TariffsDataManager tariffsDataManager;
    protected ProfileDataManager profileDataManager;

    /**
     * Set only by a successful load. While it is null, each loadTariffs call goes to the network;
     * after that the list is served from memory.
     */
    private List<TariffPlan> cachedTariffs;

    public SelectTariffPresenter()
    {
        // tariffsDataManager and profileDataManager are filled here through
        // SelectTariffPresenter_MembersInjector.
        UKeyApplication.getComponent().inject(this);
    }

    public void verifyPurchase(@NonNull PurchaseData purchaseData)
    {
        // Rejects null purchase data explicitly before any request is made.
        if (purchaseData == null) {
            throw new NullPointerException("purchaseData");
        }

        tariffsDataManager
                .purchaseSubscription(purchaseData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCompletableObserver() {
                    @Override
                    public void onComplete()
                    {
                        // The success message is a fixed English string, while the failure path
                        // uses a string resource.
                        withView(view -> view.showToast("Subscription successfully activated"));
                    }

                    @Override
                    public void onRequestError(RequestException exception, ErrorResponse errorResponse)
                    {
                        withView(view -> view.showToastResource(R.string.unexpected_error));
                    }
                });
    }

    public void startPurchase(final TariffPlan plan)
    {
        profileDataManager
                .getProfile().firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSingleObserver<Profile>() {
                    @Override
                    public void onSuccess(Profile profile)
                    {
                        final Map<String, String> payload = new HashMap<>();

                        // The user id under key userId is the only payload entry; the activity
                        // copies each entry into the purchase extras.
                        payload.put("userId", profile.getUserId());

                        withView(view -> view.launchPurchase(plan.getSubscriptionId(), payload));
                    }

                    @Override
                    public void onRequestError(RequestException exception, ErrorResponse errorResponse)
                    {
                        withView(view -> view.showToastResource(R.string.unexpected_error));
                    }


                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        SelectTariffPresenter.this.detachDisposables.add(d);
                    }
                });
    }

    public void loadTariffs()
    {
        // Example: the first call with an empty cache shows the loader and requests plans; a later
        // call after a success skips the request and shows the cached list at once.
        if (cachedTariffs == null) {
            withView(view -> view.showLoading(true));

            tariffsDataManager
                    .getTariffPlans()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> withView(view -> view.showLoading(false)))
                    .subscribe(new RequestSingleObserver<List<TariffPlan>>() {
                        @Override
                        public void onSubscribe(Disposable d)
                        {
                            SelectTariffPresenter.this.detachDisposables.add(d);
                        }

                        @Override
                        public void onSuccess(List<TariffPlan> tariffPlans)
                        {
                            cachedTariffs = tariffPlans;

                            withView(view -> view.showTariffs(tariffPlans));
                        }

                        @Override
                        public void onRequestError(RequestException exception, ErrorResponse errorResponse)
                        {
                            Log.logErrorWithTrace("An error occurred when trying to load available tariffs", exception);

                            // The view offers a retry here; because the cache stays null, that
                            // retry issues a new request.
                            withView(SelectTariffView::showLoadError);
                        }
                    });
        }
        else {
            withView(view -> {
                // The cached branch also hides the loader in case an earlier call left it shown.
                view.showLoading(false);
                view.showTariffs(cachedTariffs);
            });
        }
    }
}
