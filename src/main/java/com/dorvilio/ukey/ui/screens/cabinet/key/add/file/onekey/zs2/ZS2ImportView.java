/*
 * Marker view type for the ZS2 import screen; it declares no methods.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.zs2;

import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.base.BaseFileWithOneKeyImportView;

public interface ZS2ImportView extends BaseFileWithOneKeyImportView {}
