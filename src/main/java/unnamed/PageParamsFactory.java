package unnamed;

/**
 * Page parameters of the activation pages: the activation mode (Host) under
 * ExtraKey.ACTIVATION_MODE, the key ActivationFlow2 writes it under and reads it back from
 * (addLoadListener). LicenseSetupFlow hands them to the licence page of its flow.
 */
public class PageParamsFactory {

    public static EnumKeyedBuilder<ExtraKey> createParams(Host host) {
        EnumKeyedBuilder<ExtraKey> params = new EnumKeyedBuilder<>();
        params.putEnum(ExtraKey.ACTIVATION_MODE, host);
        return params;
    }
}
