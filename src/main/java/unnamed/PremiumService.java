package unnamed;

/**
 * The service tier of the user: free or premium, or premium with the anti-theft portal active.
 * Handler conditions name these constants (PortalModeAnnotationResolver).
 */
public enum PremiumService {
    FREE,
    PREMIUM,
    PORTAL_ACTIVE
}
