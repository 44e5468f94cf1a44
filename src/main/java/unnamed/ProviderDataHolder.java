package unnamed;

public class ProviderDataHolder extends RequestFactory {
  public interface Labels {
    String label = "${822}";
  }

  /**
   * Built once at class load from Labels.label, so the label can't change at runtime.
   */
  public static final CommandType<ActivationEvent> dataDescriptor = RequestFactory.newDataRequest(Labels.label, ActivationEvent.class);
}
