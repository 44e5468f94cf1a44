/*
 * Wires the asset-pack object graph by hand. Every provider field is built once in the
 * constructor, most of them by LazyProvider.of around a factory that pulls its own dependencies
 * from providers built earlier. Two DelegatingProvider fields are created empty first and given
 * their targets later, because the graph has a cycle: the split-install service needs the
 * unpacker, which needs the extraction service, which needs the downloader, which needs the
 * split-install service again. Once the graph is built, onServiceAttached reads from it to fill an
 * AssetPackExtractionService.
 */
package unnamed;

import javax.inject.Provider;

import android.content.Context;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;

import java.util.concurrent.Executor;

public final class AssetPackComponent implements AssetPackServiceListener {
  public Provider<PackCleaner> cleanerProvider;
  public Provider<PackClock> clockProvider;
  public Provider<ExtractionSessionState> sessionProvider;
  public Provider<Executor> executorProvider;
  public Provider<Context> contextProvider;
  public Provider<Executor> backgroundExecutorProvider;
  public Provider<ExtractorRegistry> extractorRegistryProvider;
  public Provider<PackDownloader> downloaderProvider;
  public Provider<PackDownloadManager> downloadManagerProvider;
  public Provider<AssetPackStorage> localStorageProvider;
  public Provider<PackUnpacker> unpackerProvider;
  public Provider<com.google.android.play.core.splitinstall.p> splitInstallStateProvider;
  public Provider<SplitInstallService> listenerRegistryProvider;
  public Provider<PackStatusCache> statusCacheProvider;
  public Provider<BundleLoader> managerProvider;
  public Provider<AssetPackSyncManager> serviceProvider;
  public Provider<PackFileSync> fileSyncProvider;
  public Provider<PackRequestExecutor> requestExecutorProvider;
  public Provider<AppVersionProvider> storageRootProvider;
  public Provider<String> packageNameProvider;
  public Provider<PendingIntentHandler> configProvider;
  public Provider<PackStateCache> stateCacheProvider;
  public Provider<PackVerifier> verificationProvider;
  public Provider<PackExtractor> extractionServiceProvider;
  /**
   * The application Context that everything else derives from; contextProvider and
   * onServiceAttached both read it.
   */
  public final Context module;

  public AssetPackComponent(
          Context appModule
  ) {
    module = appModule;
    // Not wrapped in LazyProvider, unlike most providers below.
    contextProvider = new ContextProvider(module);
    storageRootProvider =
            LazyProvider.of(new ContextProviderFactory2(contextProvider));
    localStorageProvider =
            LazyProvider.of(new ProviderFactory2(contextProvider, storageRootProvider));
    // ExtractionSessionStateFactory and the other getInstance() factories take no providers, so
    // they have no place in the cycle.
    sessionProvider = LazyProvider.of(ExtractionSessionStateFactory.getInstance());
    managerProvider = LazyProvider.of(new BundleLoaderFactory(contextProvider, sessionProvider));
    packageNameProvider = LazyProvider.of(new AssetPackPathProvider(contextProvider));
    // Placeholder with no target yet. Factories built before the setDelegate call below keep this
    // same object, so they reach the real SplitInstallService once it is set.
    listenerRegistryProvider = new DelegatingProvider<>();
    executorProvider = LazyProvider.of(SharedInstance.getInstance());
    downloaderProvider =
        LazyProvider.of(
            new ProviderFactory5(
                localStorageProvider,
                listenerRegistryProvider,
                sessionProvider,
                executorProvider));
    // Uses the same placeholder scheme as listenerRegistryProvider and is filled by the first
    // setDelegate call below; verificationProvider and unpackerProvider capture it before then.
    extractionServiceProvider = new DelegatingProvider<>();
    verificationProvider =
        LazyProvider.of(
            new FactoryProvider(
                localStorageProvider,
                listenerRegistryProvider,
                extractionServiceProvider,
                sessionProvider));
    fileSyncProvider = LazyProvider.of(new LpProviderWrapper(localStorageProvider));
    extractorRegistryProvider = LazyProvider.of(new ExtractorRegistryFactory(localStorageProvider));
    statusCacheProvider =
        LazyProvider.of(
            new ModuleProvider(
                localStorageProvider,
                listenerRegistryProvider,
                downloaderProvider,
                executorProvider,
                sessionProvider));
    clockProvider = LazyProvider.of(InstanceProvider.getInstance());
    stateCacheProvider =
        LazyProvider.of(new PackStateCacheFactory(localStorageProvider, listenerRegistryProvider, clockProvider));
    cleanerProvider = LazyProvider.of(new PackCleanerFactory(listenerRegistryProvider));
    downloadManagerProvider =
        LazyProvider.of(
            new DownloadManagerFactory(downloaderProvider, localStorageProvider, cleanerProvider));
    requestExecutorProvider =
        LazyProvider.of(
            new ProviderFactory(
                downloaderProvider,
                listenerRegistryProvider,
                verificationProvider,
                fileSyncProvider,
                extractorRegistryProvider,
                statusCacheProvider,
                stateCacheProvider,
                downloadManagerProvider));
    configProvider = LazyProvider.of(PendingIntentHandlerFactory.getInstance());
    backgroundExecutorProvider =
        LazyProvider.of(SharedRsHolder.getInstance());
    // Closes the loop for extractionServiceProvider. The new factory itself takes
    // listenerRegistryProvider, which still has no target here and receives one a few statements
    // later.
    DelegatingProvider.setDelegate(
        extractionServiceProvider,
        LazyProvider.of(
            new PackExtractorFactory(
                contextProvider,
                downloaderProvider,
                requestExecutorProvider,
                listenerRegistryProvider,
                sessionProvider,
                configProvider,
                clockProvider,
                executorProvider,
                backgroundExecutorProvider)));
    unpackerProvider =
        LazyProvider.of(
            new PackUnpackerFactory(
                packageNameProvider,
                extractionServiceProvider,
                sessionProvider,
                contextProvider,
                storageRootProvider,
                executorProvider));
    // Last piece of the cycle: the SplitInstallService factory needs unpackerProvider, which had
    // to exist first, so this delegate can only be set now. Both delegates are set before the
    // constructor returns.
    DelegatingProvider.setDelegate(
        listenerRegistryProvider,
        LazyProvider.of(
            new SplitInstallServiceFactory(contextProvider, managerProvider, unpackerProvider)));
    splitInstallStateProvider =
        LazyProvider.of(SplitInstallStateFactory.create(contextProvider));
    serviceProvider =
        LazyProvider.of(
            new AssetPackSyncManagerFactory(
                localStorageProvider,
                listenerRegistryProvider,
                extractionServiceProvider,
                splitInstallStateProvider,
                downloaderProvider,
                sessionProvider,
                configProvider,
                executorProvider));
    LazyProvider.of(new AssetPackServiceProvider(serviceProvider, contextProvider));
  }


  @Override
  public final void onServiceAttached(
      AssetPackExtractionService assetPackExtractionService) {
    // Fills three fields of the given service with the module Context, the AssetPackSyncManager
    // and the AssetPackStorage; each get goes through the factory chain set up in the constructor.
    assetPackExtractionService.T = ContextProvider.provideContext(module);
    assetPackExtractionService.U = serviceProvider.get();
    assetPackExtractionService.V = localStorageProvider.get();
  }
}
