/*
 * Room entity for one row of the application_audits table, keyed by package name, with an app name
 * and four int bitmaps: a character map and three permission maps (plain, granted and resolved).
 * Getters and setters expose each field, the two flag helpers test bits with a bitwise AND, and
 * equals and hashCode cover all six fields.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

@Entity(tableName = "application_audits")
public class ApplicationAudit {
    @NonNull
    @ColumnInfo(name = "appname")
    public String appName;
    @ColumnInfo(name = "application_character_map")
    public int applicationCharacterMap;
    /**
     * This is the only primary key column and the only field the constructor sets. Being final, it
     * fixes a row's identity once the object is built. The other fields start at null or 0 until
     * their setters run.
     */
    @NonNull
    @PrimaryKey
    public final String packageName;
    @ColumnInfo(name = "permission_map")
    public int permissionMap;
    @ColumnInfo(name = "permission_map_granted")
    public int permissionMapGranted;
    @ColumnInfo(name = "permission_map_resolved")
    public int permissionMapResolved;

    public ApplicationAudit(@NonNull String packageName) {
        this.packageName = packageName;
    }

    @NonNull
    public String getAppName() {
        return this.appName;
    }

    public int getApplicationCharacterMap() {
        return this.applicationCharacterMap;
    }

    public boolean hasApplicationCharacterFlag(int flags) {
        // True if any bit of flags is set. A map of 0b0101 with flags 0b0100 gives true, and flags 0
        // always gives false.
        return (this.applicationCharacterMap & flags) != 0;
    }

    /**
     * Same any-bit test as hasApplicationCharacterFlag, but against permissionMapResolved. A
     * resolved map of 0b0011 with flags 0b0110 gives true; with flags 0b0100 it gives false.
     */
    public boolean hasPermissionResolvedFlag(int flags) {
        return (this.permissionMapResolved & flags) != 0;
    }

    @NonNull
    public String getPackageName() {
        return this.packageName;
    }

    public int getPermissionMap() {
        return this.permissionMap;
    }

    public int getPermissionMapGranted() {
        return this.permissionMapGranted;
    }

    public int getPermissionMapResolved() {
        return this.permissionMapResolved;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setApplicationCharacterMap(int applicationCharacterMap) {
        this.applicationCharacterMap = applicationCharacterMap;
    }

    public void setPermissionMap(int permissionMap) {
        this.permissionMap = permissionMap;
    }

    public void setPermissionMapGranted(int permissionMapGranted) {
        this.permissionMapGranted = permissionMapGranted;
    }

    public void setPermissionMapResolved(int permissionMapResolved) {
        this.permissionMapResolved = permissionMapResolved;
    }

    /**
     * Only an object of exactly this class can be equal, so a subclass instance never equals an
     * ApplicationAudit. appName goes through Objects.equals, so a null name compares without
     * throwing, while packageName is dereferenced directly.
     */
    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (this == obj) {
            return true;
        }
        if (obj != null && ApplicationAudit.class == obj.getClass()) {
            ApplicationAudit applicationAudit = (ApplicationAudit) obj;
            if (this.permissionMap == applicationAudit.permissionMap && this.permissionMapGranted == applicationAudit.permissionMapGranted && this.permissionMapResolved == applicationAudit.permissionMapResolved && this.applicationCharacterMap == applicationAudit.applicationCharacterMap && this.packageName.equals(applicationAudit.packageName) && Objects.equals(this.appName, applicationAudit.appName)) {
                equal = true;
            }
        }
        return equal;
    }

    /**
     * Hashes the same six fields that equals compares, so equal objects get equal hashes. A new
     * column has to be added to both methods.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.appName, this.applicationCharacterMap, this.packageName, this.permissionMap, this.permissionMapGranted, this.permissionMapResolved);
    }
}
