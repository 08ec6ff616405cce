/*
 * Screen for importing one PEM file, paired with PemImportPresenter. It reports the PEM file type
 * and lets every password pass validation, while the file and password display come from the base
 * fragment.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.pem;

import com.dorvilio.ukey.constants.enums.key.KeyFileType;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base.BaseFileKeyImportFragment;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.base.BaseFileWithOneKeyImportFragment;

public class PemImportFragment extends BaseFileWithOneKeyImportFragment<PemImportView, PemImportPresenter>
        implements PemImportView {

    public static PemImportFragment newInstance(String keyFile, String certificateGroup,
                                                    boolean generateCsr, boolean asAdmin) {
        PemImportFragment fragment = new PemImportFragment();
        // The shared base helper packs the four values into the fragment arguments, so they
        // survive recreation.
        fragment.setArguments(BaseFileKeyImportFragment.createArguments(keyFile, certificateGroup, generateCsr, asAdmin));
        return fragment;
    }

    @Override
    public PemImportPresenter createPresenter() {
        return new PemImportPresenter();
    }

    @Override
    protected KeyFileType getKeyFileType() {
        return KeyFileType.PEM;
    }

    @Override
    protected boolean validatePassword() {
        // This always returns true, so any password input, including an empty one, passes this
        // check.
        return true;
    }
}
