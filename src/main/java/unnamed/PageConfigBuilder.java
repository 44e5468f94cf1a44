package unnamed;

/**
 * Builds the page configuration of an activation flow for the place it is shown from.
 */
public class PageConfigBuilder {
    public final Host host;

    public PageConfigBuilder(Host host) {
        this.host = host;
    }

    public PageConfig build() {
        return new PageConfig(host);
    }
}
