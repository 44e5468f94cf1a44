package unnamed;

import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * The worker of the settings import/export: SettingsImportExportPresenter's request queue. Each TransferRequest is
 * served on a worker thread and handed back to the presenter's listener, as progress 0 when it was served (the
 * presenter goes on with it) and as 1 when this worker does not serve its type. The document is FileImporter's:
 * the export writes the "configuration" JSON from the presenter's category groups, the import reads a
 * "configuration" or "policy" JSON back through SettingsJsonParser. Only the settings of the key classes registered
 * with SettingsRepository2 that name their section (@SettingsCategoryIdentifier) are exported or imported.
 */
public class SettingsRequestHandler extends TaskWorker<TransferRequest> {

    @Override
    public boolean matches(TransferRequest request) {
        Callback3 data = request.getHandler();
        switch (request.getTransferType()) {
            case GET_SETTINGS_KEY_ITEMS:
                data.map = getSupportedSettings();
                return true;
            case EXPORT_SETTINGS:
                request.setPayload(new Callback3(FileImporter.buildSettingsJson(data.getItems())));
                return true;
            case IMPORT_SETTINGS_FROM_FILE:
                // The document is the file's copy in the cache; an unreadable file gives no text.
                data.map = FileUtils2.readFileText(new File((String) data.getMap()));
                // falls through to the import of the document's text
            case IMPORT_SETTINGS:
                // No text or no known setting in it gives an empty map: nothing is changed.
                data.map = FileImporter.filterSettings(getSupportedSettings(), (String) data.getMap());
                return true;
            default:
                return false;
        }
    }

    /**
     * The settings by section and key: every static Preference that a registered key class declares itself.
     */
    public final Map<SettingsCategories, Map<String, Preference<?>>> getSupportedSettings() {
        Map<SettingsCategories, Map<String, Preference<?>>> settings = new EnumMap<>(SettingsCategories.class);
        for (Class<? extends SettingKeyFactory> keyClass : ClassFinder.find(SettingsRepository2.class).getRegisteredClasses()) {
            SettingsCategoryIdentifier section = keyClass.getAnnotation(SettingsCategoryIdentifier.class);
            if (section == null) {
                continue;
            }
            Map<String, Preference<?>> keys = settings.get(section.value());
            if (keys == null) {
                keys = new HashMap<>();
                settings.put(section.value(), keys);
            }
            for (Field field : keyClass.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && Preference.class.isAssignableFrom(field.getType())) {
                    try {
                        field.setAccessible(true);
                        Preference<?> preference = (Preference<?>) field.get(null);
                        keys.put(preference.getKey(), preference);
                    } catch (IllegalAccessException e) {
                        Logger3.error(SettingsRequestHandler.class, e);
                    }
                }
            }
        }
        return settings;
    }
}
