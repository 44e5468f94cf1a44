package unnamed;

/**
 * One activation task: the activation way that runs it (its id), the request to send, the license
 * edition asked for, and what the result is reported with (the source of the triggering event and
 * its origin text, kept as the task's name).
 */
public class ActivationEvent2 {
    public final ValueHolder2 id;
    public final ActivationRequest request;
    public final LicenseType edition;
    public ActivationEvent.Source source;
    public String name;
    public boolean forced;
    public boolean silent;
    public boolean licenseActive;

    public ActivationEvent2(ValueHolder2 id, ActivationRequest request) {
        this(id, request, null);
    }

    public ActivationEvent2(ValueHolder2 id, ActivationRequest request, LicenseType edition) {
        this.id = id;
        this.request = request;
        this.edition = edition;
    }

    public ValueHolder2 getId() {
        return id;
    }

    public ActivationRequest getRequest() {
        return request;
    }

    /** The request that a loader sends for this task. */
    public ActivationRequest createRequest() {
        return request;
    }

    /** The task runs with its request's timeout. */
    public long getTimeout() {
        return request.getTimeout();
    }

    /** The id of the task's request, so that requests made for the task can be matched to it. */
    public long getRequestId() {
        return request.getId();
    }

    public LicenseType getEdition() {
        return edition;
    }

    public ActivationEvent.Source getSource() {
        return source;
    }

    public void setSource(ActivationEvent.Source source) {
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setLicenseActive(boolean licenseActive) {
        this.licenseActive = licenseActive;
    }

    @Override
    public String toString() {
        return "ActivationEvent2{id=" + (id == null ? null : id.getValue()) + ", edition=" + edition
                + ", source=" + source + ", name=" + name + ", forced=" + forced + ", silent=" + silent + "}";
    }
}
