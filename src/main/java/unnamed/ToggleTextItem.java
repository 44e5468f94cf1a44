/*
 * Text item whose style follows its state: when enabled, applyStateStyle uses active colours and
 * background if checked and default ones if not; when disabled, applyInactiveStyle uses inactive
 * ones. Backgrounds are swapped with setBackgroundKeepPadding so padding is preserved.
 */
package unnamed;

import android.view.View;

public class ToggleTextItem<T> extends SelectableTextItem<T> {

    @Override
    public void bindItem(T item) {
        super.bindItem(item);
        // textView may still be null at bind time, so styling waits until it exists.
        if (textView != null) {
            applyStateStyle();
        }
    }

    @Override
    public void setEnabledState(boolean enabled) {
        super.setEnabledState(enabled);
        if (enabled) {
            applyStateStyle();
        } else {
            applyInactiveStyle();
        }
    }

    public final void applyInactiveStyle() {
        textView.setTextColor(ResourceHelper.getColor2(ColorIds.textColorInactive));
        ViewUtils.setBackgroundKeepPadding(textView, DrawableIds.inactiveBackground);
    }

    public final void applyStateStyle() {
        if (isChecked()) {
            textView.setTextColor(ResourceHelper.getColor2(ColorIds.textColorActive));
            ViewUtils.setBackgroundKeepPadding(textView, DrawableIds.activeBackground);
        } else {
            textView.setTextColor(ResourceHelper.getColor2(ColorIds.textColorDefault));
            ViewUtils.setBackgroundKeepPadding(textView, DrawableIds.defaultBackground);
        }
    }

    /**
     * Matching uses equals, so a later item equal to the first also hides its separator; the size
     * check keeps get(0) off an empty list.
     */
    @Override
    public void bindItem(T item, View bottomSeparator, TextItemList.ItemHolder holder) {
        // the separator is hidden for the first item
        if (getItems().size() > 0 && getItems().get(0).equals(item)) {
            bottomSeparator.setVisibility(View.GONE);
        }
        super.bindItem(item, bottomSeparator, holder);
    }
}
