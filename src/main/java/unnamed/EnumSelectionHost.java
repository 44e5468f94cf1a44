package unnamed;

/**
 * @param <T> Enum class to use in bundle and binding.
 */
public interface EnumSelectionHost<T extends Enum<?>> {
    /**
     * Builder and bundle are keyed by the same enum type T.
     */
    void setOnRefresh(EnumKeyedBuilder<T> builder);

    void addLoadListener(EnumBundle<T> bundle);
}
