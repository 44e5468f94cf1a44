package unnamed;

/**
 * Supplies a value when asked (ResultCallable calls it from its call()).
 */
public interface ResultSupplier<T> {
    T get();
}
