/*
 * Groups three stores under a label and passes each event to all three in the same order.
 * onStatusChanged sets the WHEN_DEAL_IS_ACTIVE availability to the status and
 * WHEN_DEAL_IS_NOT_ACTIVE to its inverse, so the two are always opposite. onMessage applies the
 * tag under the container's label. DEFAULT_INSTANCE logs an error when it gets a message, but
 * still applies the tag.
 */
package unnamed;

public class SettingsContainer implements StatusListener {

    /**
     * A shared static instance with an empty label; onMessage compares against it by reference.
     */
    public static SettingsContainer DEFAULT_INSTANCE = new SettingsContainer("");

    public PartnerBrandingConfig primaryStore;
    public StateHolder2 secondaryStore;
    public ValuesXmlSettings tertiaryStore;
    public String label;

    public SettingsContainer(String label) {
        primaryStore = new PartnerBrandingConfig();
        secondaryStore = new StateHolder2();
        tertiaryStore = new ValuesXmlSettings();

        this.label = label;
    }

    @Override
    public void onStatusChanged(boolean status) {
        primaryStore.updateAvailability(StateRegistry.StateItem.Availability.WHEN_DEAL_IS_ACTIVE, status);
        secondaryStore.updateAvailability(StateRegistry.StateItem.Availability.WHEN_DEAL_IS_ACTIVE, status);
        tertiaryStore.updateAvailability(StateRegistry.StateItem.Availability.WHEN_DEAL_IS_ACTIVE, status);

        // Always the inverse of status, e.g. true turns the active-deal items on and the
        // not-active ones off.
        primaryStore.updateAvailability(StateRegistry.StateItem.Availability.WHEN_DEAL_IS_NOT_ACTIVE, !status);
        secondaryStore.updateAvailability(StateRegistry.StateItem.Availability.WHEN_DEAL_IS_NOT_ACTIVE, !status);
        tertiaryStore.updateAvailability(StateRegistry.StateItem.Availability.WHEN_DEAL_IS_NOT_ACTIVE, !status);
    }

    @Override
    public void onMessage(String tag) {
        // Identity check: only this exact shared instance logs, not some other container that also
        // has an empty label.
        if (this == DEFAULT_INSTANCE) {
            Logger3.error(SettingsContainer.class, "${809}");
        }

        // The tag is applied even after the error has been logged.
        primaryStore.applyTag(label, tag);
        secondaryStore.applyTag(label, tag);
        tertiaryStore.applyTag(label, tag);
    }

    public PartnerBrandingConfig getPrimaryStore() {
        return primaryStore;
    }

    public StateHolder2 getSecondaryStore() {
        return secondaryStore;
    }

    public ValuesXmlSettings getTertiaryStore() {
        return tertiaryStore;
    }

}
