/*
 * Marker view type for the KEY6DAT import screen; it has no members.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.key6dat;

import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.onekey.base.BaseFileWithOneKeyImportView;

public interface Key6DatImportView extends BaseFileWithOneKeyImportView {}
