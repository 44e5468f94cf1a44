/*
 * An item holder bound to DeviceEntry that adds nothing to ItemHolder.
 */
package unnamed;

public class DeviceListItem extends ItemHolder<DeviceEntry> {
}
