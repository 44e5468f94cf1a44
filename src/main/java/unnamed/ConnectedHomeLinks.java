package unnamed;

/**
 * Help pages of the connected home.
 */
public interface ConnectedHomeLinks {
    PagePath connectedHomePage = new PagePath("connected_home.htm");
}
