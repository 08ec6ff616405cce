/*
 * File-system helpers for recursive deletion, copying a file to a path or into a directory,
 * stripping an extension and listing a directory. Deletion is mutually recursive: deleteDirectory
 * empties a directory through deleteDirectoryContents, which calls forceDelete on each child, and
 * forceDelete calls deleteDirectory again for subdirectories. Methods that declare no checked
 * exception pass IOException out through sneakyThrow, so callers can receive checked exceptions
 * their signatures do not show. Copying validates its arguments in copyFile, streams the data
 * through FileChannel in doCopyFile, and then compares the file lengths.
 */
package com.dorvilio.ukey.cryptolib.lib.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtil {
    /**
     * Keeps deleting the remaining children after an IOException, remembers only the last one, and
     * throws it after the loop; any other exception stops the loop at once. A missing path or
     * non-directory fails earlier, in listDirectory, with IllegalArgumentException.
     */
    public static void deleteDirectoryContents(File file){
        try {
            File[] children = listDirectory(file);
            IOException exception = null;
            for (File item : children) {
                try {
                    forceDelete(item);
                } catch (Exception ex) {
                    // forceDelete throws IOException; anything else is rethrown as is
                    if (!(ex instanceof IOException)) {
                        throw ex;
                    }
                    exception = (IOException) ex;
                }
            }
            if (exception != null)
                throw exception;
        } catch (Throwable ex) {
            // Rethrows the original exception unwrapped, so a checked IOException escapes a method
            // that declares none.
            throw sneakyThrow(ex);
        }
    }

    /* Rethrows any exception, including checked ones, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T)ex;
    }

    /**
     * Shared checks for the copy operations: a null argument gives NullPointerException and a
     * missing source gives FileNotFoundException.
     */
    private static void validateCopyArguments(File source, File destination) throws FileNotFoundException {
        if (source == null) {
            throw new NullPointerException("Source must not be null");
        }
        if (destination == null) {
            throw new NullPointerException("Destination must not be null");
        }
        if (!source.exists()) {
            throw new FileNotFoundException("Source '" + source + "' does not exist");
        }
    }

    public static void copyFile(File source, File destination, boolean preserveDate) throws IOException {
        validateCopyArguments(source, destination);

        if (source.isDirectory()) {
            throw new IOException("Source '" + source + "' exists but is a directory");
        }
        // Comparing canonical paths catches the same file reached through different spellings,
        // such as dir/../a.txt and a.txt. Without this check, opening the destination for output
        // would truncate the source before it is read.
        if (source.getCanonicalPath().equals(destination.getCanonicalPath())) {
            throw new IOException("Source '" + source + "' and destination '" + destination + "' are the same");
        }

        File destinationParent = destination.getParentFile();
        if (destinationParent != null) {
            // mkdirs returns false when the directory already exists, so the copy fails only when
            // mkdirs returns false and no directory is present.
            if (!(destinationParent.mkdirs()) && !destinationParent.isDirectory()) {
                throw new IOException("Destination '" + destinationParent + "' directory cannot be created");
            }
        }

        // An existing read-only destination is rejected up front, while a missing destination is
        // created when doCopyFile opens it.
        if (destination.exists()) {
            if (!destination.canWrite()) {
                throw new IOException("Destination '" + destination + "' exists but is read-only");
            }
        }
        doCopyFile(source, destination, preserveDate);
    }

    /**
     * A missing directory is a no-op. The contents are removed first because File.delete only
     * removes empty directories.
     */
    public static void deleteDirectory(File directory) throws IOException {
        if (!directory.exists()) {
            return;
        }

        deleteDirectoryContents(directory);
        if (!directory.delete()) {
            String message = "Unable to delete directory " + directory + ".";
            throw new IOException(message);
        }
    }

    public static void copyFileToDirectory(File srcFile, File destDir) throws IOException {
        // Keeps the source's modification time by default.
        copyFileToDirectory(srcFile, destDir, true);
    }

    public static void copyFileToDirectory(File srcFile, File destDir, boolean preserveFileDate) throws IOException {
        if (destDir == null) {
            throw new NullPointerException("Destination must not be null");
        }
        if (destDir.exists() && !destDir.isDirectory()) {
            throw new IllegalArgumentException("Destination '" + destDir + "' is not a directory");
        }
        // The copy keeps the source's file name inside destDir. A destDir that does not exist yet
        // passes the checks above, and copyFile creates it as the parent.
        File destFile = new File(destDir, srcFile.getName());
        copyFile(srcFile, destFile, preserveFileDate);
    }

    /**
     * Directories are removed recursively. A missing file throws FileNotFoundException and any
     * other delete failure throws IOException, both declared as IOException.
     */
    public static void forceDelete(File file) throws IOException {
        try {
            if (file.isDirectory()) {
                deleteDirectory(file);
            } else {
                // Existence is read before the delete so that a failed delete can tell a missing
                // file apart from one that could not be removed.
                boolean filePresent = file.exists();
                if (!file.delete()) {
                    if (!filePresent){
                        throw new FileNotFoundException(
                                "File does not exist: " + file);
                    }
                    String message =
                            "Unable to delete file: " + file;
                    throw new IOException(message);
                }
            }
        } catch (Throwable ex) {
            // Although every Throwable is caught, it is rethrown with its original type.
            throw sneakyThrow(ex);
        }
    }
    private static void doCopyFile(File srcFile, File destFile, boolean preserveFileDate) throws IOException {
        // Checked here because copyFile only validates the parent directory and writability, not
        // whether the destination is itself a directory.
        if (destFile.exists() && destFile.isDirectory()) {
            throw new IOException("Destination '" + destFile + "' exists but is a directory");
        }

        try (FileInputStream input = new FileInputStream(srcFile);
             FileChannel iChannel = input.getChannel();
             FileOutputStream output = new FileOutputStream(destFile);
             FileChannel oChannel = output.getChannel()) {
            // The size is read once at the start, so bytes appended to the source during the copy
            // are not transferred.
            final long size = iChannel.size();
            long position = 0;
            while (position < size) {
                final long remaining = size - position;
                // Copies in chunks of at most 31457280 bytes, which is 30 MiB. A 70 MiB file
                // therefore takes three transfers of 30, 30 and 10 MiB.
                final long count = remaining > 31457280L ? 31457280L : remaining;
                final long bytesCopied = oChannel.transferFrom(iChannel, position, count);
                if (bytesCopied == 0) {
                    break; // ensure we don't loop forever
                }
                position += bytesCopied;
            }
        }

        // Runs after the streams have closed and catches a copy that stopped early, including one
        // that left the loop through the zero-byte break.
        final long srcLen = srcFile.length();
        final long dstLen = destFile.length();
        if (srcLen != dstLen) {
            throw new IOException("Failed to copy full contents from '" +
                srcFile + "' to '" + destFile + "' Expected length: " + srcLen + " Actual: " + dstLen);
        }
        // The date is set only after the streams have closed, so no later write can change it.
        if (preserveFileDate) {
            destFile.setLastModified(srcFile.lastModified());
        }
    }

    /**
     * Removes only the last extension: archive.tar.gz gives archive.tar. A name without a dot, or
     * one ending in a dot, stays unchanged, while .profile becomes an empty string.
     */
    public static String getBaseName(File file){
        return file.getName().replaceFirst("[.][^.]+$", "");
    }

    /**
     * Unlike File.listFiles, this never returns null. A missing path or non-directory raises
     * IllegalArgumentException, and a null listing raises IOException through sneakyThrow.
     */
    public static File[] listDirectory(File directory) {
        try {
            if (!directory.exists()) {
                String message = directory + " does not exist";
                throw new IllegalArgumentException(message);
            }
            if (!directory.isDirectory()) {
                String message = directory + " is not a directory";
                throw new IllegalArgumentException(message);
            }
            File[] files = directory.listFiles();
            if (files == null) {
                throw new IOException("Failed to list contents of " + directory);
            }
            return files;
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }
}
