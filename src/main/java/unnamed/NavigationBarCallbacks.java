package unnamed;

/**
 * Marks a view component that is shown as page content under the navigation bar of the old page
 * host ({@code PageFragmentImp}'s {@link NavigationBar}); it declares no members of its own.
 */
public interface NavigationBarCallbacks {
}
