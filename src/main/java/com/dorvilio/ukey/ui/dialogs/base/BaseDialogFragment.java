package com.dorvilio.ukey.ui.dialogs.base;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Базовый класс для диалогов
 * Отличается от BaseDialogFragmentWithCallback тем, что не содержит callback и MVP
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Показывает диалог без тега
     * @param manager менеджер фрагментов
     */
    public void showDialog(FragmentManager manager) {
        showDialogWithTag(manager, null);
    }

    /**
     * Показывает диалог с тегом
     * @param manager менеджер фрагментов
     * @param tag тег, который нужно установить
     */
    public void showDialogWithTag(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment is added without a container, so it appears as a dialog window and not
        // inside a layout.
        transaction.add(this, tag);
        transaction.commit();
    }
}
