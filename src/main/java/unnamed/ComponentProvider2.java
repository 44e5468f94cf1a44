/*
 * Single-method contract for handing out a ButtonStyleSpec component.
 */
package unnamed;

public interface ComponentProvider2 {
	ButtonStyleSpec getComponent();
}
