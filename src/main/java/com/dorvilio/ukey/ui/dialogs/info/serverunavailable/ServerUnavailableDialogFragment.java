/*
 * Informational dialog for an unreachable server. It tracks, in a flag shared by all instances,
 * whether one has been shown and not yet dismissed, so callers can check isShown before showing
 * another. show and onResume raise the flag, and onDismiss lowers it after the base class has
 * notified the listener.
 */
package com.dorvilio.ukey.ui.dialogs.info.serverunavailable;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.dialogs.info.BaseInfoMessageDialogFragment;

import java.util.concurrent.atomic.AtomicBoolean;

public class ServerUnavailableDialogFragment extends BaseInfoMessageDialogFragment {

    // Whether an instance of this dialog is currently being shown
    private static final AtomicBoolean shownFlag = new AtomicBoolean(false);

    private View rootView;

    public static ServerUnavailableDialogFragment newInstance() {
        return new ServerUnavailableDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_server_unavailable, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Raised before the transaction commits, because commit only schedules the add; a call to
        // isShown made straight after show therefore already returns true.
        shownFlag.set(true);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commit();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        shownFlag.set(false);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Raised again on resume, so an instance the fragment manager restores without going
        // through show also counts as shown.
        shownFlag.set(true);

    }

    @Override
    public void onOkClick() {
        super.onOkClick();
    }

    public static String getDialogTag() {
        return ServerUnavailableDialogFragment.class.getName();
    }

    public static boolean isShown() {
        return shownFlag.get();
    }
}
