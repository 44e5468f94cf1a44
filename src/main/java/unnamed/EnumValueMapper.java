package unnamed;

import java.util.List;

/**
 * Maps between enum constants, numeric ids, names and FeatureStateHost values.
 */
public interface EnumValueMapper<T extends Enum> {
    /**
     * Given the enum return {@link FeatureStateHost}.
     */
    FeatureStateHost toItem(T item);

    /**
     * Given the id return {@link FeatureStateHost}.
     */
    FeatureStateHost fromId(int id);

    /**
     * Given the name return enum.
     */
    T parseName(String name);

    <T extends FeatureStateHost> T[] getAllValues();

    <T extends FeatureStateHost> List<T> getAllValueList();
}
