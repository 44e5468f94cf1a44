package unnamed;
public class AppConfig {
}
