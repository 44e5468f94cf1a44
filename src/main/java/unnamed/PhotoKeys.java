package unnamed;

public class PhotoKeys extends KeyRegistry {
  public interface Constants {
    String photoKeyName = "${473}";
  }

  public static final BackgroundTask2<ScanResult2, ConfigValue> photoKey =
          KeyRegistry.createKey(Constants.photoKeyName, ScanResult2.class);
}
