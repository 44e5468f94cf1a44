/*
 * Identifies a notification by type plus optional owner and data, and carries a separately
 * assigned id exposed as the CountHolder count. The same three fields round-trip through an
 * Android Bundle (toBundle and the Bundle constructor) and through a SettingsStore (writeTo and
 * readFrom), each using the keys type_id, owner and data, with null fields left out.
 */
package unnamed;

import android.os.Bundle;

public class NotificationId implements CountHolder {
    public int assignedId;
    public String owner;
    public String data;
    public int type;

    public NotificationId() {
    }

    public NotificationId(int type) {
        this(type, null, null);
    }

    public NotificationId(int type, String owner, String data) {
        this.data = data;
        this.owner = owner;
        this.type = type;
    }

    /**
     * A missing type_id key reads as 0, Bundle's default for getInt; absent owner or data stay
     * null.
     */
    public NotificationId(Bundle bundle) {
        this.type = bundle.getInt("type_id");
        if (bundle.containsKey("data")) {
            this.data = bundle.getString("data");
        }
        if (bundle.containsKey("owner")) {
            this.owner = bundle.getString("owner");
        }
    }

    public Bundle toBundle() {
        Bundle resultBundle = new Bundle();
        resultBundle.putInt("type_id", this.type);
        if (this.data != null) {
            resultBundle.putString("data", this.data);
        }
        if (this.owner != null) {
            resultBundle.putString("owner", this.owner);
        }
        return resultBundle;
    }

    public int getType() {
        return this.type;
    }

    @Override
    public void writeTo(ProfileWriter writer) {
        SettingsStore configStore = new SettingsStore();
        configStore.putInt("type_id", this.type);
        if (this.owner != null) {
            configStore.putString("owner", this.owner);
        }
        if (this.data != null) {
            configStore.putString("data", this.data);
        }
        writer.writeSettings(configStore);
    }

    @Override
    public boolean equals(Object obj) {
        NotificationId id = obj instanceof NotificationId ? (NotificationId) obj : null;
        // assignedId takes no part in equality; type, data and owner must all match, with two
        // nulls counted as equal.
        if (id == null || this.type != id.type || ((this.data == null && id.data != null) || (this.data != null && !this.data.equals(id.data)))) {
            return false;
        }
        if (this.owner == null && id.owner == null) {
            return true;
        }
        if (this.owner == null || !this.owner.equals(id.owner)) {
            return false;
        }
        return true;
    }


    @Override
    public int getCount() {
        return this.assignedId;
    }

    @Override
    public void setCount(int count) {
        this.assignedId = count;
    }

    @Override
    public int hashCode() {
        // Stays consistent with equals: type 3 with data set and owner null gives 6, and a
        // non-null owner adds its own hash.
        int hash = this.type;
        if (this.data != null) {
            hash += hash;
        }
        if (this.owner != null) {
            return this.owner.hashCode() + hash;
        }
        return hash;
    }

    @Override
    public String toString() {
        return StringUtils2.format("NotificationId type:%d owner:%s data:%s", this.type, this.owner, this.data);
    }

    @Override
    public void readFrom(ConfigProvider2 provider) {
        SettingsStore configStore = provider.getConfig();
        // Absent keys leave owner and data at their current values rather than resetting them to
        // null.
        this.type = configStore.getInt("type_id");
        if (configStore.contains("owner")) {
            this.owner = configStore.getString("owner");
        }
        if (configStore.contains("data")) {
            this.data = configStore.getString("data");
        }
    }
}
