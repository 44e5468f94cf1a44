/*
 * Generic one-method mapping from an Input value to an Output value.
 */
package unnamed;

public interface Converter<Input, Output> {
    Output apply(Input value);
}
