/*
 * Static table of RangeRule entries, all built through ResultFactory when the class initializes.
 * Three rules come from resource ids with two zero arguments. The rest come from keypad codes,
 * mostly paired with permission ids, and several pairs are registered twice: once for everyone and
 * once at AccessLevel.ADMIN scope. Six results are held in fields, and items is an empty list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class ItemDefinitions {

    public static final RangeRule primaryItem = ResultFactory.create(ResourceIds15.idLowerZ, 0, 0);

    public static final RangeRule secondaryItem = ResultFactory.create(ResourceIds15.idUpperV, 0, 0);

    /**
     * The debug settings action: a wizard host (WizardHost.onDebugCommand) opens the application
     * debug screen for it.
     */
    public static final RangeRule settingsItem = ResultFactory.create(com.quanorix.ems2.tele2.R.id.navigation_settings_item, 0, 0);

    /**
     * groupItem, detailItem and extraItem are blank finals, so Java requires each to be assigned
     * exactly once in the static block below.
     */
    public static final RangeRule groupItem;

    public static final RangeRule detailItem;

    public static final RangeRule extraItem;

    public static final List<RangeRule> items;

    static {
        ResultFactory.createEveryone(0, PermissionConstants.idUpperN4);
        ResultFactory.createEveryone(0, PermissionConstants.idUpperC4);
        ResultFactory.createEveryone(KeypadCodes.keypadCodeF, PermissionConstants.idList);
        ResultFactory.createEveryone(KeypadCodes.keypadCodeF, PermissionConstants.idUpperY4);
        // Single-argument form: only a keypad code, with no permission id.
        groupItem = ResultFactory.createEveryone(KeypadCodes.keypadCodeG);
        ResultFactory.createEveryone(KeypadCodes.keypadCodeC, PermissionConstants.idUpperO3);
        detailItem = ResultFactory.createEveryone(KeypadCodes.keypadCodeF, PermissionConstants.idUpperK2);
        ResultFactory.createEveryone(KeypadCodes.keypadCodeZ, PermissionConstants.idUpperZ3);
        // Same code and permission id as the line above, now limited to AccessLevel.ADMIN. Several
        // later pairs repeat this, though for keypadCodeUpperD the admin entry comes first.
        ResultFactory.createWithScope(KeypadCodes.keypadCodeZ, PermissionConstants.idUpperZ3, AccessLevel.ADMIN);
        ResultFactory.createEveryone(KeypadCodes.keypadCodeUpperB, PermissionConstants.idLowerZ4);
        ResultFactory.createWithScope(KeypadCodes.keypadCodeUpperB, PermissionConstants.idLowerZ4, AccessLevel.ADMIN);
        ResultFactory.createEveryone(KeypadCodes.keypadCodeB);
        // keypadCodeB is passed as both the code and the second argument here.
        ResultFactory.createWithScope(KeypadCodes.keypadCodeB, KeypadCodes.keypadCodeB, AccessLevel.ADMIN);
        ResultFactory.createEveryone(KeypadCodes.keypadCodeB, PermissionConstants.idUpperD3);
        ResultFactory.createWithScope(KeypadCodes.keypadCodeB, PermissionConstants.idUpperD3, AccessLevel.ADMIN);
        ResultFactory.createEveryone(KeypadCodes.keypadCodeUpperC, PermissionConstants.idUpperS5);
        ResultFactory.createEveryone(KeypadCodes.keypadCodeUpperA, PermissionConstants.idLowerM4);
        ResultFactory.createWithScope(KeypadCodes.keypadCodeUpperE, PermissionConstants.idUpperG4, AccessLevel.ADMIN);
        ResultFactory.createWithScope(KeypadCodes.keypadCodeUpperD, PermissionConstants.idUpperT5, AccessLevel.ADMIN);
        ResultFactory.createEveryone(KeypadCodes.keypadCodeUpperD, PermissionConstants.idUpperT5);
        ResultFactory.createEveryone(KeypadCodes.keypadCodeH, PermissionConstants.idUpperD4);
        extraItem = ResultFactory.createEveryone(KeypadCodes.keypadCodeD, PermissionConstants.idLowerA5);
        ResultFactory.createEveryone(0, PermissionConstants.idLowerU6);
        ResultFactory.createEveryone(0, PermissionConstants.idLowerV6);
        ResultFactory.createEveryone(0, PermissionConstants.idUpperJ3);
        ResultFactory.createEveryone(0, PermissionConstants.idUpperF4);
        ResultFactory.createEveryone(0, PermissionConstants.idUpperV4);
        // Collections.emptyList() is immutable, so any add to items throws
        // UnsupportedOperationException, and it stays empty whatever rules were built above.
        items = Collections.emptyList();
    }
}
