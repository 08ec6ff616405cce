/*
 * Lets the presenter open the add-key help dialog.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.add.file;

import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface AddKeyView extends BaseScreenMvpView {
    void showInfoDialog(boolean showFromMenu);
}
