/*
 * Holds one lazily created DownloadMonitor for the Downloads folder on the storage drives.
 * getStore creates it on first use. updateStoragePath re-points an existing monitor but never
 * creates one. startSync and stopSync go through getStore, so either of them creates the monitor
 * if it does not exist yet.
 */
package unnamed;

import android.os.Environment;

public class DownloadStorageHolder
{
	public static DownloadMonitor store;

	public static DownloadMonitor getStore()
	{
		if (store == null)
		{
			StoragePathProvider storagePathProvider = ServiceLocator2.getModule(StoragePathProvider.class);
			store = new DownloadMonitor(storagePathProvider.getStorageDrives(), Environment.DIRECTORY_DOWNLOADS, FeatureSettings3.command391);
		}

		return store;
	}

	public static void updateStoragePath()
	{
		if (store != null)
		{
			StoragePathProvider storagePathProvider = ServiceLocator2.getModule(StoragePathProvider.class);
			store.reset(storagePathProvider.getStorageDrives(), Environment.DIRECTORY_DOWNLOADS);
		}
	}
	public static void startSync()
	{
		getStore().startWatching();
	}

	public static void stopSync()
	{
		getStore().stopWatching();
	}
}
