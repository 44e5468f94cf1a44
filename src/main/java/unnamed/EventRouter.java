package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.List;

/**
 * Sends threat events either straight to a dialog page or into a pipeline, depending on anti-theft
 * state and the direct-dialog preference.
 */
public class EventRouter extends MainEventHandler implements ComponentProvider4
{
	public AccessThreatFoundEvent primaryPipeline = new AccessThreatFoundEvent();
	public DangerousAppEvent secondaryPipeline = new DangerousAppEvent();

	public RecordItem pendingItem;

	@Handler (declaredIn = FeatureSettings3.class, key = "${415}")
	private void onStartupSetup()
	{
		PageStackBuilder builder = PageStackBuilder.create();
		builder.addPage(ScanContainerFragment.class);

		// The result is cast and unboxed, so a null result throws here. A value of 0 adds the
		// unresolved-threats page on top of the scan container.
		int mainPageSelector = EventBus3
				.createTask(PropertyKeys2.INTEGER_PROPERTY)
				.getResult().intValue();
		if (mainPageSelector == 0)
		{
			builder.addPage(UnresolvedThreatsPage.class);
		}

		// Pages open as one stack in the order added, with the scan container at the bottom.
		PageNavigator.openPagesStack(builder.getPages());
	}

	@Handler (declaredIn = FeatureSettings3.class, key = "${414}")
	private void onScanRequest()
	{
		PageStackBuilder builder = PageStackBuilder.create();
		builder.addPage(ScanContainerFragment.class);
		builder.addPage(AntivirusSettingsPage.class);

		PageNavigator.openPagesStack(builder.getPages());
	}

	@Handler (declaredIn = FeatureSettings3.class, key = "${413}")
	private void onCloseRequest()
	{
		PageNavigator.openPageSelector(DefaultPayloadConfigurer.class, false);
	}

	@Handler (declaredIn = FeatureSettings3.class, key = "${411}")
	public void onMessageReceived(RecordItem item)
	{
		PageNavigator.openPageWithArgs(SystemThreatRemoveDialog.class, ArgumentFactory.createArgs(item));
	}

	@Override
	public void onStartup()
	{
		super.onStartup();

		// Subscribed only after base startup has run.
		getRouter(SpyWareChecker.class)
				.getThreatsObservable()
				.subscribe(eventItem -> routeEvent(eventItem));

		getRouter(ListStream.class)
				.getThreatListObservable()
				.observeForever(eventList -> onBatchReady(eventList));
	}

	public final void routeEvent(RecordItem eventItem)
	{
		// A null preference counts as false. The dialog opens directly only when anti-theft is
		// active or the preference is TRUE; otherwise the item fills the secondary pipeline.
		if (!getPresenter(AntiTheftController.class).isActive()
				&& !Boolean.TRUE.equals(getPreferences().getValue(PreferenceKeys2.SHOW_DIALOG_DIRECTLY)))
		{
			secondaryPipeline.fillBundle(eventItem);
			secondaryPipeline.setActive(true);
		}
		else
		{
			PageNavigator.openPageWithArgs(
					DangerousAppDialog.class,
					ArgumentFactory.createArgs(eventItem));
		}
	}

	@Handler (declaredIn = FeatureSettings3.class, key = "${406}")
	public void onPrimaryEvent(RecordItem eventItem)
	{
		// Unwanted items are dropped unless isDefaultEnabled is true.
		if (UnwantedAppFilter.isUnwanted(eventItem))
		{
			if (!getPresenter(FeatureSettingsBridge.class).isDefaultEnabled())
			{
				return;
			}
		}

		if (getPresenter(AntiTheftController.class).isActive()
				|| Boolean.TRUE.equals(getPreferences().getValue(PreferenceKeys2.SHOW_DIALOG_DIRECTLY)))
		{
			PageNavigator.openPageWithArgs(
					ConfirmationStep.class,
					ArgumentFactory.createArgs(eventItem));
		}
		else
		{
			// Only this path remembers the item. onBatchReady turns the primary pipeline off when
			// a matching item arrives, and the secondary pipeline has no such reset.
			pendingItem = eventItem;

			primaryPipeline.fillBundle(eventItem);
			primaryPipeline.setActive(true);
		}
	}

	public final void onBatchReady(List<RecordItem> items)
	{
		if (pendingItem != null)
		{
			for (RecordItem eventItem : items)
			{
				if (eventItem.matchesFields(pendingItem))
				{
					primaryPipeline.setActive(false);
					pendingItem = null;
				}
			}
		}
	}
}
