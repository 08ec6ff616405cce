/*
 * Serves billing data: it turns a store purchase into a server subscription call and supplies a
 * fixed catalogue of three tariff plans. The constructor pulls the context and API service from
 * the application component, so both are set before any method runs. purchaseSubscription reads
 * the current device from the context and bundles it with the purchase details. The returned
 * Completable comes straight from the API service.
 */
package com.dorvilio.ukey.data.datamanagers;

import android.content.Context;

import com.anjlab.android.iab.v3.PurchaseData;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.model.billing.Subscription;
import com.dorvilio.ukey.data.model.tariff.TariffPlan;
import com.dorvilio.ukey.data.model.user.Device;
import com.dorvilio.ukey.data.remote.ApiService;
import com.dorvilio.ukey.util.DeviceUtil;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import lombok.NonNull;

public class TariffsDataManager {

    @Inject
    Context context;
    @Inject
    ApiService apiService;

    /**
     * Injection happens here, so UKeyApplication.getComponent must return a ready component
     * whenever a manager is built.
     */
    public TariffsDataManager() {
        UKeyApplication.getComponent().inject(this);
    }

    public Completable purchaseSubscription(@NonNull final PurchaseData purchaseData) {
        // A null purchase fails synchronously, before the device lookup, rather than as an error
        // inside the returned Completable.
        if (purchaseData == null) throw new NullPointerException("purchaseData");

        Device device = DeviceUtil.createCurrentDevice(context);

        // Values go in as product id, purchase token, purchase time, order id, then device.
        Subscription subscription = new Subscription(
                purchaseData.productId, purchaseData.purchaseToken, purchaseData.purchaseTime, purchaseData.orderId, device
        );
        return apiService.subscribe(subscription);
    }

    // Fixed list of tariff plans, emitted with a one second time setting.
    public Single<List<TariffPlan>> getTariffPlans() {
        // Each subscriber gets a fresh ArrayList of plans, built when it subscribes. delay holds
        // back the success signal, by default on RxJava's computation scheduler. The underscores
        // in prices are only digit separators, so 14_99L is 1499.
        return Single.create((SingleEmitter<List<TariffPlan>> emitter) ->
            emitter.onSuccess(new ArrayList<>(
                    Arrays.<TariffPlan>asList(
                            new TariffPlan("0", "test_package_min", "Мінімальний",
                                    14_99L, "1 місяць", new ArrayList<String>() {{
                                add("Діє на протязі 30 днів");
                                add("До 10 ключів");
                                add("До 200 підписів");
                            }}),
                            new TariffPlan("1", "test_package_medium", "Середній",
                                    74_99L, "6 місяців", new ArrayList<String>() {{
                                add("Діє на протязі 180 днів");
                                add("До 100 ключів");
                                add("До 5000 підписів");
                            }}),
                            new TariffPlan("2", "test_package_max", "Максимальний",
                                    129_99L, "Один рік", new ArrayList<String>() {{
                                add("Діє на протязі 365 днів");
                                add("Кількість ключів без обмежень");
                                add("Кількість підписів без обмежень");
                            }})
                    )
            ))

        ).delay(1L, TimeUnit.SECONDS);
    }
}
