/*
 * Holds a pending bundle that deliverResult merges new data into, then forwards it with a result
 * string to the page returned by getPage, cast to BaseWizardPage.
 */
package unnamed;

import android.os.Bundle;

public abstract class BundleResultFragment extends PageFragment {

    public Bundle pendingBundle;

    public BundleResultFragment() {
        super();
    }

    public BundleResultFragment(String id) {
        super(id);
    }

    public void deliverResult(String result, Bundle data) {
        // The first non-null data becomes the pending bundle itself, and later data is merged with
        // putAll, so later keys overwrite earlier ones; if both are null, null is forwarded.
        if (pendingBundle == null) {
            pendingBundle = data;
        } else if (data != null) {
            pendingBundle.putAll(data);
        }
	    BaseWizardPage wizardPage = getResultListener();
        wizardPage.forwardCommand(result, pendingBundle);
    }

	public BaseWizardPage getResultListener() {
		return (BaseWizardPage)super.getPage();
	}

    public void setPendingBundle(Bundle pendingBundle) {
        this.pendingBundle = pendingBundle;
    }

    public void deliverEmptyResult(String result) {
        deliverResult(result, null);
    }

}
