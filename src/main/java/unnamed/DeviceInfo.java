package unnamed;

import com.quanorix.ems.connectedhome.core.common.entities.Category;

/**
 * The type Device info.
 */
public class DeviceInfo {
    /**
     * A mutable device record. The setters return this, so calls can be chained.
     */
    public String         ip;
    public String         mac;
    public String         name;
    public OperatingSystem platform;
    public Category       category;
    /**
     * toString multiplies firstSeen and lastSeen by 1000 before formatting, so a stored 90 is
     * formatted as 90000. timestamp gets no such scaling.
     */
    public long           firstSeen;
    public long           timestamp;
    public long           lastSeen;
    public String         manufacturer;
    public String         model;
    public TrustStatus    status;
    public boolean        online;
    public String         url;
    public boolean        myDevice;
    public boolean        myRouter;
    /**
     * DeviceCache groups devices by this id and keys them by mac within a network. Changing either
     * field after caching leaves the entry under its old keys.
     */
    public int            networkId;

    /**
     * Get category category.
     *
     * @return the category
     */
    public Category getCategory() {
        return category;
    }

    /**
     * Gets status.
     *
     * @return the status
     */
    public TrustStatus getStatus() {
        return status;
    }

    /**
     * Gets first seen.
     *
     * @return the first seen
     */
    public long getFirstSeen() {
        return firstSeen;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets ip.
     *
     * @return the ip
     */
    public String getIp() {
        return ip;
    }

    /**
     * Gets timestamp.
     *
     * @return the timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Gets last seen.
     *
     * @return the last seen
     */
    public long getLastSeen() {
        return lastSeen;
    }

    /**
     * Gets mac.
     *
     * @return the mac
     */
    public String getMac() {
        return mac;
    }

    /**
     * Gets manufacturer.
     *
     * @return the manufacturer
     */
    public String getManufacturer() {
        return manufacturer;
    }

    /**
     * Gets model.
     *
     * @return the model
     */
    public String getModel() {
        return model;
    }

    /**
     * Gets network id.
     *
     * @return the network id
     */
    public int getNetworkId() {
        return networkId;
    }

    /**
     * Gets platform.
     *
     * @return the platform
     */
    public OperatingSystem getPlatform() {
        return platform;
    }

    /**
     * Gets url.
     *
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * Is my device boolean.
     *
     * @return the boolean
     */
    public boolean isMyDevice() {
        return myDevice;
    }

    /**
     * Is my router boolean.
     *
     * @return the boolean
     */
    public boolean isMyRouter() {
        return myRouter;
    }

    /**
     * Is online boolean.
     *
     * @return the boolean
     */
    public boolean isOnline() {
        return online;
    }

    /**
     * Sets category.
     *
     * @param category the category
     * @return this device info
     */
    public DeviceInfo setCategory(Category category) {
        this.category = category;
        return this;
    }

    /**
     * Sets status.
     *
     * @param status the status
     * @return this device info
     */
    public DeviceInfo setStatus(TrustStatus status) {
        this.status = status;
        return this;
    }

    /**
     * Sets first seen.
     *
     * @param firstSeen the first seen
     * @return this device info
     */
    public DeviceInfo setFirstSeen(long firstSeen) {
        this.firstSeen = firstSeen;
        return this;
    }

    /**
     * Sets name.
     *
     * @param name the name
     * @return this device info
     */
    public DeviceInfo setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Sets ip.
     *
     * @param ip the ip
     * @return this device info
     */
    public DeviceInfo setIp(String ip) {
        this.ip = ip;
        return this;
    }

    /**
     * Sets online.
     *
     * @param online the online
     * @return this device info
     */
    public DeviceInfo setOnline(boolean online) {
        this.online = online;
        return this;
    }

    /**
     * Sets timestamp.
     *
     * @param timestamp the timestamp
     * @return this device info
     */
    public DeviceInfo setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    /**
     * Sets last seen.
     *
     * @param lastSeen the last seen
     * @return this device info
     */
    public DeviceInfo setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
        return this;
    }

    /**
     * Sets mac.
     *
     * @param mac the mac
     * @return this device info
     */
    public DeviceInfo setMac(String mac) {
        this.mac = mac;
        return this;
    }

    /**
     * Sets manufacturer.
     *
     * @param manufacturer the manufacturer
     * @return this device info
     */
    public DeviceInfo setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
        return this;
    }

    /**
     * Sets model.
     *
     * @param model the model
     * @return this device info
     */
    public DeviceInfo setModel(String model) {
        this.model = model;
        return this;
    }

    /**
     * Sets my device.
     *
     * @param myDevice the my device
     * @return this device info
     */
    public DeviceInfo setMyDevice(boolean myDevice) {
        this.myDevice = myDevice;
        return this;
    }

    /**
     * Sets my router.
     *
     * @param myRouter the my router
     * @return this device info
     */
    public DeviceInfo setMyRouter(boolean myRouter) {
        this.myRouter = myRouter;
        return this;
    }

    /**
     * Sets network id.
     *
     * @param networkId the network id
     * @return this device info
     */
    public DeviceInfo setNetworkId(int networkId) {
        this.networkId = networkId;
        return this;
    }

    /**
     * Sets platform.
     *
     * @param platform the platform
     * @return this device info
     */
    public DeviceInfo setPlatform(OperatingSystem platform) {
        this.platform = platform;
        return this;
    }

    /**
     * Sets url.
     *
     * @param url the url
     * @return this device info
     */
    public DeviceInfo setUrl(String url) {
        this.url = url;
        return this;
    }

    public DeviceInfo() {
    }

    /**
     * A null source leaves every field at its default: null references, zero numbers, false flags.
     * References are copied, not cloned, so category and platform objects are shared with the
     * source. A field added to the class must also be copied here, or copies returned by
     * DeviceCache.get will lose it.
     */
    public DeviceInfo(DeviceInfo deviceInfo) {
        if (deviceInfo != null) {
            this.setCategory(deviceInfo.getCategory());
            this.setFirstSeen(deviceInfo.getFirstSeen());
            this.setName(deviceInfo.getName());
            this.setIp(deviceInfo.getIp());
            this.setMac(deviceInfo.getMac());
            this.setOnline(deviceInfo.isOnline());
            this.setTimestamp(deviceInfo.getTimestamp());
            this.setLastSeen(deviceInfo.getLastSeen());
            this.setManufacturer(deviceInfo.getManufacturer());
            this.setModel(deviceInfo.getModel());
            this.setMyDevice(deviceInfo.isMyDevice());
            this.setUrl(deviceInfo.getUrl());
            this.setMyRouter(deviceInfo.isMyRouter());
            this.setPlatform(deviceInfo.getPlatform());
            this.setNetworkId(deviceInfo.getNetworkId());
            this.setStatus(deviceInfo.getStatus());
        }
    }

    /**
     * The enum Trust status.
     */
    public enum TrustStatus {

        /**
         * Trusted trust status.
         */
        TRUSTED(0),
        /**
         * Untrusted trust status.
         */
        UNTRUSTED(1),
        /**
         * New trust status.
         */
        NEW(2);

        /**
         * Numeric codes are given explicitly, so reordering the constants does not change a
         * constant's value.
         */
        public int value;

        TrustStatus(int v) {
            this.value = v;
        }

        /**
         * Gets value.
         *
         * @return the value
         */
        public int getValue() {
            return this.value;
        }
    }

    /**
     * timestamp is not printed. The myDevice and myRouter parts appear only when true, and url
     * only when it is not blank.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IP: ").append(ip).append(" ");
        sb.append("MAC: ").append(mac).append(" ");
        sb.append("Name: ").append(name).append(" ");
        sb.append("First seen: ").append(Clock.formatDate(firstSeen * 1000L));
        sb.append("Last seen: ").append(Clock.formatDate(lastSeen * 1000L)).append(" ");
        sb.append("NetworkId: ").append(networkId).append(" ");
        sb.append("Manufacturer: ").append(manufacturer).append(" ");
        sb.append("Model: ").append(model).append(" ");
        sb.append("Platform: ").append(platform).append(" ");
        sb.append("Category: ").append(category).append(" ");
        sb.append("Online: ").append(online).append(" ");
        if (myDevice) {
            sb.append("My device: ").append(myDevice).append(" ");
        }
        if (myRouter) {
            sb.append("My router: ").append(myRouter).append(" ");
        }
        if (!StringUtils2.isBlank(url)) {
            sb.append("Url: ").append(url).append(" ");
        }
        sb.append("Status: ").append(status);

        return sb.toString();
    }
}
