package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Base class for a template for TextView list item
 *
 * @param <T> text object for display
 */
public class SelectableTextItem<T> extends BaseListItem<T> {
  public int enabledColorRes = ColorRes2.ENABLED;
  public int disabledColorRes = ColorRes2.DISABLED;
  public boolean enabledState = true;
  public TextView textView;

  @Override
  public void onViewClick(View view) {
    // Disabled items skip handleClick, but the click still reaches the superclass.
    if (view == textView && enabledState) {
      handleClick(textView);
    }
    super.onViewClick(view);
  }

  @Override
  public void bindItem(T item) {
    // A null item is ignored and the previous text stays.
    if (item != null) {
      super.bindItem(item);
      setText(item.toString());
    }
  }

  public void bindView(View view) {
    textView = (TextView) view;
    setViewId(view.getId());
    view.setOnClickListener(this);
    // Applies the stored state to the newly bound view.
    setEnabledState(enabledState);
  }

  /**
   * Enable/disable text item
   *
   * @param enabledState new item state
   */
  public void setEnabledState(boolean enabledState) {
    // Needs bindView first, because textView is used here without a null check, unlike in setText.
    this.enabledState = enabledState;
    textView.setEnabled(enabledState);
    if (enabledState) {
      textView.setTextColor(ResourceHelper.getColorStateList2(enabledColorRes));
    } else {
      textView.setTextColor(ResourceHelper.getColorStateList2(disabledColorRes));
    }
  }

  /**
   * Set text value of the item
   *
   * @param text new item text
   */
  public void setText(String text) {
    if (textView != null) {
      textView.setText(text);
    }
  }

  /**
   * Also needs bindView first.
   */
  public void setVisibilityValue(int visibility) {
    textView.setVisibility(visibility);
  }
}
