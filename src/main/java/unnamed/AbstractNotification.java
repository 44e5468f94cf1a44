package unnamed;

import android.os.Bundle;

/**
 * A notification card of an in-app notification center, made for one notification entry: it
 * shows the entry's config (id, severity and the extras the entry was given).
 */
public abstract class AbstractNotification {

    public RequestData config;

    public void setConfig(RequestData config) {
        this.config = config;
    }

    public RequestData getConfig() {
        return config;
    }

    public int getId() {
        return config.getId();
    }

    public String getType() {
        return config.getType();
    }

    public CardModel.Severity getSeverity() {
        return config.getStatus();
    }

    /**
     * The config's bundle: the values the entry was given.
     */
    public Bundle getExtras() {
        return config.getBundle();
    }
}
