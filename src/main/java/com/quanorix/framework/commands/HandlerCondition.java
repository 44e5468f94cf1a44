package com.quanorix.framework.commands;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A condition on a handler method, read from its annotations: the handler runs only while the
 * event filter registered for the key class accepts one of the names.
 */
public class HandlerCondition {
    public final Class<?> key;
    public final List<String> names;

    public HandlerCondition(Class<?> key, String... names) {
        this.key = key;
        this.names = Arrays.asList(names);
    }

    public Class<?> getKey() {
        return key;
    }

    public List<String> getNames() {
        return names;
    }

    /**
     * Adds the condition to the list, creating the list when it is null, and returns it.
     */
    public static List<HandlerCondition> append(List<HandlerCondition> conditions, HandlerCondition condition) {
        List<HandlerCondition> result = conditions != null ? conditions : new ArrayList<>();
        result.add(condition);
        return result;
    }
}
