/*
 * Turns JSON policy or configuration text into a map from known Preference keys to typed values.
 * parsePolicy picks the branch by root key. convertSettings flattens feature objects through
 * parseSettings, matches each setting name against the available keys of every category and
 * converts the value by the key's type. collectResetSettings maps names listed under data_to_reset
 * to ResetMarker values. JSON errors are caught at each level, so callers get whatever was
 * gathered before a failure, possibly an empty map.
 */
package unnamed;

import com.quanorix.commoncore.core.settings.SettingsCategories;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingsJsonParser {
	/**
	 * Expects each top-level key to hold an object with a "settings" object; all features share
	 * one result map, so a name repeated across features keeps whichever value is visited last.
	 */
	public final Map<String, List<Object>> parseSettings(JSONObject jsonSettings) {
		Map<String, List<Object>> parsedSettings = new HashMap<>();
		try {
			for (Iterator<String> jsonSettingsIterator = jsonSettings.keys(); jsonSettingsIterator.hasNext(); ) {
				String featureKey = jsonSettingsIterator.next();

				JSONObject featureJson = jsonSettings.getJSONObject(featureKey);

				JSONObject featureSettings = featureJson.getJSONObject("settings");

				for (Iterator<String> featureSettingsIterator = featureSettings.keys(); featureSettingsIterator.hasNext(); ) {
					String settingKey = featureSettingsIterator.next();

					Object settingValue = featureSettings.get(settingKey);
					// Arrays become lists of their elements and any other value becomes a
					// one-element list, so callers can read get(0) the same way.
					if (settingValue instanceof JSONArray) {
						parsedSettings.put(settingKey, toList((JSONArray)settingValue));
					} else {
						List<Object> settingValueWrapper = new ArrayList<>(1);
						settingValueWrapper.add(settingValue);
						parsedSettings.put(settingKey, settingValueWrapper);
					}
				}
			}
		} catch (Exception ex) {
		}

		return parsedSettings;
	}


	public Map<Preference<?>, Object> parsePolicy(String jsonPolicyData, Map<SettingsCategories, Map<String, Preference<?>>> availableSettingKeys) {
		Map<Preference<?>, Object> settings = new HashMap<>();
		// Null input gives an empty map, and so does JSON with neither "policy" nor
		// "configuration" at the root.
		if (jsonPolicyData == null) return settings;

		try {
			JSONObject rootJsonObject = new JSONObject(jsonPolicyData);

			JSONObject policyJsonObject;
			// Policy settings are read from data.eesa, while configuration settings come straight
			// from data.
			if (rootJsonObject.has("policy")) {
				policyJsonObject = rootJsonObject.getJSONObject("policy");
				settings = convertSettings(policyJsonObject.getJSONObject("data").getJSONObject("eesa"), availableSettingKeys);

				// A missing or non-object data_to_reset is ignored without losing the converted
				// settings; reset markers replace converted values for the same key.
				try {
					Object toResetData = policyJsonObject.get("data_to_reset");
					if (toResetData instanceof JSONObject) {
						Map<Preference<?>, Object> toResetSettings = collectResetSettings(((JSONObject)toResetData).getJSONObject("eesa"), availableSettingKeys);
						settings.putAll(toResetSettings);
					}
				} catch (JSONException e) {
				}
			} else if (rootJsonObject.has("configuration")) {
				JSONObject configurationJsonObject = rootJsonObject.getJSONObject("configuration");
				settings = convertSettings(configurationJsonObject.getJSONObject("data"), availableSettingKeys);
			}
		} catch (JSONException e) {
		}

		return settings;
	}

	public final List<Object> toList(JSONArray jsonArray) throws JSONException {
		List<Object> list = new LinkedList<>();
		for (int i = 0; i < jsonArray.length(); i++) {
			list.add(jsonArray.get(i));
		}
		return list;
	}

	public final Map<Preference<?>, Object> convertSettings(JSONObject data, Map<SettingsCategories, Map<String, Preference<?>>> availableSettingKeys) {
		Map<Preference<?>, Object> settings = new HashMap<>();


		try {
			Map<String, List<Object>> jsonSettings = parseSettings(data);
			for (Map.Entry<String, List<Object>> jsonSetting : jsonSettings.entrySet()) {
				// The search stops at the first category holding the name, so a name in several
				// categories maps to the first key found in the map's value order.
				for (Map<String, Preference<?>> categorySettings : availableSettingKeys.values()) {
					Preference<?> settingKey = categorySettings.get(jsonSetting.getKey());
					if (settingKey != null) {
						Object value;
						List<Object> settingValue = jsonSetting.getValue();

						// Example: for a Boolean key, "1" yields TRUE and "0" or "2" yield FALSE;
						// Integer and Long keys parse the string, and other plain types keep the
						// raw JSON value. Each value is cast to String first, so a non-string
						// value throws, and the catch below ends the conversion with the keys
						// already put.
						if (CountHolder.class.isAssignableFrom(settingKey.getType())) {
							value = JsonHelper.fromJsonList((Class<? extends CountHolder>)settingKey.getType(), settingValue);
						} else if (SettingsObjectMarker.class.isAssignableFrom(settingKey.getType())) {
							// Object-typed keys read only the first element, which must be a JSON
							// object.
							JSONObject jsonSettingValue = (JSONObject)settingValue.get(0);
							value = JsonHelper.fromJson((Class<? extends SettingsObjectMarker>)settingKey.getType(), jsonSettingValue);
						} else {
							value = settingValue.get(0);

							if (settingKey.getType() == Boolean.class) {
								value = (Integer.parseInt((String)value) == 1) ? Boolean.TRUE : Boolean.FALSE;
							} else if (settingKey.getType() == Integer.class) {
								value = Integer.parseInt((String)value);
							} else if (settingKey.getType() == Long.class) {
								value = Long.parseLong((String)value);
							}
						}

						if (value != null) {
							settings.put(settingKey, value);
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			Logger3.error(FileImporter.class, "${1347}", e);
		}

		return settings;
	}

	public final Map<Preference<?>, Object> collectResetSettings(JSONObject data, Map<SettingsCategories, Map<String, Preference<?>>> availableSettingKeys) {
		Preference<?> settingKey = null;
		Map<Preference<?>, Object> settings = new HashMap<>();

		// This method has no catch of its own; JSON errors while flattening are already swallowed
		// inside parseSettings.
		Map<String, List<Object>> jsonSettings = parseSettings(data);
		for (Map.Entry<String, List<Object>> jsonSetting : jsonSettings.entrySet()) {
			for (Map<String, Preference<?>> categorySettings : availableSettingKeys.values()) {
				settingKey = categorySettings.get(jsonSetting.getKey());
				if (settingKey != null) {
					break;
				}
			}
			if (settingKey != null) {
				// Each matched name maps to a new ResetMarker instead of a parsed value.
				settings.put(settingKey, new SettingsRepository2.ResetMarker());
			}
		}
		return settings;
	}
}
