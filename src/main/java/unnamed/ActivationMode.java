/*
 * Lists three activation modes: an inner page, selected activation and forced activation.
 */
package unnamed;

public enum ActivationMode
{
    INNER_PAGE,

    ACTIVATING_SELECTED,

    ACTIVATING_FORCED,
}
