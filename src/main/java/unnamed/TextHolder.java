package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A fragment that holds a text. Its base was written as BaseItem, the drawer entry, which has no
 * arguments; its only subclass (DeviceAuditFeature) reads its text from the fragment arguments
 * (getArguments().getString(..)), which is Fragment's API.
 */
public class TextHolder extends Fragment {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Starts with empty text, so getText does not return null here.
     */
    public TextHolder() {
        this.text = "";
    }
}
