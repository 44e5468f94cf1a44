/*
 * Carries one resolve job: the action fixed at construction, an optional url and token, and a
 * response and callback that are filled in later through the setters.
 */
package unnamed;

public class ResolveRequest {

    public enum ResolveAction {
        RESOLVE_URL,
        RELOAD_LICENSE
    }

    public ResolveAction action;
    public String url;
    public String token;
    public ResultInfo response;
    public WebThreatType callback;

    public ResolveRequest(ResolveAction action) {
        // Leaves url and token null.
        this(action, null, null);
    }

    public String getUrl() {
        return url;
    }

    public ResolveAction getAction() {
        return action;
    }

    public ResultInfo getResponse() {
        return response;
    }

    public WebThreatType getCallback() {
        return callback;
    }

    public String getToken() {
        return token;
    }

    public void setResponse(ResultInfo response) {
        this.response = response;
    }

    public void setCallback(WebThreatType callback) {
        this.callback = callback;
    }

    public ResolveRequest(ResolveAction action, String url, String token) {
        this.action = action;
        this.url = url;
        this.token = token;
    }
}
