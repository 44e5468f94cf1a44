package unnamed;

public class ComponentSetup extends AnalyticsModuleSetup {
	@Override
	public void registerComponents() {
		// Base components are registered first, then these two are added.
		super.registerComponents();

		getRegistry().register(PurchaseReporter.class);
		getRegistry().register(SampleUploadViewModel.class);
	}
}
