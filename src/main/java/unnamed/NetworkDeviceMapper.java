package unnamed;

import android.text.format.DateUtils;

import com.quanorix.ems.connectedhome.core.common.entities.Category;
import com.quanorix.ems2.tele2.R;

/**
 * Turns network devices (DeviceInfo with its vulnerability scan result) into the rows of the
 * connected-home lists, and names the device categories and list groups.
 */
public final class NetworkDeviceMapper {

    private NetworkDeviceMapper() {
    }

    /**
     * @param status the device's vulnerability scan result; null while it is not known
     */
    public static NotificationItem createDevice(DeviceInfo device, VulnerabilityResultLog status) {
        NotificationItem item = new NotificationItem();
        item.deviceId = device.getMac();
        Category category = device.getCategory() != null ? device.getCategory() : Category.UNKNOWN;
        item.categoryIcon = getCategoryIcon(category);
        item.categoryName = getCategoryName(category);
        item.summaryResId = getPlatformName(device.getPlatform());
        item.firstLine = device.getLastSeen() > 0
                ? DateUtils.getRelativeTimeSpanString(device.getLastSeen() * 1000L).toString() : "";
        item.secondLine = device.getIp();
        item.thirdLine = device.getMac();
        item.actionLabel = StringUtils2.isBlank(device.getName()) ? device.getIp() : device.getName();
        item.channelId = device.getManufacturer();
        item.tag = device.getModel();
        item.ongoing = device.isMyDevice();
        item.autoCancel = device.isMyRouter();
        item.silent = device.isOnline();
        item.category = device.getStatus();
        SyncStatus.Code severity = status != null ? status.getSeverity() : null;
        if (severity == SyncStatus.Code.CRITICAL) {
            item.largeIconResId = R.drawable.menu_item_security_risk_background;
            item.badgeIconResId = R.drawable.log_risk;
        } else if (severity == SyncStatus.Code.WARNING) {
            item.largeIconResId = R.drawable.menu_item_warning_background;
            item.badgeIconResId = R.drawable.log_warning;
        } else if (severity != null) {
            item.badgeIconResId = R.drawable.log_ok;
        }
        return item;
    }

    /**
     * @return the router row shown while the scan has not found the network's router: no device
     * behind it (blank label)
     */
    public static NotificationItem createRouterDevice() {
        NotificationItem item = new NotificationItem();
        item.categoryIcon = getCategoryIcon(Category.ROUTER);
        item.categoryName = getCategoryName(Category.ROUTER);
        item.summaryResId = getPlatformName(OperatingSystem.UNKNOWN);
        item.actionLabel = ResourceHelper.getString(R.string.network_device_router);
        item.autoCancel = true;
        return item;
    }

    /**
     * @param groupId NotificationItem.GROUP_ROUTER, GROUP_ONLINE or GROUP_OFFLINE
     */
    public static DeviceSummary createSummary(int groupId) {
        int text;
        if (groupId == NotificationItem.GROUP_ROUTER) {
            text = R.string.network_device_header_router;
        } else if (groupId == NotificationItem.GROUP_ONLINE) {
            text = R.string.network_device_header_online;
        } else {
            text = R.string.network_device_header_offline;
        }
        return new DeviceSummary(groupId, ResourceHelper.getString(text));
    }

    public static int getCategoryName(Category category) {
        switch (category) {
            case ROUTER:
                return R.string.network_device_category_router;
            case COMPUTER:
                return R.string.network_device_category_computer;
            case PHONE:
                return R.string.network_device_category_phone;
            case TABLET:
                return R.string.network_device_category_tablet;
            case TV:
                return R.string.network_device_category_tv;
            case PRINTER:
                return R.string.network_device_category_printer;
            case CAMERA:
                return R.string.network_device_category_camera;
            case GAME_CONSOLE:
                return R.string.network_device_category_game_console;
            case STORAGE:
                return R.string.network_device_category_storage;
            case SMART_DEVICE:
                return R.string.network_device_category_smart_device;
            default:
                return R.string.network_device_category_unknown;
        }
    }

    public static int getCategoryIcon(Category category) {
        switch (category) {
            case ROUTER:
                return R.drawable.icon_network_radar;
            case UNKNOWN:
                return R.drawable.default_icon;
            default:
                return R.drawable.icon_network_list;
        }
    }

    public static int getPlatformName(OperatingSystem platform) {
        if (platform == null) {
            return R.string.network_device_platform_unknown;
        }
        switch (platform) {
            case ANDROID:
                return R.string.network_device_platform_android;
            case IOS:
                return R.string.network_device_platform_ios;
            case WINDOWS:
                return R.string.network_device_platform_windows;
            case MAC_OS:
                return R.string.network_device_platform_mac_os;
            case LINUX:
                return R.string.network_device_platform_linux;
            default:
                return R.string.network_device_platform_unknown;
        }
    }
}
