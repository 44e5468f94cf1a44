package unnamed;

public class ComponentSetup extends AnalyticsModuleSetup {
	@Override
	public void registerComponents() {
		// Base components are registered first, then these two are added.
		super.registerComponents();

		getDefaultComponent().addListenerClasses(PurchaseReporter.class);
		getDefaultComponent().addListenerClasses(SampleUploadViewModel.class);
		// The sample count SampleUploadViewModel sends, and the spyware stream EventRouter and
		// DangerousAppDialog (ForwardingFragment) look up.
		getDefaultComponent().addListenerClasses(SampleStatsFeature.class, SpyWareChecker.class);
	}
}
