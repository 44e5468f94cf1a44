package unnamed;

import android.content.Context;

/**
 * Builds the texts the "premium expired" notification shows with another message, to try a message
 * out (DebugInfoFragment.sendTestMessage registers the result in the ServiceLocator, which keeps one
 * PremiumExpiredInfo, and then shows the notification). The message is named by its string
 * resource name; a name with no string resource keeps the default message.
 */
public class TestMessage {
    public final String messageName;

    public TestMessage(String messageName) {
        this.messageName = messageName;
    }

    public PremiumExpiredInfo build() {
        PremiumExpiredInfo info = new PremiumExpiredInfo();
        Context context = ServiceLocator2.getContext();
        int messageRes = context.getResources().getIdentifier(messageName, "string", context.getPackageName());
        if (messageRes != 0) {
            info.setMessageRes(messageRes);
        }
        return info;
    }
}
