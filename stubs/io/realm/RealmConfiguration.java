/*
 * An in-memory replacement of Realm, whose native core cannot run here.
 * Written from the calls this app makes; objects are kept in process memory.
 */
package io.realm;

/** Names a store; every Realm opened with an equal configuration shares the same objects. */
public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String realmFileName;
    private final long schemaVersion;
    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        realmFileName = builder.name;
        schemaVersion = builder.schemaVersion;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    /**
     * Only the file name is compared. Configurations that differ just in schema version or
     * migration flag count as equal, so they share one store and one cached Realm, whereas Realm
     * compares every setting.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof RealmConfiguration
                && realmFileName.equals(((RealmConfiguration) o).realmFileName);
    }

    @Override
    public int hashCode() {
        return realmFileName.hashCode();
    }

    public static class Builder {
        private String name = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder() {
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
