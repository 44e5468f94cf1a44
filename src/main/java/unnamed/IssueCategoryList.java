/*
 * Builds the customer-care issue menu. Each call to getAllItems creates a fresh list of numbered
 * groups. Every group has a label resource, a fixed English key and a "choose one" placeholder
 * followed by its options. Three flags, set through the Builder or the static setters, change the
 * result: call filter adds group 2, payment protection adds group 14, and anti-theft picks between
 * two variants of group 3. Groups come out in ascending id order, and id 10 is never produced.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.List;

public class IssueCategoryList extends FilteredOptionsProvider
{
	/**
	 * When true, getAllItems adds the Antispam group with id 2; with the default false that id is
	 * skipped.
	 */
	public boolean callFilterEnabled = false;
	/**
	 * Does not decide whether group 3 appears, only which variant: true gives three options after
	 * the placeholder, false gives two.
	 */
	public boolean antiTheftEnabled = false;
	/**
	 * When true, getAllItems adds group 14 between groups 13 and 20.
	 */
	public boolean paymentProtectionEnabled = false;
	
	public IssueCategoryList() {
		super();
	}
	
	@Override
	public List<ItemGroup2> getAllItems() {
		// A new list on each call, so flags changed later affect only later calls, never a list
		// already returned.
		List<ItemGroup2> items = new ArrayList<ItemGroup2>();
		// Group 1 is always first; its options follow the placeholder in the order given, so the
		// first real option sits at index 1.
		items.add(new ItemGroup2(1,
				R.string.customer_care_issue_activation,
				"Activation",
				SelectionOption.getChooseOne(),
				new SelectionOption(R.string.customer_care_issue_activation_0, "Actfail"),
				new SelectionOption(R.string.customer_care_issue_activation_1, "Actnotres"),
				new SelectionOption(R.string.customer_care_issue_activation_2, "Otheractivate")));
		
		// Example: with only this flag on, the ids run 1, 2, 3, 4 and so on; with it off they run
		// 1, 3, 4.
		if (callFilterEnabled) {
			items.add(new ItemGroup2(2,
					R.string.call_filter,
					"Antispam",
					SelectionOption.getChooseOne(),
					new SelectionOption(R.string.customer_care_issue_antispam_0, "Asblocking"),
					new SelectionOption(R.string.call_filter_customer_care_issue_2, "Otherantispam")));
		}
		
		// Both branches build group 3 with the same id, label and key; only the middle option is
		// added or left out.
		if (antiTheftEnabled) { // Is anti theft enabled?
			items.add(new ItemGroup2(3,
					R.string.customer_care_issue_antitheft,
					"Anti-Theft",
					SelectionOption.getChooseOne(),					
					new SelectionOption(R.string.customer_care_issue_antitheft_0, "ATSIM"),
					new SelectionOption(R.string.customer_care_issue_antitheft_1, "ATSMS"),
					new SelectionOption(R.string.customer_care_issue_antitheft_2, "Otherantitheft")));	
		} else {
			// With anti-theft off, the remaining two options keep their own resource and key, so
			// "Otherantitheft" moves from index 3 to index 2 in the group.
			items.add(new ItemGroup2(3,
					R.string.customer_care_issue_antitheft,
					"Anti-Theft",
					SelectionOption.getChooseOne(),					
					new SelectionOption(R.string.customer_care_issue_antitheft_0, "ATSIM"),
					new SelectionOption(R.string.customer_care_issue_antitheft_2, "Otherantitheft")));	
		}
		
		items.add(new ItemGroup2(4,
				R.string.customer_care_issue_pasword,
				"Security password",
				SelectionOption.getChooseOne(),
				new SelectionOption(R.string.customer_care_issue_username_0, "SPunlock"),
				new SelectionOption(R.string.customer_care_issue_username_1, "SPPwrst"),
				new SelectionOption(R.string.customer_care_issue_username_2, "Othersecpassword")));
		
		items.add(new ItemGroup2(5,
				R.string.customer_care_issue_security_audit,
				"Device management",
				SelectionOption.getChooseOne(),
				new SelectionOption(R.string.customer_care_issue_security_0, "SAdata"),
				new SelectionOption(R.string.customer_care_issue_security_1, "Othersecaudit")));
		
		items.add(new ItemGroup2(6,
				R.string.customer_care_issue_uninstallation,
				"Uninstallation",
				SelectionOption.getChooseOne(),
				new SelectionOption(R.string.customer_care_issue_uninnstall_0, "Uninstallfails"),
				new SelectionOption(R.string.customer_care_issue_uninnstall_1, "Otheruninstall")));
		
		items.add(new ItemGroup2(7,
				R.string.customer_care_issue_threat_errors,
				"Threats & Error messages",
				SelectionOption.getChooseOne(),
				new SelectionOption(R.string.customer_care_issue_thread_0, "Threatissue"),
				new SelectionOption(R.string.customer_care_issue_thread_1, "Falsepositive"),
				new SelectionOption(R.string.customer_care_issue_thread_2, "OtherThreat")));	
		
		items.add(new ItemGroup2(8,
				R.string.customer_care_issue_update,
				"Update",
				SelectionOption.getChooseOne(),
				new SelectionOption(R.string.customer_care_issue_update_0, "UPDfails"),
				new SelectionOption(R.string.customer_care_issue_update_1, "Otherupdate")));
		
		items.add(new ItemGroup2(9,
				R.string.customer_care_issue_antiphishing,
				"Anti-Phishing",
				SelectionOption.getChooseOne(),
				new SelectionOption(R.string.customer_care_issue_antiphishing_0, "APBrowser"),
				new SelectionOption(R.string.customer_care_issue_antiphishing_1, "APWebsite"),
				new SelectionOption(R.string.customer_care_issue_antiphishing_2, "Otherantiphishing")));
		
		// Shares the English key "Other program issue" with group 20; only the id and label
		// resource tell the two groups apart.
		items.add(new ItemGroup2(11,
				R.string.customer_care_issue_market,
				"Other program issue",
				SelectionOption.getChooseOne(),
				new SelectionOption(R.string.customer_care_issue_market_0, "Marketactfail"),
				new SelectionOption(R.string.customer_care_issue_market_1, "Marketbuyfail"),
				new SelectionOption(R.string.customer_care_issue_market_2, "Othermarket")));
		
		items.add(new ItemGroup2(12,
				R.string.customer_care_issue_app_lock,
				"AppLock",
				SelectionOption.getChooseOne(),
				new SelectionOption(R.string.customer_care_issue_app_lock_0, "AppLockLockApps"),
				new SelectionOption(R.string.customer_care_issue_app_lock_1, "AppLockOther")));
		
		items.add(new ItemGroup2(13,
				R.string.customer_care_issue_connected_home,
				"ConnectedHome",
				SelectionOption.getChooseOne(),
				new SelectionOption(R.string.customer_care_issue_connected_home_0, "ConHomeScanIssues"),
				new SelectionOption(R.string.customer_care_issue_connected_home_1, "ConHomeDevIden"),
				new SelectionOption(R.string.customer_care_issue_connected_home_2, "ConHomeVuln"),
				new SelectionOption(R.string.customer_care_issue_connected_home_3, "ConHomeOther")));

		// Unlike the other groups, these option keys are full English phrases rather than short
		// codes.
		if(paymentProtectionEnabled)
		{
			items.add(new ItemGroup2(14,
				R.string.banking_protection_label,
				"Payment Protection",
				SelectionOption.getChooseOne(),
				new SelectionOption(R.string.banking_protection_issue_0, "Issues with Protected applications"),
				new SelectionOption(R.string.banking_protection_issue_1, "Safe Launcher issues"),
				new SelectionOption(R.string.banking_protection_issue_2, "Other Payment Protection issues")));
		}

		// Group 20 is always last and has a single real option after the placeholder.
		items.add(new ItemGroup2(20,
				R.string.customer_care_issue_other,
				"Other program issue",
				SelectionOption.getChooseOne(),
				new SelectionOption(R.string.customer_care_issue_other_2, "Otherprog")));

		return items;
	}
	
	/**
	 * Each Builder creates its list up front, and build returns that same instance; with* calls
	 * made after build still change the list already handed out.
	 */
	public static class Builder {
		public IssueCategoryList instance;
		
		public Builder() {
			instance = new IssueCategoryList();
		}

		public IssueCategoryList build() {
			return instance;
		}
		
		public Builder withCallFilter(boolean flag) {
			setCallFilterEnabled(instance, flag);
			return this;
		}
		
		public Builder withAntiTheft(boolean flag) {
			setAntiTheftEnabled(instance, flag);
			return this;
		}
		
		public Builder withPaymentProtection(boolean flag) {
			setPaymentProtectionEnabled(instance, flag);
			return this;
		}
	}

	/**
	 * Returns the flag it set so the call can be used as an expression; the Builder ignores the
	 * value.
	 */
	public static boolean setCallFilterEnabled(IssueCategoryList list,
										boolean flag) {
		list.callFilterEnabled = flag;
		return flag;
	}
	
	public static boolean setAntiTheftEnabled(IssueCategoryList list,
										boolean flag) {
		list.antiTheftEnabled = flag;
		return flag;
	}
	public static boolean setPaymentProtectionEnabled(IssueCategoryList list,
									boolean flag) {
		list.paymentProtectionEnabled = flag;
		return flag;
	}
}
