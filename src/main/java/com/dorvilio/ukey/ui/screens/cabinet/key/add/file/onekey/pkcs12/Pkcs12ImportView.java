/*
 * Marker view type for the PKCS12 import screen; it adds nothing.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.pkcs12;

import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.base.BaseFileWithOneKeyImportView;

public interface Pkcs12ImportView extends BaseFileWithOneKeyImportView {
}
