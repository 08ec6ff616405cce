/*
 * Describes each supported key file format. For display it holds Android resource IDs for the
 * short name, color, title, description, CA providers and listed extensions, plus an optional
 * regex for picking matching files. Each getter returns a stored value, and getFileFilterPattern
 * compiles the regex when called.
 */
package com.dorvilio.ukey.constants.enums.key;

import com.dorvilio.ukey.R;

import java.util.regex.Pattern;

public enum KeyFileType {
    /**
     * Each pattern is case-insensitive, needs at least one character before the dot and must end
     * at the extension; "keys.P12" matches PKCS12, while ".p12" alone does not.
     */
    KEY6DAT(R.string.key_file_type_key6dat_short_name, R.color.colorPrimary, R.string.key_file_type_key6dat_title,
            R.string.key_file_type_key6dat_description, R.string.key_file_type_key6dat_ca_providers,
            R.string.key_file_type_key6dat_file_extensions,
            "(?i).{1,}[.](dat)$"),
    JKS(R.string.key_file_type_jks_short_name, R.color.yellowDark, R.string.key_file_type_jks_title,
            R.string.key_file_type_jks_description, R.string.key_file_type_jks_ca_providers,
            R.string.key_file_type_jks_file_extensions,

            "(?i).{1,}[.](jks)$"),
    PKCS12(R.string.key_file_type_pkcs12_short_name, R.color.orange, R.string.key_file_type_pkcs12_title,
            R.string.key_file_type_pkcs12_description, R.string.key_file_type_pkcs12_ca_providers,
            R.string.key_file_type_pkcs12_file_extensions,

            "(?i).{1,}[.](pfx|p12)$"),
    ZS2(R.string.key_file_type_zs2_short_name, R.color.red, R.string.key_file_type_zs2_title,
            R.string.key_file_type_zs2_description, R.string.key_file_type_zs2_ca_providers,
            R.string.key_file_type_zs2_file_extensions,

            "(?i).{1,}[.](zs2)$"),
    PEM(R.string.key_file_type_pem_short_name, R.color.purple, R.string.key_file_type_pem_title,
            R.string.key_file_type_pem_description, R.string.empty,
            R.string.key_file_type_pem_file_extensions,

            "(?i).{1,}[.](pem)$"),
    /**
     * Its pattern also accepts ".pem", so a .pem file matches both PEM and KEY.
     */
    KEY(R.string.key_file_type_key_short_name, R.color.green, R.string.key_file_type_key_title,
            R.string.key_file_type_key_description, R.string.empty,
            R.string.key_file_type_key_file_extensions,

            "(?i).{1,}[.](pem|key)$"),
    /**
     * No regex, so getFileFilterPattern returns null for this type and callers must handle that.
     */
    PGP_FILE(R.string.key_file_type_pgp_file_short_name, R.color.blueDark, R.string.key_file_type_pgp_file_title,
            R.string.key_file_type_pgp_file_description, R.string.empty,
            R.string.key_file_type_pgp_file_file_extensions,

            null);

    /**
     * All int fields are resource IDs, not literal values: color comes from R.color, the rest from
     * R.string.
     */
    private int shortName;
    private int color;
    private int title;
    private int description;
    /**
     * String resource for CA providers; PEM, KEY and PGP_FILE point it at R.string.empty.
     */
    private int caProviders;
    private int fileExtensions;
    private String fileFilterRegExp;

    KeyFileType(int shortName, int color, int title, int description, int caProviders,
                int fileExtensions, String fileFilterRegExp) {
        this.shortName = shortName;
        this.color = color;
        this.title = title;
        this.description = description;
        this.caProviders = caProviders;
        this.fileExtensions = fileExtensions;
        this.fileFilterRegExp = fileFilterRegExp;
    }

    public int getShortName() {
        return shortName;
    }

    public int getColor() {
        return color;
    }

    public int getTitle() {
        return title;
    }

    public int getDescription() {
        return description;
    }

    public int getCaProviders() {
        return caProviders;
    }

    public int getFileExtensions() {
        return fileExtensions;
    }

    public String getFileFilterRegExp() {
        return fileFilterRegExp;
    }

    /**
     * Compiles a new Pattern on every call; returns null when the type has no regex.
     */
    public Pattern getFileFilterPattern() {
        return fileFilterRegExp == null ? null : Pattern.compile(fileFilterRegExp);
    }
}
