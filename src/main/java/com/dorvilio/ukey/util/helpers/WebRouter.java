/*
 * Opens web pages in a Chrome Custom Tab styled with the app's primary color, a visible page title
 * and a custom close icon. openUrl parses a string and delegates to launchCustomTab, which builds
 * the intent, pins it to the package chosen by CustomTabsHelper and launches it.
 */
package com.dorvilio.ukey.util.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.util.ViewUtil;

import lombok.NonNull;

public class WebRouter {

    public static void launchCustomTab(@NonNull Context context, @NonNull Uri uri) {
        // The exception message names the null parameter.
        if (context == null) {
            throw new NullPointerException("context");
        }

        if (uri == null) {
            throw new NullPointerException("uri");
        }

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        builder.setShowTitle(true);
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // The icon drawable is converted to a Bitmap because the builder only takes a Bitmap for
        // the close button.
        Bitmap closeDrawableBitmap = ViewUtil.drawableToBitmap(context, R.drawable.ic_close);
        builder.setCloseButtonIcon(closeDrawableBitmap);

        CustomTabsIntent customTabsIntent = builder.build();

        String packageName = CustomTabsHelper.getCustomTabsPackage(context);

        // Pins the intent to the chosen Custom Tabs package.
        customTabsIntent.intent.setPackage(packageName);

        customTabsIntent.launchUrl(context, uri);
    }

    public static void openUrl(@NonNull Context context, @NonNull String url) {
        if (context == null) {
            throw new NullPointerException("context");
        }

        if (url == null) {
            throw new NullPointerException("url");
        }

        // Uri.parse does not validate the string, so a malformed URL only fails when the tab tries
        // to load it.
        Uri uri = Uri.parse(url);

        launchCustomTab(context, uri);
    }

}
