/*
 * Holds the layout resource id used for wizard list view items.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public final class WizardLayoutIds
{
    public static final int layoutId;
    
    static {
        layoutId = R.layout.wizard_listview_item;
    }
}
