/*
 * Dialog fragment that explains why a permission is needed and lets the user cancel or retry.
 * newInstance packs a name and an explanation into arguments. Once the view is inflated and bound,
 * loadArguments hands them to the presenter. The presenter keeps the name and pushes the text back
 * through showExplanation. Button clicks go to the presenter, which either closes the dialog or
 * calls requestPermission, and the fragment forwards that to its callback.
 */
package com.dorvilio.ukey.ui.dialogs.permission;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.dialogs.base.BaseDialogFragmentWithCallback;
import com.dorvilio.ukey.ui.screens.base.callbacks.PermissionExplanationCallback;
import com.dorvilio.ukey.util.Util;

public class PermissionExplanationDialogFragment
        extends BaseDialogFragmentWithCallback<PermissionExplanationCallback, PermissionExplanationDialogView, PermissionExplanationDialogPresenter>
        implements PermissionExplanationDialogView {
    CoordinatorLayout rootLayout;
    TextView title;
    TextView text;

    private View rootView;

    /**
     * Stores the first argument under "permission_name" and the second under
     * "permission_explanation", the keys loadArguments reads back.
     */
    public static PermissionExplanationDialogFragment newInstance(String app_name, String app_role) {
        PermissionExplanationDialogFragment fragment = new PermissionExplanationDialogFragment();

        Bundle args = new Bundle();
        args.putString("permission_name", app_name);
        args.putString("permission_explanation", app_role);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The key is the class name, "_" and the permission name, so each permission gets its own key.
     * For "CAMERA" this gives
     * "com.dorvilio.ukey.ui.dialogs.permission.PermissionExplanationDialogFragment_CAMERA".
     */
    public static String buildRequestKey(String permission_name) {
        return String.format("%s_%s", PermissionExplanationDialogFragment.class.getName(), permission_name);
    }

    @Override
    public PermissionExplanationDialogView getMvpView() {
        return this;
    }

    @NonNull
    @Override
    public PermissionExplanationDialogPresenter createPresenter() {
        return new PermissionExplanationDialogPresenter();
    }

    protected void loadArguments() {
        // The lambda reads exactly the keys listed in the array passed with it; setup both stores
        // the name and displays the explanation.
        Util.withExtras(getArguments(), extras -> {
            String permission_name = extras.getString("permission_name");
            String permission_explanation = extras.getString("permission_explanation");
            getPresenter().setup(permission_name, permission_explanation);
        }, new String[]{"permission_name", "permission_explanation"});
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This runs here rather than in onCreateView's caller chain earlier because text must
        // already be bound, and setup writes to it at once.
        super.onViewCreated(view, savedInstanceState);

        /* Load start configuration if it present */
        loadArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_permission_explanation, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void showExplanation(String explanation) {
        text.setText(explanation);
    }

    @Override
    public void requestPermission(String permission) {
        callback.requestPermission(permission);
    }

    @Override
    public void onPause() {
        // Dismisses on every pause, so the dialog is not shown again after the fragment resumes.
        super.onPause();
        dismiss();
    }

    public void onViewClicked(View view) {
        // Both buttons share this handler and the view id picks the presenter action; any other id
        // is ignored.
        switch (view.getId()) {
            case R.id.cancelButton:
                getPresenter().onCancelClicked();
                break;
            case R.id.retryButton:
                getPresenter().onRetryClicked();
                break;
        }
    }
}
