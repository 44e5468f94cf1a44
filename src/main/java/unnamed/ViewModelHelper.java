/*
 * Resolves a model through the AppComponentHolder service and forwards one call to it. When no
 * holder or no model is found, each method does nothing.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * Looks up view models through the application component and forwards calls to them.
 */
public class ViewModelHelper implements ComponentEventRouter {
	@Nullable
	public final <T extends NamedItem2> T getViewModel(AppHealthQuery<T> eventHandler) {
		AppComponentHolder holder = ServiceLocator2.getService(AppComponentHolder.class);
		// Null when ServiceLocator2 has no AppComponentHolder; otherwise, whatever the component's
		// query returns, which may itself be null.
		return holder != null ? holder.getComponent().query(eventHandler) : null;
	}

	public void closeViewModel(AppHealthQuery<? extends PeriodicEventCounter> viewModelClass) {
		PeriodicEventCounter model = getViewModel(viewModelClass);
		if (model != null) {
			model.subscribe();
		}
	}

	public void sendViewModelAction(
		AppHealthQuery<? extends CountEventHandler> viewModelClass,
		String channelName,
		EventParam... parameters
	) {
		CountEventHandler model = getViewModel(viewModelClass);
		if (model != null) {
			// The channel name and parameters are passed on unchanged.
			model.scheduleRecord(channelName, parameters);
		}
	}

	public void applyViewModelAction(AppHealthQuery<? extends PeriodicEventCounter> viewModelClass, EventParam... params) {
		PeriodicEventCounter model = getViewModel(viewModelClass);
		if (model != null) {
			model.subscribeWith(params);
		}
	}
}
