/*
 * Background task whose only work is to send progress value 1 with a null payload.
 */
package unnamed;

public class DelayedTaskStarter extends BackgroundTask
{
	@Override
	public void doInBackground()
	{
		sendProgress(1, null);
	}
}
