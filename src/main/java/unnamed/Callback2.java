package unnamed;

/**
 * Told when the current license changes and no license observer is registered to hear it.
 */
public interface Callback2 {
    void onChanged();
}
