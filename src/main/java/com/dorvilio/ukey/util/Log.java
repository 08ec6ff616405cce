/*
 * Sends messages to Android logcat under a fixed tag, putting in front of each one the simple
 * class name, method and line of the code that called this class, found by walking the current
 * thread's stack. The verbose and error methods write only when the enabled flag is set. The trace
 * variants add the throwable's printed stack trace after a newline, and reportError also hands the
 * throwable to Crashlytics whatever the flag is. Apart from that, saveLogcatToFile starts a logcat
 * process that writes warnings and above into a timestamped file on external storage, when file
 * saving is on and storage is writable.
 */
package com.dorvilio.ukey.util;

import android.os.Environment;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logging
 */
public final class Log {
    /**
     * Tag passed to every logcat call made here.
     */
    private static String logTag = "UKey";
    /**
     * Gate checked by the four logging methods; while it is false, none of them writes to logcat.
     */
    private static boolean enabled;

    /**
     * переменная для включения записи в лог.
     */
    private static boolean saveToFile = false;

    /**
     * Gets current callers info as string
     */
    private static String getCallerInfo() {
        // Holds the full name of this class; a stack frame whose class name starts with it counts
        // as a logging frame, and that includes nested classes of Log.
        String classPackage = Log.class.getName();
        boolean isThisLog = false;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        for (StackTraceElement t : stackTrace) {
            try {
                if (isThisLog) {
                    if (!t.getClassName().startsWith(classPackage)) {
                        // Loading the class lets anonymous and nested classes be named through
                        // getSimpleClassName; if the class cannot be loaded, the frame is skipped
                        // and the walk goes on to the next one.
                        Class<?> callerClass = Class.forName(t.getClassName());
                        return "[" + getSimpleClassName(callerClass) + ":" + t.getMethodName() + ":" + t.getLineNumber() + "]: ";
                    }
                } else if (t.getClassName().startsWith(classPackage)) {
                    isThisLog = true;
                }
            } catch (ClassNotFoundException e) {
            }
        }

        // Returned when no frame outside Log follows a logging frame, so the message still gets a
        // prefix.
        return "[]: ";
    }

    /**
     * Anonymous classes have an empty simple name, so this climbs the enclosing classes until one
     * has a name; an anonymous listener inside SettingsFragment is reported as SettingsFragment,
     * while a null class or any exception gives an empty name.
     */
    private static String getSimpleClassName(Class<?> clazz) {
        try {
            if (clazz != null && !TextUtils.isEmpty(clazz.getSimpleName())) {
                return clazz.getSimpleName();
            } else if (clazz == null) {
                return "";
            } else {
                Class<?> enclosingClass = clazz.getEnclosingClass();
                return getSimpleClassName(enclosingClass);
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Prints error when logging is enabled and skip callstack
     */
    public static void logError(String message) {
        if (enabled) {
            android.util.Log.e(logTag, getCallerInfo() + message);
        }
    }

    /**
     * Send error message to crashlytics with printing error
     */
    public static void reportError(String message, Throwable ex) {
        // The logcat output depends on the enabled flag, but the exception goes to Crashlytics in
        // every case.
        logErrorWithTrace(message,ex);

        Crashlytics.logException(ex);

    }

    /**
     * Log exception with trace
     */
    public static void logThrowable(Throwable ex) {
        logErrorWithTrace("", ex);
    }

    /**
     * Renders the throwable as printStackTrace prints it, causes included; a null throwable gives
     * an empty string, so the trace variants still log the message.
     */
    private static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }

        StringWriter errorStackTrace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(errorStackTrace));
        String stackAsString = errorStackTrace.toString();

        return stackAsString;
    }


    /**
     * Prints verbose message when logging is enabled and skip callstack
     */
    public static void logVerbose(String message) {
        if (enabled) {
            android.util.Log.v(logTag, getCallerInfo() + message);
        }
    }

    /**
     * Write error to logcat with message and stacktrace
     */
    public static void logErrorWithTrace(String message, Throwable ex) {
        if (enabled) {
            String details = stackTraceToString(ex);

            // The layout is caller prefix, message, newline, then the trace; logThrowable passes
            // an empty message, so the trace starts on the second line.
            android.util.Log.e(logTag, String.format("%s%s\n%s", getCallerInfo(), message, details));
        }
    }

    /**
     * Only a mounted, writable volume counts; read-only and every other state return false,
     * because the log file is written there.
     */
    private static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return false;
        } else {
            return false;
        }
    }

    /**
     * writes logcat to file
     */
    public static void saveLogcatToFile() {
        // Both conditions must hold; the file name carries the current epoch milliseconds, so each
        // call makes a new file.
        if (saveToFile && isExternalStorageMounted()) {
            File fRoot = new File(Environment.getExternalStorageDirectory() + "/" + "UKey");
            File fLog = new File(fRoot + "/" + "log");
            File fLogcat = new File(fLog, "logcat" + System.currentTimeMillis() + ".txt");
            try {
                // mkdir creates a single level, so the root folder is made before the log folder
                // inside it; neither result is checked.
                if (!fRoot.exists()) {
                    fRoot.mkdir();
                }

                if (!fLog.exists()) {
                    fLog.mkdir();
                }

                // Clearing the buffer first means the file holds only entries logged after this
                // call; the second process keeps writing entries of priority W and above into the
                // file.
                Runtime.getRuntime().exec("logcat -c");
                Runtime.getRuntime().exec("logcat -f " + fLogcat + " *:W");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Write verbose to logcat with message and stacktrace
     */
    public static void logVerboseWithTrace(String message, Throwable ex) {
        // Uses the same layout as logErrorWithTrace, at verbose priority.
        if (enabled) {
            String details = stackTraceToString(ex);
            android.util.Log.v(logTag, String.format("%s%s\n%s", getCallerInfo(), message, details));
        }
    }
}
