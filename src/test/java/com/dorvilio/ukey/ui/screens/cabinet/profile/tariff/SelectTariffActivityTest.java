/*
 * Robolectric test of the tariff screen with the Play billing service bound to UnpaidPlayBilling,
 * an in-process implementation of IInAppBillingService. It signs in, opens the tariffs from the
 * cabinet menu, scrolls through the listed plans, then taps the first plan's button. The test
 * expects a refusal toast, exactly one buy request for that plan as a subscription carrying the
 * server's user id, and no started activity.
 */
package com.dorvilio.ukey.ui.screens.cabinet.profile.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.android.vending.billing.IInAppBillingService;
import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.screens.authorization.AccountTestCase;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The tariffs, opened from the cabinet's menu; subscribing goes to Play billing, which sells nothing here. */
public class SelectTariffActivityTest extends AccountTestCase {

    /** Stands in for Play's billing service in this test: it takes the app's calls and completes no purchase. */
    private static final class UnpaidPlayBilling extends IInAppBillingService.Stub {
        /**
         * Each buy call appends "sku type", or "sku type userId" for the extra-params call, so the
         * test can check what the app asked for and through which call.
         */
        final List<String> purchasesAsked = new ArrayList<>();

        /**
         * Billing answers carry their result under the RESPONSE_CODE key; every Bundle returned
         * here is built from it.
         */
        private static Bundle answer(int responseCode) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", responseCode);
            return bundle;
        }

        /**
         * Both support checks return 0, the Play billing success code, so the app proceeds to
         * offer subscriptions.
         */
        @Override public int isBillingSupported(int apiVersion, String packageName, String type) { return 0; }
        @Override public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extras) { return 0; }
        /**
         * No SKU details come from here, so the plan names and prices the test sees must come from
         * another source.
         */
        @Override public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) { return answer(4); }
        /**
         * Code 0 with three empty lists under the keys the app reads: the user owns no purchases.
         */
        @Override public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
            Bundle none = answer(0);
            none.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
            none.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
            none.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
            return none;
        }
        @Override public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String token, Bundle extras) { return answer(3); }
        @Override public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
            purchasesAsked.add(sku + " " + type);
            return answer(3);
        }
        @Override public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String payload, Bundle extras) {
            // Reads userId from extras; a call with null extras would throw here.
            purchasesAsked.add(sku + " " + type + " " + extras.getString("userId"));
            return answer(3); // billing unavailable: no purchase screen, nothing bought
        }
        @Override public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> old, String sku, String type, String payload) {
            purchasesAsked.add(sku + " " + type);
            return answer(3);
        }
        /**
         * Not reached by the test; any consume or stub call just gets a fixed code back.
         */
        @Override public int consumePurchase(int apiVersion, String packageName, String token) { return 8; }
        @Override public int stub(int apiVersion, String packageName, String type) { return 3; }
    }

    @Test
    public void thePlansAreListedAndSubscribingCompletesNoPurchase() {
        UnpaidPlayBilling play = new UnpaidPlayBilling();
        // Binding to the billing intent for package com.android.vending now connects to play, so
        // the app's calls reach UnpaidPlayBilling directly.
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService"), play);
        grantStorage();
        signIn();
        CabinetActivity cabinet = launch(CabinetActivity.class, CabinetActivity.createIntent(app()));
        shadowOf(cabinet).clickMenuItem(R.id.action_tariffs);
        SelectTariffActivity tariffs = launch(SelectTariffActivity.class, next(SelectTariffActivity.class));

        RecyclerView plans = tariffs.findViewById(R.id.tariffsRecyclerView);
        // The plans load asynchronously; the first two plans and the first plan's price must be on
        // screen.
        waitUntil("the plans", () -> visibleTexts(tariffs).containsAll(Arrays.asList("Мінімальний", "₴14.99", "Середній")));
        // RecyclerView lays out only the rows in view, so the third plan's texts appear only after
        // scrolling to position 2.
        plans.scrollToPosition(2);
        waitUntil("the last plan", () -> visibleTexts(tariffs).containsAll(Arrays.asList("Максимальний", "Один рік")));
        plans.scrollToPosition(0);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the test waits
        // for row 0 after scrolling back before clicking it.
        waitUntil("the first plan", () -> plans.findViewHolderForAdapterPosition(0) != null);

        plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectButton).performClick();
        String refused = "Не вдалося оформити підписку, спробуйте, будь ласка, пізніше";
        waitUntil("billing's answer", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one buy request: the first plan's SKU test_package_min as a subs purchase with
        // the server's userId, which only getBuyIntentExtraParams records.
        assertEquals(Collections.singletonList("test_package_min subs " + server.profile(USER).get("userId").getAsString()),
                play.purchasesAsked);
        // The refusal carries no buy intent, so nothing is started.
        assertNull("no purchase screen opens", nextStarted());
    }
}
