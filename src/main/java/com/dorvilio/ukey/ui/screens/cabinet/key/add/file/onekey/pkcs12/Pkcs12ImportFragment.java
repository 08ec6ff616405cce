/*
 * Screen for importing one PKCS12 file, paired with Pkcs12ImportPresenter. Only the factory,
 * presenter creation and file type are overridden, so password handling and validation stay as the
 * base fragment defines them.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.pkcs12;

import com.dorvilio.ukey.constants.enums.key.KeyFileType;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base.BaseFileKeyImportFragment;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.base.BaseFileWithOneKeyImportFragment;

public class Pkcs12ImportFragment extends BaseFileWithOneKeyImportFragment<Pkcs12ImportView, Pkcs12ImportPresenter>
        implements Pkcs12ImportView {

    public static Pkcs12ImportFragment newInstance(String keyFile, String certificateGroup,
                                                    boolean generateCsr, boolean asAdmin) {
        Pkcs12ImportFragment fragment = new Pkcs12ImportFragment();
        // The arguments are built by the shared base helper, so the file, group and flags survive
        // fragment recreation.
        fragment.setArguments(BaseFileKeyImportFragment.createArguments(keyFile, certificateGroup, generateCsr, asAdmin));
        return fragment;
    }

    @Override
    public Pkcs12ImportPresenter createPresenter() {
        return new Pkcs12ImportPresenter();
    }

    @Override
    protected KeyFileType getKeyFileType() {
        // Reports PKCS12 to the base fragment as the handled file type.
        return KeyFileType.PKCS12;
    }
}
