/*
 * Declares the special offer notification entry under a fixed key. create stores the discount in
 * an options bundle and only then calls the parent's create.
 */
package unnamed;

import android.os.Bundle;

public class SpecialOfferNotification2 extends EnabledByDefaultEntry {

    /**
     * This stays at 0 unless setDiscount is called before create.
     */
    public int discount;

    public SpecialOfferNotification2() {
        super("NEW_SPECIAL_OFFER_NOTIFICATION");
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    @Override
    public void create() {
        Bundle bundle = new Bundle();
        bundle.putInt("DISCOUNT", discount);
        // The options are added before super.create, so the parent's create sees the DISCOUNT
        // value.
        addOptions(bundle);

        super.create();
    }
}
