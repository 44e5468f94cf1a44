/*
 * Prints protocol buffer messages as text by reflection rather than descriptors. printToString
 * writes a header line and then calls printFields, which finds getter methods on the message class
 * and decides which ones represent set fields. printFields passes each value to printField, which
 * writes one indented line per value and recurses into nested messages two spaces deeper.
 * Extensions and unknown fields follow the regular fields.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class ProtoTextFormat {
    /**
     * Turns camelCase into snake_case by putting an underscore before each uppercase letter, so
     * "fooBarId" becomes "foo_bar_id". A leading capital would give a leading underscore, so
     * callers in this class lowercase the first letter first.
     */
    public static final String toSnakeCase(String input) {
        StringBuilder output = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.isUpperCase(c)) {
                output.append("_");
            }
            output.append(Character.toLowerCase(c));
        }
        return output.toString();
    }

    /**
     * Reports whether a value equals its type's proto default: false, zero, an empty string or
     * bytes, the message's default instance (by identity), or an enum's first constant. Any other
     * type, Long included, counts as not default and is therefore printed.
     */
    public static boolean isDefaultValue(Object value) {
        if (value instanceof Boolean) {
            return !((Boolean) value).booleanValue();
        } else if (value instanceof Integer) {
            return ((Integer) value).intValue() == 0;
        } else if (value instanceof Float) {
            return ((Float) value).floatValue() == 0.0f;
        } else if (value instanceof Double) {
            return ((Double) value).doubleValue() == 0.0d;
        } else if (value instanceof String) {
            return value.equals("");
        } else if (value instanceof ByteString) {
            return value.equals(ByteString.EMPTY);
        } else {
            if (value instanceof ProtoMessage) {
                return value == ((ProtoMessage) value).getDefaultInstance();
            } else if (value instanceof Enum) {
                return ((Enum) value).ordinal() == 0;
            } else {
                return false;
            }
        }
    }

    public static final void printField(StringBuilder buffer, int indentLevel, String name, Object field) {
        // A repeated field prints one line per element, all under the same name; an empty list
        // prints nothing.
        if (field instanceof List) {
            for (Object item : (List) field) {
                printField(buffer, indentLevel, name, item);
            }
            return;
        }
        buffer.append('\n');
        for (int i = 0; i < indentLevel; i++) {
            buffer.append(' ');
        }
        buffer.append(name);
        if (field instanceof String) {
            buffer.append(": \"");
            buffer.append(TextEscaper.escapeText((String) field));
            buffer.append('\"');
        } else if (field instanceof ByteString) {
            buffer.append(": \"");
            buffer.append(TextEscaper.escapeBytes((ByteString) field));
            buffer.append('\"');
        } else if (field instanceof GeneratedMessage) {
            // For a nested message, its fields go two spaces deeper and the closing brace returns
            // to this level, e.g. at level 0 a field named sub gives "sub {", then "  x: 1", then
            // "}".
            buffer.append(" {");
            printFields((GeneratedMessage) field, buffer, indentLevel + 2);
            buffer.append("\n");
            for (int i2 = 0; i2 < indentLevel; i2++) {
                buffer.append(' ');
            }
            buffer.append("}");
        } else {
            buffer.append(": ");
            buffer.append(field.toString());
        }
    }

    public static void printFields(ProtoMessage msg, StringBuilder buffer, int indentLevel) {
        Map<String, Method> getters = new HashMap<>();
        Map<String, Method> setters = new HashMap<>();
        Set<String> fieldSet = new TreeSet<>();
        // setters receives every declared method by name whatever its arity, while getters
        // receives only the no-argument ones; overloads sharing a name keep whichever comes last.
        for (Method method : msg.getClass().getDeclaredMethods()) {
            setters.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                getters.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    fieldSet.add(method.getName());
                }
            }
        }
        // fieldSet is a TreeSet, so fields print in alphabetical order of their getter names.
        for (Object getterName : fieldSet) {
            String fieldName = ((String) getterName).replaceFirst("get", "");
            // Handles a repeated field such as getTagsList: the "List" suffix is cut and the first
            // letter lowered, giving the name "tags".
            if (fieldName.endsWith("List") && !fieldName.endsWith("OrBuilderList")) {
                String fieldName2 = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1, fieldName.length() - 4);
                Method getter = getters.get("get" + fieldName);
                if (getter != null) {
                    printField(buffer, indentLevel, toSnakeCase(fieldName2), GeneratedMessage.invokeGetter(getter, msg));
                }
            } else if (setters.get("set" + fieldName) != null && (!fieldName.endsWith("Bytes") || !getters.containsKey("get" + fieldName.substring(0, fieldName.length() - 5)))) {
                String fieldName3 = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1);
                Method getter2 = getters.get("get" + fieldName);
                Method hasser = getters.get("has" + fieldName);
                if (getter2 != null) {
                    Object field = GeneratedMessage.invokeGetter(getter2, msg);
                    boolean isSet = true;
                    if (hasser == null) {
                        // Without a has-method, fields holding their default value are skipped
                        if (isDefaultValue(field)) {
                            isSet = false;
                        }
                    } else {
                        // When a has-method exists, its answer alone decides presence, so an
                        // explicitly set default value is still printed.
                        isSet = ((Boolean) GeneratedMessage.invokeGetter(hasser, msg)).booleanValue();
                    }
                    if (isSet) {
                        printField(buffer, indentLevel, toSnakeCase(fieldName3), field);
                    }
                }
            }
        }
        // Extensions print with their field number in brackets as the name, e.g. "[100]: 5".
        if (msg instanceof GeneratedMessage.ExtendableMessage) {
            Iterator<Map.Entry<GeneratedMessage.ExtensionDescriptor, Object>> iterator = ((GeneratedMessage.ExtendableMessage) msg).extensions.iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = iterator.next();
                printField(buffer, indentLevel, "[" + ((GeneratedMessage.ExtensionDescriptor) entry.getKey()).getNumber() + "]", entry.getValue());
            }
        }
        // Casts msg to GeneratedMessage, so msg must be one at runtime.
        UnknownFieldSet unknownFields = ((GeneratedMessage) msg).unknownFields;
        if (unknownFields != null) {
            unknownFields.printWithIndent(buffer, indentLevel);
        }
    }

    /**
     * Output starts with "# " and the class name, and each field then adds its own newline, e.g.
     * "# Foo" followed by "bar: 1".
     */
    public static String printToString(ProtoMessage protoMessage, String protoClassName) {
        StringBuilder text = new StringBuilder();
        text.append("# ");
        text.append(protoClassName);
        printFields(protoMessage, text, 0);
        return text.toString();
    }
}
