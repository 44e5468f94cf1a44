/*
 * Builds a new PackDownloadManager on each get call from the downloader, storage and cleaner that
 * its three providers yield at that moment; AssetPackComponent wraps it in LazyProvider.
 */
package unnamed;

import javax.inject.Provider;

public final class DownloadManagerFactory
    implements Provider<PackDownloadManager> {
  public final Provider<PackDownloader> downloaderProvider;
  public final Provider<AssetPackStorage> storageProvider;
  public final Provider<PackCleaner> cleanerProvider;

  public DownloadManagerFactory(
      Provider<PackDownloader> downloaderProvider,
      Provider<AssetPackStorage> storageProvider,
      Provider<PackCleaner> cleanerProvider) {
    this.downloaderProvider = downloaderProvider;
    this.storageProvider = storageProvider;
    this.cleanerProvider = cleanerProvider;
  }

  /**
   * The providers are read only inside get, not in the constructor, so they may still be
   * unfinished when this factory is created.
   */
  @Override
  public final PackDownloadManager get() {
    return new PackDownloadManager(
            downloaderProvider.get(), storageProvider.get(), cleanerProvider.get());
  }
}
