/*
 * Maps each signature option to the resource id of its switch in the parameters layout, so the
 * view can look the switch up with getSwitchId.
 */
package com.dorvilio.ukey.ui.views.signatureparams;

import com.dorvilio.ukey.R;

public enum SignatureParameter {
    INTERNAL(R.id.internalSignatureParameterSwitch),
    WITH_TIMESTAMP(R.id.addTimestampSignatureParameterSwitch),
    ASCII_ARMORED(R.id.asciiArmoredSignatureParameterSwitch),
    COMPRESS_BEFORE(R.id.compressDataSignatureParameterSwitch);

    private int switchId;

    SignatureParameter(int switchId) {
        this.switchId = switchId;
    }

    public int getSwitchId() {
        return switchId;
    }

}
