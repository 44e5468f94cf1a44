/*
 * Holds drawable resource ids as static int constants for use elsewhere. Most take their value
 * from the generated drawable resources: three backgrounds for a toggle text item and a series of
 * appcompat widget drawables keyed by letter. Four more are blank finals that get literal ids in
 * the static initializer. Several lettered entries share one id, so an id alone cannot tell which
 * letter it came from.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public final class DrawableIds {
    /**
     * These are blank finals assigned in the static block below, so they are not compile-time
     * constants: callers read them at run time and cannot use them as switch case labels.
     */
    public static final int first;
    public static final int second;
    public static final int third;
    public static final int fourth;

    /**
     * Backgrounds of a ToggleTextItem's field: an item chosen, nothing chosen, disabled.
     */
    public static final int activeBackground = R.drawable.toggle_text_item_active;
    public static final int defaultBackground = R.drawable.toggle_text_item_default;
    public static final int inactiveBackground = R.drawable.toggle_text_item_inactive;

    /**
     * The appcompat widget drawables DrawableManager tints, by the letters its tint groups use.
     */
    public static final int a = R.drawable.abc_ab_share_pack_mtrl_alpha;
    public static final int b = R.drawable.abc_btn_borderless_material;
    public static final int c = R.drawable.abc_btn_check_material;
    public static final int d = R.drawable.abc_btn_check_material_anim;
    public static final int e = R.drawable.abc_btn_colored_material;
    public static final int f = R.drawable.abc_btn_default_mtrl_shape;
    public static final int g = R.drawable.abc_btn_radio_material;
    public static final int h = R.drawable.abc_btn_radio_material_anim;
    public static final int i = R.drawable.abc_cab_background_internal_bg;
    public static final int j = R.drawable.abc_cab_background_top_material;
    public static final int k = R.drawable.abc_cab_background_top_mtrl_alpha;
    public static final int l = R.drawable.abc_dialog_material_background;
    public static final int m = R.drawable.abc_edit_text_material;
    public static final int o = R.drawable.abc_ic_commit_search_api_mtrl_alpha;
    public static final int p = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
    public static final int q = R.drawable.abc_ic_menu_cut_mtrl_alpha;
    public static final int r = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
    public static final int s = R.drawable.abc_ic_menu_selectall_mtrl_alpha;
    public static final int t = R.drawable.abc_ic_menu_share_mtrl_alpha;
    public static final int u = R.drawable.abc_list_divider_mtrl_alpha;
    public static final int v = R.drawable.abc_menu_hardkey_panel_mtrl_mult;
    public static final int w = R.drawable.abc_popup_background_mtrl_mult;
    public static final int x = R.drawable.abc_ratingbar_indicator_material;
    public static final int y = R.drawable.abc_ratingbar_material;
    public static final int z = R.drawable.abc_ratingbar_small_material;
    /**
     * The uppercase letters continue the same series after the lowercase ones, from A through T,
     * with one entry between Q and S under a spelled-out name.
     */
    public static final int A = R.drawable.abc_seekbar_thumb_material;
    public static final int B = R.drawable.abc_seekbar_tick_mark_material;
    public static final int C = R.drawable.abc_seekbar_track_material;
    public static final int D = R.drawable.abc_spinner_mtrl_am_alpha;
    public static final int E = R.drawable.abc_spinner_textfield_background_material;
    public static final int F = R.drawable.abc_switch_thumb_material;
    public static final int G = R.drawable.abc_switch_track_mtrl_alpha;
    public static final int H = R.drawable.abc_tab_indicator_material;
    public static final int I = R.drawable.abc_text_cursor_material;
    /**
     * Text selection handles, dark (J, L, N) and light (K, M, O) variants of left, middle and
     * right. The served appcompat has one handle drawable per side, which both variants take.
     */
    public static final int J = R.drawable.abc_text_select_handle_left_mtrl;
    public static final int K = R.drawable.abc_text_select_handle_left_mtrl;
    public static final int L = R.drawable.abc_text_select_handle_middle_mtrl;
    public static final int M = R.drawable.abc_text_select_handle_middle_mtrl;
    public static final int N = R.drawable.abc_text_select_handle_right_mtrl;
    public static final int O = R.drawable.abc_text_select_handle_right_mtrl;
    public static final int P = R.drawable.abc_textfield_activated_mtrl_alpha;
    public static final int Q = R.drawable.abc_textfield_default_mtrl_alpha;
    // Stands for the letter R, which would hide the R class in this file.
    public static final int textfieldSearchActivated = R.drawable.abc_textfield_search_activated_mtrl_alpha;
    public static final int S = R.drawable.abc_textfield_search_default_mtrl_alpha;
    public static final int T = R.drawable.abc_textfield_search_material;

    static {
        // These four use raw literals instead of R.drawable references, so their values do not
        // change when the generated resource ids do.
        first = 2130837505;
        second = 2130837506;
        third = 2130837512;
        fourth = 2130837513;
    }
}
