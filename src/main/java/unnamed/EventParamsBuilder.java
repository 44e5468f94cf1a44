package unnamed;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Builder for event parameter lists. The builder can be reused, since
 * {@link #takeParams()} resets it.
 */
public class EventParamsBuilder {

    public PropertyStoreAdapter settings;
    public List<NamedValues> params = new LinkedList<>();
    public LicenseState2 consent;

    public String eventName = "Undefined";
    public boolean enabled = true;

    public EventParamsBuilder(PropertyStoreAdapter settings, LicenseState2 consent) {
        this.settings = settings;
        this.consent = consent;
    }

    public EventParamsBuilder addIntParam(String param, Preference<Integer> value) {
        // Int, bool and string params are added only with a premium license and while enabled; the
        // "Always" variants skip the license check.
        if (consent.isPremiumLicense() && enabled) {
            params.add(newParam(param, formatInt(value)));
        }
        return this;
    }

    public EventParamsBuilder addBoolParam(String param, Preference<Boolean> value) {
        if (consent.isPremiumLicense() && enabled) {
            params.add(newParam(param, formatBoolean(value)));
        }
        return this;
    }

    /**
     * Appends param if the license allows it and the builder is enabled.
     *
     * @param param Param name. Used plain.
     * @param value Param value. Used plain.
     * @return builder for fluent creation
     */
    public EventParamsBuilder addStringParam(String param, String value) {
        if (consent.isPremiumLicense() && enabled) {
            params.add(newParam(param, value));
        }
        return this;
    }

    public EventParamsBuilder addBoolParamAlways(String param, Preference<Boolean> value) {
        if (enabled) {
            params.add(newParam(param, formatBoolean(value)));
        }
        return this;
    }

    public EventParamsBuilder addStringParamAlways(String param, String value) {
        if (enabled) {
            params.add(newParam(param, value));
        }
        return this;
    }

    public EventParamsBuilder addListSize(String param, List<?> items) {
        if (enabled) {
            // items must not be null; only its size is reported.
            params.add(newParam(param, StatusTexts.describeItemCount(items.size())));
        }
        return this;
    }

    public EventParamsBuilder addFlag(String param, boolean value) {
        if (enabled) {
            params.add(newParam(param, value ? "True" : "False"));
        }
        return this;
    }

    /**
     * At the end of the assembly, the parameters can be collected from a list.
     * At this point, the builder resets all stored parameters, so the
     * builder can be reused for another event.
     *
     * @return list of collected parameter objects
     */
    public List<NamedValues> takeParams() {
        // Returns the collected list itself. The builder switches to a fresh list, so the caller's
        // result is not changed by later adds.
        List<NamedValues> snapshot = params;
        // reset builder data
        eventName = "Undefined";
        enabled = true;
        params = new LinkedList<>();
        return snapshot;
    }

    @NonNull
    public final NamedValues newParam(String name, String value) {
        // eventName is read when the param is added, so set it before adding params.
        return new NamedValues(eventName, Collections.singletonList(new EventParam(name, value)));
    }

    public final String formatBoolean(Preference<Boolean> key) {
        String value;
        Boolean resultValue = settings.get(key);
        // A null value is reported as Off.
        value = (resultValue == null) ? "Off" : resultValue ? "On" : "Off";
        // A key absent from settings is reported as "Not Set (Off)" or "Not Set (On)", showing the
        // value that was returned.
        value = settings.contains(key) ? value : StringUtils2.format("%s (%s)", "Not Set", value);
        return value;
    }

    public final String formatInt(Preference<Integer> key) {
        // get(key) must not return null here, since intValue is called on it.
        String value = String.valueOf(settings.get(key).intValue());
        value = settings.contains(key) ? value : StringUtils2.format("%s (%s)", "Not Set", value);
        return value;
    }

    public EventParamsBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }

    public EventParamsBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
