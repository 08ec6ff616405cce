/*
 * Informational dialog that offers to close or to open one of two instruction pages. Its view
 * binding sends clicks on the layout's buttons to onButtonClick, which branches on the clicked
 * view's id and ignores any other id.
 */
package com.dorvilio.ukey.ui.dialogs.info.addkey;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.dialogs.info.BaseInfoMessageDialogFragment;
import com.dorvilio.ukey.util.helpers.WebRouter;

public class AddKeyInfoDialogFragment extends BaseInfoMessageDialogFragment {

    private View rootView;

    public static AddKeyInfoDialogFragment newInstance() {
        return new AddKeyInfoDialogFragment();
    }

    public static String getDialogTag() {
        return AddKeyInfoDialogFragment.class.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_add_key_info, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void onButtonClick(View button) {
        switch (button.getId()) {
            // Dismissing still runs the base onDismiss, so the listener is told the message was
            // acknowledged. Allowing state loss lets the close go through even after the
            // fragment's state has been saved.
            case R.id.closeButton:
                dismissAllowingStateLoss();
                break;
            // Opening a page leaves the dialog on screen. requireContext throws if the fragment is
            // no longer attached.
            case R.id.getKeyButton:
                WebRouter.openUrl(requireContext(), getString(R.string.instruction_url_get_key));
                break;
            case R.id.importKeyButton:
                WebRouter.openUrl(requireContext(), getString(R.string.instruction_url_import_key));
                break;
        }
    }
}
