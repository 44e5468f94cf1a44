package unnamed;

/**
 * The event filter of the PremiumService conditions (PortalModeAnnotationResolver): a handler
 * marked PREMIUM runs while the licence is premium, one marked PORTAL_ACTIVE while anti-theft is on
 * with the portal (MainScreenState, which needs the portal account activated as well).
 */
public class PremiumServiceFilter extends MainEventHandler implements ModuleDescriptor {

    @Override
    public boolean accepts(String name) {
        PremiumService service = PremiumService.valueOf(name);
        if (service == PremiumService.PORTAL_ACTIVE) {
            return getRouter(MainScreenState.class).isEnabled();
        }
        // Every user has FREE; PREMIUM needs the premium licence.
        return service == PremiumService.FREE
                || getViewModel2(LicenseState2.class).getLicenseLevel() == LicenseType2.PREMIUM;
    }

    @Override
    public Class<?> getTargetClass() {
        return PremiumService.class;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
