/*
 * Marker view interface for dialogs; it adds nothing to BaseMvpView.
 */
package com.dorvilio.ukey.ui.dialogs.base;

import com.dorvilio.ukey.ui.screens.base.BaseMvpView;

public interface BaseDialogMvpView extends BaseMvpView {
}
