/*
 * A class constructed from a boolean flag and a USB device.
 */
package unnamed;

import android.hardware.usb.UsbDevice;

public class UsbDeviceHandler
{
	public UsbDeviceHandler(boolean booleanValue, UsbDevice usbStorageDevice)
	{
	}
}
