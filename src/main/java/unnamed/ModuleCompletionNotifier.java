/*
 * A deferred task that tells a bound remote service that a module finished, through BundleLoader's
 * static helpers. execute builds the module bundle from the request id and module name and passes
 * a RetryNotifyCallback carrying callback5 and resultCode. A RemoteException is logged, not
 * rethrown.
 */
package unnamed;

import android.os.RemoteException;

public final class ModuleCompletionNotifier extends CallbackRunnable
{
	public final String moduleName;

	public final TaskCompletionHelper callback5;

	public final int requestId;

	public final BundleLoader host;

	public final int resultCode;

	/**
	 * callback goes to the base runnable, while callback5 is handed on to the retry callback.
	 */
	public ModuleCompletionNotifier(BundleLoader host, TaskCompletionHelper callback, int requestId, String moduleName, TaskCompletionHelper callback5, int resultCode)
	{
		super(callback);
		this.host = host;
		this.requestId = requestId;
		this.moduleName = moduleName;
		this.callback5 = callback5;
		this.resultCode = resultCode;
	}

	@Override
	public final void execute()
	{
		try
		{
			BundleLoader.getServiceConnection(host).getService().notifyModuleCompleted(BundleLoader.getPackageName(host), BundleLoader.createModuleBundle(this.requestId, this.moduleName), BundleLoader.createOptionsBundle(), new RetryNotifyCallback(host, this.callback5, this.requestId, this.moduleName, this.resultCode));
		}
		catch (RemoteException e)
		{
			BundleLoader.getLogger().error(e, "notifyModuleCompleted");
		}
	}
}
