/*
 * Builds the dialog offered for adding a key. It shows four choices (file key, token key,
 * generated key, cloud import), starts the activity that matches the tapped row and then closes
 * the dialog.
 */
package com.dorvilio.ukey.util.helpers;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.cloud.AddCloudKeyActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.file.AddKeyActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.generate.GenerateKeyActivity;
import com.dorvilio.ukey.ui.screens.cabinet.key.add.token.AddTokenKeyActivity;
import com.dorvilio.ukey.util.DialogFactory;

import java.util.ArrayList;
import java.util.List;

public class DialogsHelper {
    public static AlertDialog createAddKeyDialog(Context context) {
        // Labels are resolved from string resources, so they follow the device language.
        List<String> variants = new ArrayList<>();
        variants.add(context.getString(R.string.add_key_menu_label_add_file_key));
        variants.add(context.getString(R.string.add_key_menu_label_add_token_key));
        variants.add(context.getString(R.string.label_generate_key));
        variants.add(context.getString(R.string.cloud_key_import_title));

        // which is the index into variants. The order of the labels above must match cases 0 to 3.
        return DialogFactory.createListDialog(variants, (dialog, which) -> {
            // Assigned in every case; an index outside 0 to 3 starts nothing.
            Intent intent;
            switch (which) {
                case 0:
                    intent = AddKeyActivity.createIntent(context);
                    context.startActivity(intent);
                    break;
                case 1:
                    intent = AddTokenKeyActivity.createIntent(context);
                    context.startActivity(intent);
                    break;
                case 2:
                    intent = GenerateKeyActivity.createIntent(context);
                    context.startActivity(intent);
                    break;
                case 3:
                    intent = AddCloudKeyActivity.createIntent(context);
                    context.startActivity(intent);
                    break;
            }

            // Runs after any choice, including an unmatched index, so the dialog never stays open
            // after a tap.
            dialog.dismiss();
        }, context);
    }
}
