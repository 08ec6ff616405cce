// Stand-in for Realm Java's io.realm.RealmConfiguration (Realm can't run here: see README).
package io.realm;

/**
 * Names the in-memory store that Realm.getInstance opens; instances with the same path (the file name
 * in the app's files folder, as Realm places it) share data.
 */
public class RealmConfiguration {

    private final String realmFileName;
    private final String path;

    private RealmConfiguration(String realmFileName, String path) {
        this.realmFileName = realmFileName;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public static class Builder {
        private String fileName = "default.realm";
        private final java.io.File directory;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = Realm.applicationContext.getFilesDir();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        /** The in-memory store keeps no schema, so the version is only checked. */
        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            return this;
        }

        /** The in-memory store starts empty in each process, so there is never a file to migrate. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(fileName, new java.io.File(directory, fileName).getPath());
        }
    }
}
