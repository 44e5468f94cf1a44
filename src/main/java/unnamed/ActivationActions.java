package unnamed;

/**
 * The link actions of the operator licence pages (ActivationViewModel). The four numbered ones are
 * the commands LinkOpener serves (LinkCommands, in their order): the builds whose pages trigger
 * them (Airtel, Beeline, Tele2 KZ) are the ones whose registrars register LinkOpener; each opens
 * the link the product configuration gives for it. ARGUMENT_ACTION opens the link a page hands
 * over (the online activation, shop and online deactivation links of AppSettings3), also through
 * LinkOpener.
 */
public class ActivationActions extends RequestFactory {
    public static final CommandType<ConfigValue> FIRST_ACTION = LinkCommands.openSupport;
    public static final CommandType<ConfigValue> SECOND_ACTION = LinkCommands.openTerms;
    public static final CommandType<ConfigValue> THIRD_ACTION = LinkCommands.openPrivacy;
    public static final CommandType<ConfigValue> FOURTH_ACTION = LinkCommands.openRate;

    public interface Keys {
        String ARGUMENT_ACTION_NAME = "OPEN_GIVEN_LINK";
    }

    public static final CommandType<String> ARGUMENT_ACTION = newDataRequest(Keys.ARGUMENT_ACTION_NAME, String.class);
}
