/*
 * Picks a display icon for a file from its extension. A static table maps lower-case extensions to
 * a type. findByExtension normalizes the input before the lookup and falls back to OTHER, which
 * carries the generic icon.
 */
package com.dorvilio.ukey.constants.enums;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.util.Util;

import java.util.HashMap;
import java.util.Map;

public enum FileType {

    DOC(R.drawable.ic_filetype_icon_word),
    TABLE(R.drawable.ic_filetype_icon_excel),
    PRESENTATION(R.drawable.ic_filetype_icon_powerpoint),
    PDF(R.drawable.ic_filetype_icon_pdf),
    XML(R.drawable.ic_filetype_icon_xml),
    TXT(R.drawable.ic_filetype_icon_text),
    IMAGE(R.drawable.ic_filetype_icon_image),
    P7S(R.drawable.ic_filetype_icon_p7s),
    GPG(R.drawable.ic_filetype_icon_gpg),

    OTHER(R.drawable.ic_filetype_icon_common);

    /**
     * Keys are lower-case extensions without a dot. It is declared above the static block so the
     * map already exists when the block fills it.
     */
    private static Map<String, FileType> extensionMap = new HashMap<>();

    static {
        extensionMap.put("doc", DOC);
        extensionMap.put("docx", DOC);
        extensionMap.put("rtf", DOC);
        extensionMap.put("xls", TABLE);
        extensionMap.put("xlsx", TABLE);
        extensionMap.put("ppt", PRESENTATION);
        extensionMap.put("pptx", PRESENTATION);
        extensionMap.put("pdf", PDF);
        extensionMap.put("xml", XML);
        extensionMap.put("txt", TXT);
        extensionMap.put("png", IMAGE);
        extensionMap.put("jpg", IMAGE);
        extensionMap.put("jpeg", IMAGE);
        extensionMap.put("svg", IMAGE);
        extensionMap.put("gif", IMAGE);
        extensionMap.put("p7s", P7S);
        extensionMap.put("gpg", GPG);

    }

    private int iconResource;

    FileType(int iconResource) {
        this.iconResource = iconResource;
    }

    /**
     * Example: ".DOCX" drops the dot to "DOCX", is lower-cased to "docx" and returns DOC; "zip"
     * has no entry and returns OTHER.
     */
    public static FileType findByExtension(String fileExt) {
        if (Util.isStringEmpty(fileExt)) {
            return OTHER;
        }
        // Only one leading dot is removed, and this check runs before trimming.
        fileExt = fileExt.charAt(0) == '.' ? fileExt.substring(1) : fileExt;
        fileExt = fileExt.trim();
        FileType fileType = extensionMap.get(fileExt.toLowerCase());
        return fileType == null ? OTHER : fileType;
    }

    public int getIconResource() {
        return iconResource;
    }
}
