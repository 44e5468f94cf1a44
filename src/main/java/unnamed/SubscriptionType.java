/*
 * Subscription and license product kinds, each built from a product id string and a period in days
 * (31 for the monthly entries, 365 for the others). getValue returns the id, and LicensePriceUtils
 * reads LICENSE_ONE_YEAR and LICENSE_RENEW_ONE_YEAR through it to find products by SKU.
 */
package unnamed;

public enum SubscriptionType {

	TV_SUBSCRIBE_MONTHLY	        	  ("eset.etvs.gp.subscription.monthly", 31),
	TV_SUBSCRIBE_YEARLY 				    	("eset.etvs.gp.subscription.yearly", 365),
	SUBSCRIBE_MONTHLY 					      ("ems.gp.subscription.monthly", 31),
	SUBSCRIBE_YEARLY 					        ("eset.gp.subscription.yearly", 365),
	SUBSCRIBE_YEARLY_SPECIAL          ("eset.gp.subscription.yearly.special", 365),
	SUBSCRIBE_YEARLY_SPECIAL_1        ("eset.gp.subscription.yearly.special.1", 365), 
	SUBSCRIBE_YEARLY_SPECIAL_2        ("eset.gp.subscription.yearly.special.2", 365),
	EMPCA_SUBSCRIBE_MONTHLY           ("eset.empc.gp.subscription.monthly", 31),
	EMPCA_SUBSCRIBE_YEARLY            ("eset.empc.gp.subscription.yearly", 365),
	EMPCA_SUBSCRIBE_YEARLY_SPECIAL    ("eset.empc.subscription.yearly.special", 365),
	EIS_SUBSCRIBE_MONTHLY             ("ems.gp.subscription.monthly.eis", 31),
	EIS_SUBSCRIBE_YEARLY              ("eset.gp.subscription.yearly.eis", 365),
	EIS_SUBSCRIBE_YEARLY_SPECIAL      ("eset.gp.subscription.yearly.special.eis", 365),
	LICENSE_ONE_YEAR                  ("eset.gp.oneyear", 365),
	LICENSE_RENEW_ONE_YEAR            ("eset.gp.renewoneyear", 365),
	LICENSE_SPECIAL_OFFER_ONE_YEAR    ("eset.gp.oneyear.special", 365);

	/**
	 * Product id that findBySku compares with a product's item id.
	 */
	public final String value;

	private SubscriptionType(String value, int period) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
