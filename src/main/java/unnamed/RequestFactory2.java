package unnamed;

import java.util.Map;

public interface RequestFactory2 {

  /**
   * Builds a ListProvider, filling the wizard attributes keyed by ConfigSource2.Key.
   */
  ListProvider create(Map<ConfigSource2.Key, Object> paths);
}
