/*
 * Finds a browser that can host Custom Tabs by resolving a plain web VIEW intent twice: once for
 * the default handler and once for all handlers. Each handler's package is then checked for a
 * Custom Tabs service, and the default handler is preferred.
 */
package com.dorvilio.ukey.util.helpers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsService;

import java.util.List;

/**
 * Finds a browser that supports Custom Tabs.
 */
public class CustomTabsHelper {

    /**
     * Package of the default browser when it supports Custom Tabs, else of the first browser that
     * does; null when none does.
     */
    public static String getCustomTabsPackage(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // The URL only makes the intent match browser activities; it is never opened.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));

        ResolveInfo defaultHandler = packageManager.resolveActivity(viewIntent, 0);
        // If the resolved default is not among the supporting handlers, it never matches below,
        // and the first supporting handler is returned.
        String defaultPackage = defaultHandler != null && defaultHandler.activityInfo != null
                ? defaultHandler.activityInfo.packageName : null;

        String firstSupporting = null;
        List<ResolveInfo> handlers = packageManager.queryIntentActivities(viewIntent, 0);
        for (ResolveInfo handler : handlers) {
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(handler.activityInfo.packageName);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                // The default returns at once. For example, with handlers [A, B] that both support
                // Custom Tabs and B as default, B is returned, not the earlier A.
                if (handler.activityInfo.packageName.equals(defaultPackage)) {
                    return defaultPackage;
                }
                if (firstSupporting == null) {
                    firstSupporting = handler.activityInfo.packageName;
                }
            }
        }
        return firstSupporting;
    }
}
