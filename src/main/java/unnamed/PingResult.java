package unnamed;

/**
 * The answer of the URL checker for one host, kept on the resolve request as its response: the
 * requested host as url, the resolved address as title, the port as summary and the category the
 * checker returned (-1 when the host could not be checked) as code.
 */
public class PingResult extends ResultInfo {

    public PingResult(String host, String address, int port, int category) {
        this.url = host;
        this.title = address;
        this.summary = String.valueOf(port);
        this.code = category;
    }

    public int getCategory() {
        return getCode();
    }
}
