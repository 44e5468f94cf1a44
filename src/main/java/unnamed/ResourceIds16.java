package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * String resources of the settings, storage, permission and language lists, and the ids that serve as setting rule codes.
 */
public final class ResourceIds16 {
    public static final int cameraGroupLabel = R.string.permission_access_camera;
    public static final int CONSENT_SETTINGS_TITLE = R.string.consent_settings_title;
    public static final int contactsGroupLabel = R.string.permission_read_contacts;
    public static final int DEBUG_ACCOUNT_APPLIED = R.string.debug_account_applied;
    public static final int DEBUG_DISABLED = R.string.debug_disabled;
    public static final int DEBUG_ENABLED = R.string.debug_enabled;
    public static final int defaultBadgeCount = R.string.toolbar_default_title;
    public static final int idLowerA4 = R.id.rule_a4;
    public static final int idLowerB4 = R.id.rule_b4;
    public static final int idLowerC4 = R.id.rule_c4;
    public static final int idLowerD4 = R.id.rule_d4;
    public static final int idLowerH4 = R.id.rule_h4;
    public static final int idLowerL4 = R.id.rule_l4;
    public static final int idLowerQ4 = R.id.rule_q4;
    public static final int idLowerR4 = R.id.rule_r4;
    public static final int idLowerS4 = R.id.rule_s4;
    public static final int idLowerV4 = R.id.rule_v4;
    public static final int idLowerX4 = R.id.rule_x4;
    public static final int idLowerZ4 = R.id.rule_z4;
    public static final int idUpperB4 = R.id.rule_b4_upper;
    public static final int idUpperC3 = R.id.rule_c3_upper;
    public static final int idUpperC4 = R.id.rule_c4_upper;
    public static final int idUpperF4 = R.id.rule_f4_upper;
    public static final int idUpperM4 = R.id.rule_m4_upper;
    public static final int idUpperN4 = R.id.rule_n4_upper;
    public static final int idUpperO3 = R.id.rule_o3_upper;
    public static final int idUpperP3 = R.id.rule_p3_upper;
    public static final int idUpperR3 = R.id.rule_r3_upper;
    public static final int idUpperT4 = R.id.rule_t4_upper;
    public static final int idUpperT5 = R.id.rule_t5_upper;
    public static final int idUpperU3 = R.id.rule_u3_upper;
    public static final int idUpperU4 = R.id.rule_u4_upper;
    public static final int idUpperV3 = R.id.rule_v3_upper;
    public static final int idUpperW4 = R.id.rule_w4_upper;
    public static final int idUpperX3 = R.id.rule_x3_upper;
    public static final int idUpperY3 = R.id.rule_y3_upper;
    public static final int importFromFileMessage = R.string.import_from_file_message;
    public static final int labelFormat = R.string.label_format;
    public static final int languageAr = R.string.language_ar;
    public static final int languageBg = R.string.language_bg;
    public static final int languageCs = R.string.language_cs;
    public static final int languageDa = R.string.language_da;
    public static final int languageDe = R.string.language_de;
    public static final int languageEl = R.string.language_el;
    public static final int languageEn = R.string.language_en;
    public static final int languageEs = R.string.language_es;
    public static final int languageEsCl = R.string.language_es_cl;
    public static final int languageFi = R.string.language_fi;
    public static final int languageFr = R.string.language_fr;
    public static final int languageFrCa = R.string.language_fr_ca;
    public static final int languageHe = R.string.language_he;
    public static final int languageHr = R.string.language_hr;
    public static final int languageHu = R.string.language_hu;
    public static final int languageHy = R.string.language_hy;
    public static final int languageIt = R.string.language_it;
    public static final int languageJa = R.string.language_ja;
    public static final int languageKk = R.string.language_kk;
    public static final int languageKo = R.string.language_ko;
    public static final int languageLt = R.string.language_lt;
    public static final int languageNb = R.string.language_nb;
    public static final int languageNl = R.string.language_nl;
    public static final int languagePl = R.string.language_pl;
    public static final int languagePtBr = R.string.language_pt_br;
    public static final int languageRo = R.string.language_ro;
    public static final int languageRu = R.string.language_ru;
    public static final int languageSk = R.string.language_sk;
    public static final int languageSl = R.string.language_sl;
    public static final int languageSv = R.string.language_sv;
    public static final int languageSystemDefault = R.string.language_system_default;
    public static final int languageTh = R.string.language_th;
    public static final int languageTr = R.string.language_tr;
    public static final int languageUk = R.string.language_uk;
    public static final int languageVi = R.string.language_vi;
    public static final int languageZhCn = R.string.language_zh_cn;
    public static final int languageZhTw = R.string.language_zh_tw;
    public static final int locationGroupLabel = R.string.permission_find_location;
    public static final int phoneGroupLabel = R.string.permission_read_phone_info;
    public static final int selectorHint = R.string.selector_hint;
    public static final int shareChooserTitle = R.string.share_chooser_title;
    public static final int smsGroupLabel = R.string.permission_read_messages;
    public static final int storageGroupLabel = R.string.permission_edit_files;
    public static final int storageSizeFormat = R.string.storage_size_format;
    public static final int unitBytes = R.string.unit_bytes;
    public static final int unitGigabytes = R.string.unit_gigabytes;
    public static final int unitKilobytes = R.string.unit_kilobytes;
    public static final int unitMegabytes = R.string.unit_megabytes;

    private ResourceIds16() {
    }
}
