package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the text on the system clipboard, for pasting a license key.
 */
public class ClipboardHelper {

    public static boolean hasText() {
        return getText().length() > 0;
    }

    /** The text of the clipboard's first item, or "" when there is none. */
    public static String getText() {
        ClipboardManager clipboard = (ClipboardManager) ServiceLocator2.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).getText();
        return text != null ? text.toString() : "";
    }
}
