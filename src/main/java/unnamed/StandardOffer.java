package unnamed;

/**
 * The special offer of the remote configuration, shown to everyone in its window.
 */
public class StandardOffer extends Offer {
    @Override
    public String getName() {
        return "Standard offer";
    }
}
