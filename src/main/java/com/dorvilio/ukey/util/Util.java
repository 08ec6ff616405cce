/*
 * Small static helpers used across the app. They cover random UUID strings, a version label built
 * from fixed constants, checks for empty strings and lists, and path joining that handles slashes.
 * They also copy text to the clipboard with a toast, and guard reads from a Bundle of extras by
 * turning any failure into ExtrasExpectsException.
 */
package com.dorvilio.ukey.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.exception.ExtrasExpectsException;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.UUID;

public class Util {
    private static final int BUILD_NUMBER = 50;
    private static final String VERSION = "0.3.4";
    private static final String RELEASE_TYPE = "-beta";

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * With these constants this gives "v0.3.4-beta (<label> 50)", where the label comes from the
     * about_label_version_build string.
     */
    public static String getAppVersion(Context context) {
        return String.format("v%s%s (%s %s)",
                VERSION,
                RELEASE_TYPE,
                context.getString(R.string.about_label_version_build),
                BUILD_NUMBER);
    }

    /**
     * Only the first character changes, so "hello world" becomes "Hello world"; null or empty
     * input gives an empty string.
     */
    public static String capitalize(String text) {
        if (text == null || text.length() == 0) {
            return "";
        }

        char first = text.charAt(0);
        if (Character.isUpperCase(first)) {
            return text;
        } else {
            return Character.toUpperCase(first) + text.substring(1);
        }
    }

    /**
     * Puts exactly one slash at the joint when each side has at most one there: ("a/", "/b") and
     * ("a", "b") both give "a/b". An empty base gives "/b", and an empty path returns base
     * unchanged. Both arguments must be non-null.
     */
    public static String joinPath(String base, String path) {
        if (base.isEmpty())
            return "/" + path;

        if (path.isEmpty())
            return base;

        return
                (base.charAt(base.length() - 1) == '/' ? base.substring(0, base.length() - 1) : base) +
                        "/" +
                        (path.charAt(0) == '/' ? path.substring(1) : path);
    }

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied and no toast appears.
        if (clipboard == null)
            return;

        ClipData clip = ClipData.newPlainText(label, text);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, R.string.message_text_copied, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null bundle throws with a message built from the expected key names; any exception thrown
     * by fn is rethrown wrapped in ExtrasExpectsException.
     */
    public static void withExtras(Bundle extras, Consumer<Bundle> fn, String... expectations) {
        if (extras == null)
            throw new ExtrasExpectsException(ExtrasExpectsException.buildMessage(expectations));

        try {
            fn.accept(extras);
        } catch (Exception ex) {
            throw new ExtrasExpectsException(ex);
        }
    }

    public static boolean isListEmpty(List<?> list) {
        if (list == null || list.size() == 0)
            return true;

        return false;
    }

    public static boolean isStringEmpty(String item) {
        if (item == null || item.length() == 0) {
            return true;
        }

        return false;
    }
}
