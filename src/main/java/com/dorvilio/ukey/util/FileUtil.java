/*
 * Copies, hashes, writes and deletes files. getOrCopyToDownloads, also wrapped as an RxJava Single
 * by observeDownloadedFile, places a file in the public Downloads folder through copyFile.
 * Deletion is recursive: deleteFiles and deleteDirectory empty a directory with
 * deleteDirectoryContents, which calls deleteFileOrDirectory on each entry, and that recurses into
 * deleteDirectory for subdirectories. A failed entry doesn't stop deletion of the rest; the error
 * is thrown afterwards.
 */
package com.dorvilio.ukey.util;

import android.os.Environment;

import com.dorvilio.ukey.exception.AggregateException;
import com.dorvilio.ukey.exception.FileCopyException;

import io.reactivex.Single;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil {
    public static File getOrCopyToDownloads(File source, String targetName) throws FileCopyException {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        // A file already in Downloads counts as the same copy only when both name and length
        // match; listFiles gives null if the folder can't be listed, and that falls through to
        // copying.
        File[] candidates = downloads.listFiles((file) -> file.isFile() && file.getName().equals(targetName) && file.length() == source.length());
        if (candidates != null && candidates.length > 0) {
            return candidates[0];
        }

        // A file with the target name but a different length is overwritten by the copy.
        File destinationFile = new File(downloads, targetName);
        copyFile(source, destinationFile);

        return destinationFile;
    }

    /**
     * Returns null when MD5 is unavailable or the file can't be opened; a read error is rethrown
     * as RuntimeException, and the stream is closed in every case.
     */
    public static String computeMd5(File file) {
        MessageDigest md5Digest;

        try {
            md5Digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e1) {
            return null;
        }

        InputStream inputstream;

        try {
            inputstream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }

        byte[] buffer = new byte[8 * 1024];
        int read;

        try {
            while ((read = inputstream.read(buffer)) > 0) {
                md5Digest.update(buffer, 0, read);
            }

            byte[] md5sum = md5Digest.digest();
            BigInteger bigInt = new BigInteger(1, md5sum);
            // BigInteger drops leading zero digits, so the hex is left-padded back to 32
            // characters: a digest whose first byte is 0x0F prints 31 digits and gains one "0".
            return String.format("%32s", bigInt.toString(16)).replace(' ', '0');
        } catch (IOException e) {
            throw new RuntimeException("Unable to process file for MD5", e);
        } finally {
            try {
                inputstream.close();
            } catch (IOException e) {
                //If i can't close - i can't close
            }
        }
    }

    /**
     * Any failure closes both streams, logs, and throws FileCopyException without the cause; the
     * destination file is not removed.
     */
    public static void copyFile(File sourceFile, File destinationFile) throws FileCopyException {
        InputStream input = null;
        OutputStream output = null;

        try {
            input = new FileInputStream(sourceFile);
            output = new FileOutputStream(destinationFile);
            byte[] buf = new byte[1024];

            int len;
            while ((len = input.read(buf)) != -1) {
                output.write(buf, 0, len);
            }

            // On success the input is closed, then the output is flushed and closed, so all data
            // is written before the method returns.
            input.close();
            output.flush();
            output.close();
        } catch (Exception e) {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ex) {
                    Log.logThrowable(ex);
                }
            }

            if (output != null) {
                try {
                    output.close();
                } catch (IOException ex) {
                    Log.logThrowable(ex);
                }
            }

            Log.logErrorWithTrace("Error happened", e);

            throw new FileCopyException();
        }
    }

    /**
     * A read or write failure is logged and thrown, and the partly written file is deleted, so no
     * truncated copy is left. The input stream is not closed here.
     */
    public static void writeStreamToFile(InputStream inputStream, File fileModel) throws IOException {
        FileOutputStream fileOutputStream = null;
        try {
            byte[] buf = new byte[2048];
            fileOutputStream =  new FileOutputStream(fileModel);
            int len;
            while ((len = inputStream.read(buf)) > -1) {
                fileOutputStream.write(buf, 0, len);
            }
        } catch (Exception e) {
            Log.logErrorWithTrace("Copy file from input stream exception", e);
            fileModel.delete();
            // Precise rethrow lets the method declare only IOException, since nothing else in the
            // try block throws a checked exception. An error from close() in the finally block
            // replaces this one.
            throw e;
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }

    /**
     * Empties each given directory but keeps the directory itself. IOExceptions are collected so
     * that every directory is tried, while a missing path or a non-directory raises
     * IllegalArgumentException, which is not collected and ends the loop.
     */
    public static void deleteFiles(File... files) throws AggregateException {
        AggregateException exception = new AggregateException();
        for (File file : files) {
            try {
                FileUtil.deleteDirectoryContents(file);
            } catch (IOException ex) {
                exception.add(ex);
            }
        }

        if (exception.size() > 0) {
            throw exception;
        }
    }

    public static Single<File> observeDownloadedFile(File file, String fileName) {
        // The copy runs only on subscription, and a FileCopyException reaches the subscriber
        // through onError.
        return Single.create(emitter -> emitter.onSuccess(getOrCopyToDownloads(file, fileName)));
    }

    public static void deleteDirectoryContents(File directory) throws IOException {
        File[] files = listDirectoryContents(directory);
        IOException exception = null;

        // Keeps deleting after a failure, but only the last IOException is rethrown; earlier ones
        // are lost.
        for (File file : files) {
            try {
                deleteFileOrDirectory(file);
            } catch (IOException ex) {
                exception = ex;
            }
        }

        if (exception != null) {
            throw exception;
        }
    }

    public static void deleteDirectory(File directory) throws IOException {
        // A missing directory counts as already deleted. If emptying it fails, the directory
        // itself is not removed.
        if (!directory.exists()) {
            return;
        }

        deleteDirectoryContents(directory);

        if (!directory.delete()) {
            String message = "Unable to delete directory " + directory + ".";
            throw new IOException(message);
        }
    }

    public static void deleteFileOrDirectory(File toBeDeleted) throws IOException {
        if (toBeDeleted.isDirectory()) {
            deleteDirectory(toBeDeleted);
        } else {
            // Existence is checked before deleting so a failed delete can tell a missing file
            // (FileNotFoundException) from one that couldn't be removed.
            boolean exists = toBeDeleted.exists();
            if (!toBeDeleted.delete()) {
                if (!exists) {
                    throw new FileNotFoundException("File does not exist: " + toBeDeleted);
                }

                String message = "Unable to delete file: " + toBeDeleted;
                throw new IOException(message);
            }
        }
    }

    private static File[] listDirectoryContents(File parentDir) throws IOException {
        if (!parentDir.exists()) {
            throw new IllegalArgumentException(parentDir + " does not exist");
        }

        if (!parentDir.isDirectory()) {
            throw new IllegalArgumentException(parentDir + " is not a directory");
        }

        File[] files = parentDir.listFiles();
        // listFiles returns null on an I/O error even for an existing directory, so it is turned
        // into an IOException.
        if (files == null) {
            throw new IOException("Failed to list contents of " + parentDir);
        }

        return files;
    }
}
