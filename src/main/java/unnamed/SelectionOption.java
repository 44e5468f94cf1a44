/*
 * Option pairing a string resource id with a fixed label. toString resolves the resource, so
 * anything that displays toString shows localized text, while getLabel returns the constant key.
 */
package unnamed;

public class SelectionOption {

    public static SelectionOption chooseOne = new SelectionOption(PermissionConstants.idUpperQ3, "ChooseOne");

    public int textResId;

    public String label;

    public SelectionOption(int textResId, String label) {
        this.textResId = textResId;
        this.label = label;
    }

    public static SelectionOption getChooseOne() {
        return chooseOne;
    }

    public String getLabel() {
        return this.label;
    }

    @Override
    public String toString() {
        return ResourceHelper.getString2(this.textResId);
    }
}
