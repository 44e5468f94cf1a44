/*
 * Checked exception whose message is passed unchanged to Exception.
 */
package unnamed;

import java.util.Locale;

public final class ServerErrorException extends Exception {

    public ServerErrorException(String message) {
        super(message);

        if (message != null) {
            switch (message.toLowerCase(Locale.US)) {
                case "toomanymessages":
                    break;
                case "messagetoobig":
                    break;
                case "missing_to":
                    break;
                case "invalid_parameters":
                    break;
                case "service_not_available":
                    break;
            }
        }
    }
}
