/*
 * Builds a new registry on each call, with six encoders, one for each log and request type, and
 * returns the built configuration.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ResponseParserFactory {
    @NonNull
    public static ParserConfig createParserRegistry() {
        ParserRegistry registry = new ParserRegistry();
        registry.register(BatchedLogRequest.class, new LogRequestEncoder());
        registry.register(ClientInfo.class, new ClientInfoEncoder());
        registry.register(LogEvent.class, new LogEventEncoder());
        registry.register(OsInfo.class, new OsInfoEncoder());
        registry.register(ProtoLogRequest.class, new ProtoLogRequestEncoder());
        registry.register(NetworkConnectionInfo.class, new NetworkInfoEncoder());
        return registry.build();
    }
}
