package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Strings of the item list setting's tabs: the separator of the item labels, the "all" tab and
 * the tab of the listed items.
 */
public final class Strings {
    public static final int sys_mon_f_emails = R.string.item_list_tab_selected;
    public static final int uni_dev_e_all = R.string.item_list_tab_all;
    public static final int usr_ben_n_you_have = R.string.item_list_separator;
}
