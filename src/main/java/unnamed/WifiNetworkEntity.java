/*
 * Room entity for a Wi-Fi network, keyed by the ssid and bssid pair together, that stores the
 * security type as the enum constant's name. Room builds rows through the no-argument constructor,
 * because the three-argument constructor is marked @Ignore.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * Composite key: the same ssid with a different bssid is a separate row.
 */
@Entity(primaryKeys = {"ssid", "bssid"})
public class WifiNetworkEntity {
    @NonNull
    @ColumnInfo(name = "bssid")
    public String bssid;
    @NonNull
    @ColumnInfo(name = "securityType")
    public String securityType;
    @NonNull
    @ColumnInfo(name = "ssid")
    public String ssid;

    @Ignore
    public WifiNetworkEntity(String ssid, String bssid, WifiSecurityType securityType) {
        this.ssid = ssid;
        this.bssid = bssid;
        // name() stores the constant's declared name. A null securityType throws
        // NullPointerException here.
        this.securityType = securityType.name();
    }

    public String getBssid() {
        return this.bssid;
    }

    public String getSecurityType() {
        return this.securityType;
    }

    public String getSsid() {
        return this.ssid;
    }

    public void setBssid(@Nullable String bssid) {
        this.bssid = bssid;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public void setSsid(@NonNull String ssid) {
        this.ssid = ssid;
    }

    @Override
    @NonNull
    public String toString() {
        return "SSID:" + this.ssid + " BSSID:" + this.bssid + " SecurityType:" + this.securityType;
    }

    public WifiNetworkEntity() {
    }
}
