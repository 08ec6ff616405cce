/*
 * Screen for importing one ZS2 file, paired with ZS2ImportPresenter. It overrides only the
 * factory, presenter creation and file type, leaving password handling to the base fragment.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.zs2;

import com.dorvilio.ukey.constants.enums.key.KeyFileType;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.base.BaseFileKeyImportFragment;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.base.BaseFileWithOneKeyImportFragment;

public class ZS2ImportFragment extends BaseFileWithOneKeyImportFragment<ZS2ImportView, ZS2ImportPresenter>
        implements ZS2ImportView {

    public static ZS2ImportFragment newInstance(String keyFile, String certificateGroup,
                                                    boolean generateCsr, boolean asAdmin) {
        ZS2ImportFragment fragment = new ZS2ImportFragment();
        // The shared base helper stores the four values as fragment arguments, so they outlive
        // recreation.
        fragment.setArguments(BaseFileKeyImportFragment.createArguments(keyFile, certificateGroup, generateCsr, asAdmin));
        return fragment;
    }

    @Override
    public ZS2ImportPresenter createPresenter() {
        return new ZS2ImportPresenter();
    }

    @Override
    protected KeyFileType getKeyFileType() {
        // Tells the base fragment that this screen handles ZS2 files.
        return KeyFileType.ZS2;
    }
}
