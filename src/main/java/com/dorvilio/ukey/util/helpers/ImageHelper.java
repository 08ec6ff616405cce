/*
 * Returns the path for a named photo, such as photo_avatar.jpg, after deleting any existing file
 * there.
 */
package com.dorvilio.ukey.util.helpers;

import java.io.File;

public class ImageHelper {
    public static File getPhotoFile(String name) {
        File photoDir = FileHelper.getPhotoDir();
        File photo = new File(photoDir, String.format("photo_%s.jpg", name));
        if(photo.exists()) {
            photo.delete();
        }
        return photo;
    }
}
