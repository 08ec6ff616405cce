/*
 * Callbacks the tariff presenter uses to drive the screen: show plans, toggle the loader, report a
 * load failure, and launch a subscription purchase with its developer payload.
 */
package com.dorvilio.ukey.ui.screens.cabinet.profile.tariff;

import com.dorvilio.ukey.data.model.tariff.TariffPlan;
import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

import java.util.List;
import java.util.Map;

public interface SelectTariffView extends BaseScreenMvpView
{
    void showTariffs(List<TariffPlan> plans);

    void showLoading(boolean show);

    void showLoadError();

    void launchPurchase(String subscriptionId, Map<String, String> developerPayload);
}
