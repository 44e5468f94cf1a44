package unnamed;

public class PolicyHandler extends AbstractFeatureHandler implements AppFilter {

	public final AntiTheftController getPolicyModule() {
		return this.getPresenter(AntiTheftController.class);
	}

	/**
	 * Returns true, consuming the change and sending the user home, only when the command is
	 * excluded and the policy module is active.
	 */
	@Override
	public boolean isFiltered(LowercaseKeyValue command) {
		if (ExcludedActivities.isExcluded(command)) {
			if (this.getPolicyModule().isActive()) {
				HomeLauncher.startHome(this.getEnvironment());
				return true;
			}
		}

		return false;
	}

	@Override
	public Class<? extends BaseCallback> getComponentClass() {
		// Registered under AppFilter, so a lookup by that class returns this handler.
		return AppFilter.class;
	}
}
