package unnamed;

/**
 * @param <T> Enum class to use in bundle and binding.
 */
public interface EnumSelectionHost<T extends Enum<?>> {
    /**
     * Builder and bundle are keyed by the same enum type T.
     */
    void bindBuilder(EnumKeyedBuilder<T> builder);

    void bindBundle(EnumBundle<T> bundle);
}
