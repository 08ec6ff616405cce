/*
 * Collects dialogs registered with addDialog so dismissAll can close the ones on screen together;
 * removeDialog drops one from the list without dismissing it.
 */
package com.dorvilio.ukey.common.util;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DialogManager {

    private List<Dialog> dialogs;

    public DialogManager() {
        dialogs = new ArrayList<>();
    }

    public void dismissAll() {
        Iterator<Dialog> iterator = dialogs.iterator();
        while (iterator.hasNext()) {
            Dialog dialog = iterator.next();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                // Removing through the iterator avoids ConcurrentModificationException. Null
                // entries and hidden dialogs stay in the list.
                iterator.remove();
            }
        }
    }

    public void addDialog(Dialog dialog) {
        dialogs.add(dialog);
    }

    public void removeDialog(Dialog dialog) {
        dialogs.remove(dialog);
    }
}
