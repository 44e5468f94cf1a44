/*
 * Click fragment that also accepts view actions. It adds no members of its own.
 */
package unnamed;

public class NavigationHost extends AbstractClickFragment implements ViewActionListener {
}
