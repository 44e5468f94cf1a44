/*
 * Collects the outcome of a module request: the module, server result, license type, optional
 * pending-intent info and source come from the constructor. Name and code are set later through
 * setters and stay null until then.
 */
package unnamed;

public class ModuleResult {
    public ValueHolder2 module;
    public ServerResult result;
    public LicenseType type;
    public MediaItemInfo pendingIntent;
    public String name;
    public String code;
    public ActivationEvent.Source listener;

    public ModuleResult(ValueHolder2 module, ServerResult result, LicenseType type, MediaItemInfo pi, ActivationEvent.Source listener) {
        this.module = module;
        this.result = result;
        this.type = type;
        this.pendingIntent = pi;
        this.listener = listener;
    }

    public String getName() {
        return this.name;
    }

    public ActivationEvent.Source getListener() {
        return listener;
    }

    public LicenseType getType() {
        return this.type;
    }

    public ValueHolder2 getModule() {
        return this.module;
    }

    public ServerResult getResult() {
        return this.result;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The code the activation was sent with (the request's token: a promo or referral code handed on as a
     * StringHolder, LicenseActivationController2); null when the request had none.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // module must not be null here, since its toString is called directly. A null
        // pendingIntent prints as an empty subtitle. Name, code and listener are left out of this
        // text.
        return StringUtils2.formatWith(false, "module %s, result: %s, type: %s, pi: %s", this.module.toString(), this.result, this.type, this.pendingIntent != null ? this.pendingIntent.getSubtitle() : "");
    }
}
