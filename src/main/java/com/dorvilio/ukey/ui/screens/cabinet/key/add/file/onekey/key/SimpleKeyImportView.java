/*
 * Marker view type for the KEY import screen; it adds no methods.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.key;

import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.base.BaseFileWithOneKeyImportView;

public interface SimpleKeyImportView extends BaseFileWithOneKeyImportView {
}
