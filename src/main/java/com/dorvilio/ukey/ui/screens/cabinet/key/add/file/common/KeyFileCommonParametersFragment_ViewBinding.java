/*
 * Assigns the fragment's view fields from the inflated layout by id and wires the next button to
 * the fragment's onNext; unbind reverses all of it. ButterKnife.bind in the fragment builds this
 * object. Each lookup fails with an IllegalStateException carrying the field or method description
 * when the id is missing or the view has another type.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.common;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvilio.ukey.R;

public class KeyFileCommonParametersFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private KeyFileCommonParametersFragment target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View nextButtonView;

    public KeyFileCommonParametersFragment_ViewBinding(final KeyFileCommonParametersFragment target, View source) {
        this.target = target;

        View view;
        target.keyNameEditText = Utils.findRequiredViewAsType(source, R.id.keyNameEditText, "field 'keyNameEditText'", EditText.class);
        target.keyNameInputLayout = Utils.findRequiredViewAsType(source, R.id.keyNameInputLayout, "field 'keyNameInputLayout'", TextInputLayout.class);
        target.fingerprintWrapper = Utils.findRequiredViewAsType(source, R.id.fingerprintWrapper, "field 'fingerprintWrapper'", LinearLayout.class);
        target.fingerprintSwitch = Utils.findRequiredViewAsType(source, R.id.fingerprintSwitch, "field 'fingerprintSwitch'", SwitchCompat.class);
        target.keyFileTypeSpinner = Utils.findRequiredViewAsType(source, R.id.keyFileTypeSpinner, "field 'keyFileTypeSpinner'", Spinner.class);
        target.keyPasswordEditText = Utils.findRequiredViewAsType(source, R.id.keyPasswordEditText, "field 'keyPasswordEditText'", EditText.class);
        target.keyPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.keyPasswordInputLayout, "field 'keyPasswordInputLayout'", TextInputLayout.class);
        target.keyPasswordConfirmEditText = Utils.findRequiredViewAsType(source, R.id.keyPasswordConfirmEditText, "field 'keyPasswordConfirmEditText'", EditText.class);
        target.keyPasswordConfirmInputLayout = Utils.findRequiredViewAsType(source, R.id.keyPasswordConfirmInputLayout, "field 'keyPasswordConfirmInputLayout'", TextInputLayout.class);
        target.deleteOriginalSwitch = Utils.findRequiredViewAsType(source, R.id.deleteOriginalSwitch, "field 'deleteOriginalSwitch'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.nextButton, "method 'onNext'");
        nextButtonView = view;
        // The debouncing listener drops clicks arriving in quick succession, so a double tap does
        // not run onNext twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNext();
            }
        });
    }

    @Override
    public void unbind() {
        KeyFileCommonParametersFragment target = this.target;
        // A second unbind is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keyNameEditText = null;
        target.keyNameInputLayout = null;
        target.fingerprintWrapper = null;
        target.fingerprintSwitch = null;
        target.keyFileTypeSpinner = null;
        target.keyPasswordEditText = null;
        target.keyPasswordInputLayout = null;
        target.keyPasswordConfirmEditText = null;
        target.keyPasswordConfirmInputLayout = null;
        target.deleteOriginalSwitch = null;

        // Removing the listener drops its reference to the fragment held through the captured
        // target.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
