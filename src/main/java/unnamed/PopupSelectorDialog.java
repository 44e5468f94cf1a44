/*
 * Shows a list of RangeRule items in a PopupWindow below an anchor view and reports the chosen
 * item to an ItemSelectionListener. Items collected with addItem are handed to the adapter only
 * when the popup is first built. showPopup builds the window lazily and positions it against the
 * anchor. It then widens every row's text to the widest text, capped at the display width, and
 * after the next layout sizes each row's icon to match its text. The class implements the
 * adapter's editor and binder interfaces, filling each row and reacting when a row becomes
 * selected.
 */
package unnamed;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

public class PopupSelectorDialog extends AbstractClickFragment implements EntityListAdapter.ItemEditor<RangeRule>, EntityListAdapter.ItemBinder<RangeRule> {

    /**
     * Created in createPopup, so it stays null until ensurePopup or showPopup first runs.
     */
    public BaseRequest2<RangeRule> adapter;

    public LinearLayout contentLayout;

    /**
     * Also serves as the built-once flag: ensurePopup builds the popup only while this is null.
     */
    public PopupWindow popupWindow;

    public ItemSelectionListener listener2;

    /**
     * Items queued by addItem and copied into the adapter once, when the popup is built; later
     * additions do not reach a popup that already exists.
     */
    public List<RangeRule> items;

    public PopupSelectorDialog() {
        items = new LinkedList<>();
    }

    public void addItem(RangeRule item) {
        items.add(item);
    }

    /**
     * Only FrameLayout children count as rows. Each row's text view is measured and the largest
     * width is kept, so a layout with no rows gives 0.
     */
    public final int measureMaxTextWidth(LinearLayout layout) {
        int maxWidth = 0;
        TextView textView;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof FrameLayout) {
                textView = child.findViewById(ResourceIds15.itemTextId);
                textView.measure(WRAP_CONTENT, WRAP_CONTENT);
                maxWidth = Math.max(maxWidth, textView.getMeasuredWidth());
            }
        }
        return maxWidth;
    }

    /**
     * Builds the adapter and inflates the container without a parent. It then wraps the container
     * in a focusable, non-outside-touchable PopupWindow with an empty bitmap background.
     */
    public final void createPopup(View anchor) {
        adapter = new BaseRequest2<>(LayoutIds.itemLayoutId, this);
        adapter.setContainerId(LayoutIds.itemContainerId);

        LayoutInflater inflater = LayoutInflater.from(anchor.getContext());
        contentLayout = (LinearLayout) inflater.inflate(
                LayoutIds.popupLayoutId, null
        );
        adapter.setContainer(contentLayout);
        adapter.setSelectable(false);
        adapter.setItemBinder(this);
        popupWindow = new PopupWindow(contentLayout);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(true);
    }

    /**
     * Dismisses only when the popup has been built and is showing, so calling this before
     * showPopup does nothing.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void notifySelected(RangeRule slider) {
        if (listener2 != null) {
            listener2.onItemSelected(slider);
        }
    }

    @Override
    public void edit(RangeRule rangeRule, View view, EntityListAdapter.ConversionDirection convDir) {
        TextView text = view.findViewById(ResourceIds15.itemTextId);
        text.setText(rangeRule.getStep());
        if (!this.getAccessRules().isAllowed(rangeRule.getConfig())) {
            view.findViewById(ResourceIds15.itemIconId).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindItem(RangeRule rangeRule, View view) {
        if (view.isSelected()) {
            notifySelected(rangeRule);
            popupWindow.dismiss();
        }
    }

    /**
     * Builds the popup and loads the queued items only on the first call; later calls leave both
     * unchanged.
     */
    public final void ensurePopup(View anchor) {
        if (popupWindow == null) {
            createPopup(anchor);
            adapter.addAll(items);
        }
    }

    public void setListener(ItemSelectionListener itemSelectionListener) {
        listener2 = itemSelectionListener;
    }

    /**
     * Gives every row's text view the same fixed width with wrapped height. This replaces whatever
     * FrameLayout params the text view had before.
     */
    public final void applyItemWidth(LinearLayout layout, int width) {
        TextView textView;
        FrameLayout.LayoutParams layoutParams;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof FrameLayout) {
                textView = child.findViewById(ResourceIds15.itemTextId);
                layoutParams = new FrameLayout.LayoutParams(
                        width, WRAP_CONTENT
                );
                textView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Does nothing when the popup is already showing.
     */
    public void showPopup(View anchor) {
        ensurePopup(anchor);
        if (!popupWindow.isShowing()) {
            adapter.setReadOnly(false);

            // Aligns the popup's right edge with the anchor's right edge. For example, an anchor
            // spanning 100 to 400 with a 200-wide popup gives 400 - 200 = 200, then 200 - 100 =
            // 100 as the drop-down offset from the anchor's left. When
            // LegacyCompatHelper.isAvailable() holds, a fixed offset of 16 is used instead.
            int rightEdge = anchor.getRight();
            contentLayout.measure(WRAP_CONTENT, WRAP_CONTENT);
            int leftOffset = rightEdge - contentLayout.getMeasuredWidth();

            if (LegacyCompatHelper.isAvailable()) {
                leftOffset = 16;
            } else {
                leftOffset = leftOffset - anchor.getLeft();
            }

            popupWindow.setWindowLayoutMode(WRAP_CONTENT, WRAP_CONTENT);
            popupWindow.showAsDropDown(
                    anchor,
                    leftOffset,
                    ResourceHelper.getDimensionPixelSize(DimensionIds.popupVerticalOffset)
            );

            popupWindow.setFocusable(true);
            // Resizes the shown window to the content's measured width and height.
            popupWindow.update(
                    anchor,
                    contentLayout.getMeasuredWidth(),
                    contentLayout.getMeasuredHeight()
            );

            // The content was inflated with the anchor's context, so this cast requires the anchor
            // to belong to an Activity.
            Activity activity = (Activity) this.contentLayout.getContext();
            int maxTextWidth = measureMaxTextWidth(contentLayout);
            int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            // Rows get the widest text width but never more than the display width; for example, a
            // widest text of 900 on a 720-wide display gives 720.
            int targetWidth = Math.min(maxTextWidth, screenWidth);

            applyItemWidth(contentLayout, targetWidth);

            // Icon sizes copy the text views' laid-out sizes, so they can only be set after the
            // next layout pass. The listener removes itself so that it runs once for each
            // showPopup.
            contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            fitImageViews(contentLayout);

                            // removeOnGlobalLayoutListener exists from Jelly Bean onward; older
                            // releases only have the older method name.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            } else {
                                contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Gives each row's icon the same width and height as its text view. It must run after layout,
     * because only then do getWidth and getHeight return real sizes.
     */
    public final void fitImageViews(LinearLayout layout) {
        TextView textView;
        ImageView imageView;
        FrameLayout.LayoutParams layoutParams;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof FrameLayout) {
                textView = child.findViewById(ResourceIds15.itemTextId);
                imageView = child.findViewById(ResourceIds15.itemIconId);
                layoutParams = new FrameLayout.LayoutParams(
                        textView.getWidth(), textView.getHeight()
                );
                imageView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Receives the item from a row that became selected, just before the popup closes.
     */
    public interface ItemSelectionListener {
        void onItemSelected(RangeRule rangeRule);
    }
}
