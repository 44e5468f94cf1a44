/*
 * Pairs an integer result code with a server id. toString prints the id in hex.
 */
package unnamed;

public class ServerResult {
    public int resultCode;
    public long serverId;

    public ServerResult(int resultCode, long serverId) {
        this.resultCode = resultCode;
        this.serverId = serverId;
    }

    public long getEffectiveValue() {
        // Prefers the server id and falls back to the code: (5, 0) gives 5, while (5, 0x1A) gives
        // 26.
        return this.serverId != 0 ? this.serverId : (long) this.resultCode;
    }

    public int getResultCode() {
        return this.resultCode;
    }

    public long getServerId() {
        return this.serverId;
    }

    @Override
    public String toString() {
        return StringUtils2.formatWith(false, "result: %d server: %s", this.resultCode, Long.toHexString(this.serverId));
    }
}
