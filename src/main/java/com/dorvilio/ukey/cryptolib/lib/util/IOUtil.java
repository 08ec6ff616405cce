package com.dorvilio.ukey.cryptolib.lib.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class IOUtil {

    public static byte[] readFile(File file) throws IOException {
        return Files.readAllBytes(file.toPath());
    }

    /**
     * Same as readFile, but the IOException escapes undeclared, so it can be used in constructors.
     */
    public static byte[] readBytes(File file) {
        try {
            return readFile(file);
        } catch (IOException ex) {
            throw sneakyThrow(ex);
        }
    }

    /**
     * Null is ignored and errors on close are swallowed.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T) ex;
    }
}
