package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;

import com.quanorix.framework.commands.Handler;

/**
 * Handles core application events.
 */
public class CoreUnloadHandler extends MainEventHandler {

    public ItemListController helper;

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1523}")
    public void onControlPanelCommand(LowercaseKeyValue event) {
        // The own process is killed only for this exact key, and only while enabledKey is set.
        if ("com.sec.android.app.controlpanel".equals(event.getKey())) {
            if (EventBus3.getParams(SettingsKeys8.enabledKey)) {
                ComponentLocator.getComponent(RunningProcessManager.class).killSelf();
            }
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1541}")
    public void onAppEvent(ActivityResult event) {
        // Case 1 matches the 1 passed to startExternalIntent in onPickContact.
        switch (event.getRequestCode()) {
            case 1: // contact chooser
                // A blank data string is skipped. A contact is posted only when the lookup finds
                // one.
                if (!StringUtils2.isBlank(event.getDataString())) {
                    ContactsManager manager = ServiceLocator2.getModule(ContactsManager.class);
                    TextListModel contact = manager.getContactByUri(event.getDataString());
                    if (contact != null) {
                        EventBus3.executeWithParams(PreferenceKeys2.TEXT_LIST_SETTING,
                                contact);
                    }
                }
                break;
            case 8: // photo chooser
                if (event.getResultCode() == Activity.RESULT_OK) {
                    handleEventResult(event);
                }
                break;
        }
    }

    /**
     * Nothing is posted when no image could be loaded.
     */
    public final void handleEventResult(ActivityResult event) {
        PickedImage image = PhotoPicker.loadPickedImage(event);

        if (image != null) {
            EventBus3.executeWithParams(PreferenceKeys2.SETTINGS_ENTRY_SETTING_2, image);
        }
    }

    @Override
    public void onLegacyStop() {
        // Does nothing when no dispatcher instance exists.
        if(NotificationDispatcher.getInstance() != null) {
            NotificationDispatcher.getInstance().setEnabled(false);
        }
    }

    @Handler(declaredIn = SettingsKeys8.class, key = "${544}")
    public void onSamsungDetected(Boolean isSamsung) {
        // The controller is created once, and only when the manufacturer is "samsung". Later
        // events neither recreate it nor call showItems again.
        if ("samsung".equals(ComponentLocator.getComponent(DeviceInfo2.class).getManufacturer())) {
            if (helper == null) {
                helper = new ItemListController<>(this);
                helper.showItems();
            }
        }
    }

    @Handler(declaredIn = SettingKeys3.class, key = "${653}")
    public void onPickContact() {
        // The picked contact comes back through onAppEvent, case 1.
        ActivityLauncher
                .startExternalIntent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI.toString(), 1);
    }

    @Handler(declaredIn = SettingKeys3.class, key = "${654}")
    public void onShowSettings() {
        PhotoPicker.launchPicker();
    }

    @Handler(declaredIn = SettingKeys3.class, key = "${645}")
    public void onShareRequest(SourcedValue item) {
        // Only the item's source and value reach the dialog.
        PageNavigator.openPageKeepStackWithArgs(FileProblemDialog.class, FileProblemDialog.createArguments(item));
    }
}
