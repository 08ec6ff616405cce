/*
 * Marker view type for the PEM import screen; it declares nothing.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.pem;

import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.base.BaseFileWithOneKeyImportView;

public interface PemImportView extends BaseFileWithOneKeyImportView {
}
