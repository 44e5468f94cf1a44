/*
 * Holds a name with a list of EventParam name/value pairs and formats them as text. Constructors
 * accept no values, a ready list, a single value that reuses the name as its parameter name, or a
 * map whose entries become parameters. Equality looks only at the name.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NamedValues {

    public final String name;

    public List<EventParam> values;

    public NamedValues(String name) {
        // Collections.emptyList cannot be added to.
        this(name, Collections.<EventParam>emptyList());
    }

    public NamedValues(String name, List<EventParam> values) {
        this.name = name;
        this.values = values;
    }

    /**
     * Example: ("count", 5) holds one EventParam named "count" with value 5.
     */
    public NamedValues(String name, Object value) {
        this(name, Collections.singletonList(new EventParam(name, value)));
    }

    public NamedValues(String name, Map<String, Object> valuesMap) {
        List<EventParam> values = new ArrayList<>();

        for (Iterator<Map.Entry<String, Object>> iterator = valuesMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Object> entry = iterator.next();
            values.add(new EventParam(entry.getKey().toString(), entry.getValue()));
            // Each entry is removed from the caller's map after copying, so the map passed in is
            // empty once the constructor returns; a map whose entry iterator does not support
            // remove throws here.
            iterator.remove();
        }

        this.name = name;
        this.values = values;
    }

    public String getName() {
        return name;
    }

    public List<EventParam> getValues() {
        return values;
    }

    @Override
    public boolean equals(Object other) {
        // Two instances with the same name but different values are equal.
        if (other instanceof NamedValues) {
            return ((NamedValues) other).getName().equals(getName());
        }
        return false;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append(name);

        List<EventParam> values = getValues();
        // Example with name "scan": one value "x" gives "scan => x", one null or blank value gives
        // just "scan", and values a=1 and b=2 give "scan => a => 1; b => 2; " with a trailing
        // separator.
        if (!values.isEmpty()) {
            if (values.size() == 1) {
                Object valueContent = values.get(0).getValue();

                if (valueContent != null && !StringUtils2.isBlank(valueContent.toString())) {
                    builder.append(" => ");
                    builder.append(valueContent);
                }
            } else {
                builder.append(" => ");

                for (EventParam param : values) {
                    builder.append(param.getName());
                    builder.append(" => ");
                    builder.append(param.getValue());
                    builder.append("; ");
                }
            }
        }

        return builder.toString();
    }
}
