/*
 * View contract for the settings screen; it adds nothing to BaseScreenMvpView.
 */
package com.dorvilio.ukey.ui.screens.cabinet.settings;

import com.dorvilio.ukey.ui.screens.base.BaseScreenMvpView;

public interface SettingsView extends BaseScreenMvpView
{

}
