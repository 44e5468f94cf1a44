/*
 * Turns USB broadcasts into event-bus messages. A permission reply is sent with its grant flag and
 * device, and attach or detach broadcasts post the device under separate keys. Other intents are
 * ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class UsbEventReceiver implements ReceiverCallback, ReceiverLifecycle {
    @Override
    public void onReceive(@Nullable BroadcastReceiver broadcastReceiver, Intent intent, String intentAction) {
        // The permission check uses the intentAction argument, while the attach and detach checks
        // read intent.getAction(); all comparisons ignore case.
        if ("com.quanorix.etvs.USB_PERMISSION".equalsIgnoreCase(intentAction)) {
            //Listen to the USB permission event.
            synchronized (this) {
                // The device may be null if the extra is absent, and it is passed on as is. A
                // missing grant extra reads as false, so it is reported as a denial.
                UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                //Let observers know about result of the request.
                EventBus3.createTaskWithParams(PreferenceKeys2.USB_PERMISSION_STATE_CHANGED,
                        new UsbDeviceHandler(intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false), device));
            }
        } else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equalsIgnoreCase(intent.getAction())) { //check plug in event
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Object usbDeviceObject = bundle.get(UsbManager.EXTRA_DEVICE);
                // instanceof also rules out null, so only a real UsbDevice is posted.
                if (usbDeviceObject instanceof UsbDevice) {
                    EventBus3.postWithParams(SettingsKeys8.usbDeviceKey, (UsbDevice) usbDeviceObject);
                }
            }
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equalsIgnoreCase(intent.getAction())) { //check unplug event
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Object usbDeviceObject = bundle.get(UsbManager.EXTRA_DEVICE);
                if (usbDeviceObject instanceof UsbDevice) {
                    EventBus3.postWithParams(SettingsKeys8.usbAttachedKey, (UsbDevice) usbDeviceObject);
                }
            }
        }
    }
}
