package unnamed;

/**
 * Debug log of the special offers (offer data read from the configuration, the offer chosen),
 * under the tag offers.
 */
public class OffersModel extends DebugLogFile {
    @Override
    public String getTag() {
        return "offers";
    }
}
