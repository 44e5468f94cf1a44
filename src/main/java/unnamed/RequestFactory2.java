package unnamed;

import java.util.Map;

public interface RequestFactory2 {

  /**
   * Builds a ListProvider from values keyed by ConfigSource2.Option.
   */
  ListProvider create(Map<ConfigSource2.Option, Object> paths);
}
