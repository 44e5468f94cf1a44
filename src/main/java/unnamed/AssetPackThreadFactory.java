/*
 * Creates threads that all carry the name AssetPackBackgroundExecutor, through one shared factory
 * instance exposed as FACTORY.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class AssetPackThreadFactory implements ThreadFactory {
  public static final ThreadFactory FACTORY = new AssetPackThreadFactory();

  @Override
  public final Thread newThread(Runnable runnable) {
    return new Thread(runnable, "AssetPackBackgroundExecutor");
  }
}
