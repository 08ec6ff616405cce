/*
 * Screen that imports one KEY-type file through SimpleKeyImportPresenter. When a file is shown,
 * the password input is emptied and hidden, and the password check always passes, so no password
 * is collected from the user.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.key;

import android.view.View;

import com.dorvilio.ukey.constants.enums.key.KeyFileType;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base.BaseFileKeyImportFragment;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.base.BaseFileWithOneKeyImportFragment;

public class SimpleKeyImportFragment extends BaseFileWithOneKeyImportFragment<SimpleKeyImportView, SimpleKeyImportPresenter>
        implements SimpleKeyImportView {

    public static SimpleKeyImportFragment newInstance(String keyFile, String certificateGroup,
                                                      boolean generateCsr, boolean asAdmin) {
        SimpleKeyImportFragment fragment = new SimpleKeyImportFragment();
        // The arguments go through the shared base helper, so the file, group and flags survive
        // fragment recreation.
        fragment.setArguments(BaseFileKeyImportFragment.createArguments(keyFile, certificateGroup, generateCsr, asAdmin));
        return fragment;
    }

    @Override
    public SimpleKeyImportPresenter createPresenter() {
        return new SimpleKeyImportPresenter();
    }

    @Override
    public void showKeyFile(String keyFile) {
        keyFileName.setText(keyFile);
        // The field is emptied before it is hidden, so no earlier typed password stays in the
        // invisible field.
        keyFilePasswordEditText.setText("");
        keyFilePasswordInputLayout.setVisibility(View.GONE);
    }

    @Override
    protected KeyFileType getKeyFileType() {
        return KeyFileType.KEY;
    }

    @Override
    protected boolean validatePassword() {
        return true;
    }
}
