/*
 * Shows on/off switches for signature options and turns their checked states into a
 * SignatureParams object. setParameters chooses which options are shown and sets their starting
 * checked state, recording the shown ones in parameterStates. setParameter, enableSwitch and
 * disableSwitch then lock or unlock single switches, and each re-applies visibility through
 * updateVisibility. updateVisibility hides and unchecks any switch it is called for that isn't
 * recorded. getSignatureParams reads the checked states back.
 */
package com.dorvilio.ukey.ui.views.signatureparams;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.cryptolib.lib.key.model.SignatureParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignatureParametersView extends LinearLayout {
    /**
     * Holds only TRUE values, added by setParameters and never removed; a parameter missing from
     * the map counts as hidden.
     */
    private Map<SignatureParameter, Boolean> parameterStates = new HashMap<>();

    private void updateAllVisibility() {
        // Visits only recorded parameters, so switches never passed to setParameters keep whatever
        // visibility the layout gave them.
        for (SignatureParameter parameter : parameterStates.keySet()) {
            updateVisibility(parameter);
        }
    }

    public SignatureParametersView(Context context) {
        super(context);
        initView(context);
    }

    public SignatureParametersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SignatureParametersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.signature_parameters_view, this);
    }

    private SwitchCompat findSwitch(SignatureParameter signatureParameter) {
        return findViewById(signatureParameter.getSwitchId());
    }

    //updates state of switches, visible or not
    private void updateVisibility(SignatureParameter parameter) {
        SwitchCompat aSwitch = findSwitch(parameter);
        // A missing key yields null, and Boolean.TRUE.equals treats that as hidden without an
        // unboxing error.
        if (Boolean.TRUE.equals(parameterStates.get(parameter))) {
            aSwitch.setVisibility(VISIBLE);
        } else {
            // Clearing the check before hiding keeps a hidden option from reaching
            // getSignatureParams as true.
            aSwitch.setChecked(false);
            aSwitch.setVisibility(GONE);
        }
    }

    public void disableSwitch(SignatureParameter parameter) {
        findSwitch(parameter).setEnabled(false);
        updateVisibility(parameter);
    }

    public void setParameter(SignatureParameter parameter, Boolean visibleAndChecked) {
        // Null unlocks the switch and leaves its checked state alone; a value sets the checked
        // state and then locks the switch. For a parameter not recorded by setParameters, the
        // following updateVisibility hides it and clears the check just set.
        if(visibleAndChecked == null) {
            enableSwitch(parameter);
        } else {
            setParameterChecked(parameter, visibleAndChecked);
            disableSwitch(parameter);
        }
    }

    public void setParameterChecked(SignatureParameter parameter, boolean checked) {

        findSwitch(parameter).setChecked(checked);
        updateVisibility(parameter);
    }

    public void setParameters(List<Pair<SignatureParameter, Boolean>> parameters) {
        for (Pair<SignatureParameter, Boolean> parameter : parameters) {
            // parameter.second is unboxed by setChecked, so it must not be null.
            parameterStates.put(parameter.first, Boolean.TRUE);
            findSwitch(parameter.first).setChecked(parameter.second);
        }
        // Visibility is applied once, after every state is recorded; parameters from earlier calls
        // stay visible because the map is never cleared.
        updateAllVisibility();
    }

    public void enableSwitch(SignatureParameter parameter) {
        findSwitch(parameter).setEnabled(true);
        updateVisibility(parameter);
    }

    public SignatureParams getSignatureParams() {
        SignatureParams.Builder builder = new SignatureParams.Builder();
        builder.setAuthenticated(findSwitch(SignatureParameter.ASCII_ARMORED).isChecked());
        builder.setEncrypted(findSwitch(SignatureParameter.COMPRESS_BEFORE).isChecked());
        // Detached is the opposite of the INTERNAL switch: INTERNAL off gives a detached
        // signature.
        builder.setDetached(!findSwitch(SignatureParameter.INTERNAL).isChecked());
        builder.setTimestamped(findSwitch(SignatureParameter.WITH_TIMESTAMP).isChecked());
        return builder.build();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        updateAllVisibility();
    }
}
