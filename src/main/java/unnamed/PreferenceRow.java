/*
 * Base for a row that links a view id and a title resource to an optional FieldId. Subclasses
 * supply getValue and setValue, while loadValue and saveValue move that value through enum-keyed
 * state. Rows with a null model skip both.
 */
package unnamed;

import android.view.View;

/**
 * Row bound to a view and optionally to a model field.
 */
public abstract class PreferenceRow {
	public final int viewId;
	public final int titleId;
	public boolean visible = true;
	public String description;
	public final FieldId model;

	public PreferenceRow(int viewId, int titleId, FieldId model) {
		this.viewId = viewId;
		this.titleId = titleId;
		this.model = model;
	}

	public void bindView(View view) {
		view.findViewById(getViewId());
	}

	/**
	 * Non-password rows have their title wrapped in the titleFormat string; password rows use the
	 * raw string.
	 */
	public String formatTitle(boolean isScreenPasswordRow) {
		String title = ResourceHelper.getString2(getTitleId());
		if (!isScreenPasswordRow) {
			title = ResourceHelper.getFormattedString(StringIds.titleFormat, title);
		}
		return title;
	}

	public int getTitleId() {
		return titleId;
	}

	public String getDescription() {
		return description;
	}

	public abstract String getValue();

	public abstract void setValue(String value);

	public int getViewId() {
		return viewId;
	}

	public boolean isUpdatable() {
		return true;
	}

	public boolean isVisible() {
		return visible;
	}

	public void loadValue(EnumBundle<FieldId> inState) {
		if (model != null) {
			setValue(inState.getString(model));
		}
	}

	public void saveValue(EnumKeyedBuilder<FieldId> outState) {
		if (model != null) {
			outState.putString(model, getValue());
		}
	}

	public void updateState(boolean isScreenActive, boolean isRowVisible, String description) {
		// visible becomes the negation of isRowVisible, so passing true hides the row.
		visible = !isRowVisible;
		this.description = description;
		isUpdatable();
	}
}
