/*
 * Holds one enum value and eight int keys, all fixed at construction, and serves them through the
 * FeatureStateHost getters. Activity results and listener setting are not handled here; both are
 * passed, with this entry, to static helpers in PageActions.
 */
package unnamed;

import android.content.Intent;

public abstract class AbstractEnumRouteEntry<T extends Enum> implements FeatureStateHost<T> {

    public final int requestCodeBase;
    public final int resultCode;
    public final int titleRes;
    public final int iconRes;
    public final T enumValue;
    public final int labelRes;
    public final int descriptionRes;
    public final int flags;
    public final int extra;

    /**
     * Each argument is stored in one field and read back by one getter: actionCodeKey by
     * getPageCount, viewsKey by getLimit, titleKey by getFlags, statusEntityKey by getMode,
     * statusCodeKey by getStatusCode, descriptionKey by getRetryCount, itemsKey by getItemCount,
     * iconKey by getTimeout. The feature is returned by getCurrentState.
     */
    public AbstractEnumRouteEntry(
            final T feature,
            final int statusCodeKey,
            final int statusEntityKey,
            final int viewsKey,
            final int titleKey,
            final int descriptionKey,
            final int itemsKey,
            final int actionCodeKey,
            final int iconKey) {
        this.requestCodeBase = actionCodeKey;
        this.resultCode = viewsKey;
        this.titleRes = titleKey;
        this.iconRes = statusEntityKey;
        this.enumValue = feature;
        this.labelRes = statusCodeKey;
        this.descriptionRes = descriptionKey;
        this.flags = itemsKey;
        this.extra = iconKey;
    }

    @Override
    public int getPageCount() {
        return this.requestCodeBase;
    }

    @Override
    public int getItemCount() {
        return this.flags;
    }

    @Override
    public int getStatusCode() {
        return this.labelRes;
    }

    @Override
    public T getCurrentState() {
        return this.enumValue;
    }

    @Override
    public int getFlags() {
        return this.titleRes;
    }

    @Override
    public int getMode() {
        return this.iconRes;
    }

    @Override
    public int getTimeout() {
        return this.extra;
    }

    @Override
    public int getRetryCount() {
        return this.descriptionRes;
    }

    @Override
    public int getLimit() {
        return this.resultCode;
    }

    @Override
    public void onActivityResultReceived(int requestCode, int resultCode, Intent intent) {
        // Keeps no state of its own; PageActions gets this entry together with the request code,
        // result code and intent unchanged.
        PageActions.handleActivityResult(this, requestCode, resultCode, intent);
    }

    @Override
    public void setListener(BaseDialogFragment2 baseDialogFragment2) {
        // The fragment is not stored here; it goes straight to PageActions.onPageClosed with this
        // entry.
        PageActions.onPageClosed(this, baseDialogFragment2);
    }
}
