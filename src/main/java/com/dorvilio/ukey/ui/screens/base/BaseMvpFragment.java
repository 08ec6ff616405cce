/*
 * Base for Mosby MVP fragments with the same toast and no-connection-dialog behaviour as the
 * activity base, except that the dialog lives in the child fragment manager. A DisposableManager
 * is created in onCreate and cleared in onDestroyView, so subscriptions added to it end with the
 * view while the fragment itself may live on. Icepick saves and restores annotated fields across
 * recreation.
 */
package com.dorvilio.ukey.ui.screens.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.dorvilio.ukey.common.rx.DisposableManager;
import com.dorvilio.ukey.ui.dialogs.info.noconnection.NoConnectionDialogFragment;

import icepick.Icepick;

public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>>
        extends MvpFragment<V, P> implements BaseScreenMvpView {
    /**
     * Null until onCreate runs. onDestroyView clears it rather than replacing it, so it can take
     * new disposables when the view is created again.
     */
    protected DisposableManager disposableManager;

    @Override
    public void showToastResource(final int stringId) {
        showMessage(getString(stringId));
    }

    @Override
    public void showToast(final String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessageResource(int stringId) {
        showToast(getString(stringId));
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showNoConnectionDialog() {
        // Look for active dialog in child fragment manager
        DialogFragment dialog = (DialogFragment) getChildFragmentManager().findFragmentByTag(NoConnectionDialogFragment.getDialogTag());
        // If active dialog not found - show new one
        if (dialog == null) {
            // Show new dialog
            NoConnectionDialogFragment noConnectionDialogFragment = NoConnectionDialogFragment.newInstance();
            // Uses the child fragment manager, so the tag lookup only sees dialogs added by this
            // fragment, not ones added through the host activity.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(noConnectionDialogFragment, NoConnectionDialogFragment.getDialogTag());
            ft.commit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);

        disposableManager = new DisposableManager();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        disposableManager.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }
}
