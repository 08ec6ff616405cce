/*
 * Screen for importing one KEY6DAT file, paired with Key6DatImportPresenter. It overrides only the
 * factory, presenter creation and file type, so password display and validation follow the base
 * fragment unchanged.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.key6dat;

import com.dorvilio.ukey.constants.enums.key.KeyFileType;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base.BaseFileKeyImportFragment;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.base.BaseFileWithOneKeyImportFragment;

public class Key6DatImportFragment extends BaseFileWithOneKeyImportFragment<Key6DatImportView, Key6DatImportPresenter>
        implements Key6DatImportView {

    public static Key6DatImportFragment newInstance(String keyFile, String certificateGroup,
                                                    boolean generateCsr, boolean asAdmin) {
        Key6DatImportFragment fragment = new Key6DatImportFragment();
        // The values are stored as fragment arguments through the base helper, so they outlive
        // fragment recreation.
        fragment.setArguments(BaseFileKeyImportFragment.createArguments(keyFile, certificateGroup, generateCsr, asAdmin));
        return fragment;
    }

    @Override
    public Key6DatImportPresenter createPresenter() {
        return new Key6DatImportPresenter();
    }

    @Override
    protected KeyFileType getKeyFileType() {
        // Reports KEY6DAT to the base fragment as this screen's file type.
        return KeyFileType.KEY6DAT;
    }
}
