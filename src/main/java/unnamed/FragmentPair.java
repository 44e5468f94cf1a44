package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A request to show a permission dialog: the fragment that asks (and gets the result) and the
 * dialog's content (the feature and the permissions it lists).
 */
public class FragmentPair {
    private final Fragment fragment;
    private final ProtoMessage2 controller;

    public FragmentPair(Fragment fragment, ProtoMessage2 controller) {
        this.fragment = fragment;
        this.controller = controller;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public ProtoMessage2 getController() {
        return controller;
    }
}
