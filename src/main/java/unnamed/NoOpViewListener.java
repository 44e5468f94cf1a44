package unnamed;

import android.view.View;

/**
 * All three callbacks do nothing. Extend this class and override only what is needed.
 */
public class NoOpViewListener
	implements ViewLifecycleListener
{
	@Override
	public void onAttach(View view) {
	}

	@Override
	public void onDetach(View view) {
	}

	@Override
	public void onRefresh(View view) {
	}
}
