package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Collection of common helper methods related to view hierarchy.
 */
public class ViewBindings {

	/**
	 * Hides view identified by passed view id from view hierarchy. Note that if we cannot find passed id an exception
	 * is thrown.
	 * 
	 * @param parentView
	 *            Parent view we are hiding child from.
	 * @param viewId
	 *            Identifier of the view to hide.
	 */
	public static void hideView(View parentView, int viewId) {
		// findViewById returns null for an unknown id, so the next line throws
		// NullPointerException.
		View view = parentView.findViewById(viewId);
		view.setVisibility(View.GONE);
	}

	/**
	 * Sets specifies resource id as a background for a view with specfied id.
	 * 
	 * @param parentView
	 *            Parent view.
	 * @param viewId
	 *            Identifier of view we are setting resource to.
	 * @param resourceId
	 *            Identifier of resource we are setting.
	 */
	public static void setBackgroundResourceById(View parentView, int viewId, int resourceId) {
		// An unknown id makes this throw NullPointerException.
		View view = parentView.findViewById(viewId);
		view.setBackgroundResource(resourceId);
	}

	/**
	 * Sets specified resource id as an image for an image view with specified id.
	 *
	 * @param parentView
	 *            Parent view.
	 * @param viewId
	 *            Identifier of view we are setting resource to.
	 * @param imageResourceId
	 *            Identifier of resource we are setting.
	 */
	public static void setImageResourceById(View parentView, int viewId, int imageResourceId) {
		// Throws ClassCastException when the id belongs to a view that is not an ImageView.
		ImageView view = (ImageView)parentView.findViewById(viewId);
		view.setImageResource(imageResourceId);
	}

	/**
	 * Binds image of given item to image view with specified id; the view is hidden when the item has no image.
	 *
	 * @param parentView
	 *            Parent view.
	 * @param viewId
	 *            Identifier of view we are setting image to.
	 * @param brandingItem
	 *            Item with optional image.
	 */
	public static void bindImage(View parentView, int viewId, BrandingItem brandingItem) {
		ImageView view = (ImageView)parentView.findViewById(viewId);

		// Without an image the previous bitmap stays set on the view, but the view is gone.
		if(brandingItem.hasImage()) {
			view.setImageBitmap(brandingItem.getImage());
		}
		view.setVisibility(brandingItem.hasImage() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Sets text from specified resource id to a text view with specified id.
	 *
	 * @param parentView
	 *            Parent view.
	 * @param viewId
	 *            Identifier of view we are setting resource to.
	 * @param resourceId
	 *            Identifier of resource we are setting.
	 */
	public static void setTextResourceById(View parentView, int viewId, int resourceId) {
		TextView view = (TextView)parentView.findViewById(viewId);
		// The int overload of setText treats the value as a string resource id, not as a number to
		// display.
		view.setText(resourceId);
	}

	/**
	 * Sets specifies text for a view with specfied id.
	 *
	 * @param parentView
	 *            Parent view.
	 * @param viewId
	 *            Identifier of view we are setting resource to.
	 * @param text
	 *            Text we want to set instead of old one.
	 */
	public static void setTextById(View parentView, int viewId, CharSequence text) {
		TextView view = (TextView)parentView.findViewById(viewId);
		view.setText(text);
	}

	/**
	 * Sets specified color form given resource id to given text as color.
	 *
	 *
	 * @param textView
	 *            View to be set color to.
	 * @param colorResourceId
	 *            Identifier of resource with color to be set.
	 */
	public static void setTextColorById(TextView textView, int colorResourceId) {
		// The argument must be a color resource id; it is resolved here, so passing a raw color
		// value gives the wrong result.
		textView.setTextColor(ResourceHelper.getColor2(colorResourceId));
	}

	/**
	 * Makes view either visible or gone depending on input param.
	 * 
	 * @param view
	 *            View to be changed.
	 * @param isVisible
	 *            Determines if view should be visible or not.
	 */
	public static void setVisibleOrGone(View view, boolean isVisible) {
		// Unlike the id-based helpers, a null view is silently ignored.
		if (view != null) {
			view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Shows view identified by passed view id from view hierarchy. Note that if we cannot find passed id an exception
	 * is thrown.
	 * 
	 * @param parentView
	 *            Parent view.
	 * @param viewId
	 *            Id of the view to show.
	 */
	public static void showView(View parentView, int viewId) {
		View view = parentView.findViewById(viewId);
		view.setVisibility(View.VISIBLE);
	}
}
