package unnamed;

/**
 * A request to activate or refresh the license: who asked for it (the source), what it carries
 * (a key, promo code, purchase, account name, silent flag...) and a free-text origin that is
 * logged with the result.
 */
public class ActivationEvent {

    /**
     * Where an activation was started: by the user in the front end, or by the app in the
     * background. The result of the activation is reported back to this source.
     */
    public enum Source {
        FRONTEND_ACTIVATION,
        BACKGROUND_ACTIVATION
    }

    public Source source;
    public Object payload;
    public String origin;
    public String promoCode;
    public boolean promoActivation;

    public ActivationEvent(Source source) {
        this(source, null, null);
    }

    public ActivationEvent(Source source, Object payload) {
        this(source, payload, null);
    }

    public ActivationEvent(Source source, Object payload, String origin) {
        this.source = source;
        this.payload = payload;
        this.origin = origin;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public Object getPayload() {
        return payload;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromoActivation(boolean promoActivation) {
        this.promoActivation = promoActivation;
    }

    @Override
    public String toString() {
        return "ActivationEvent{source=" + source + ", origin=" + origin + "}";
    }
}
