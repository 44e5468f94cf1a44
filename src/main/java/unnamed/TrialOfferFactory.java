package unnamed;

/**
 * Function that passes a request on to its {@link Factory}.
 */
public final class TrialOfferFactory implements ThrowingFunction {
    public final Factory owner;

    public TrialOfferFactory(Factory owner) {
        this.owner = owner;
    }

    public static ThrowingFunction create(Factory owner) {
        return new TrialOfferFactory(owner);
    }

    @Override
    public Object invoke(Object request) {
        // The request is cast to Factory.Request, so any other type throws ClassCastException.
        return Factory.apply(owner, (Factory.Request) request);
    }
}
