/*
 * Holds int resource ids as public constants, with no methods. The first 150 fields are literal
 * values, each named res7f0f followed by its own value in hex, in several runs that are not in
 * numeric order. The last 65 fields copy ids from the imported R.string class, letting code read
 * device audit strings through this class. Each of the six audit items gets eleven ids, except the
 * rooted item, which gets ten.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Resource identifiers.
 */
public final class ResourceIds9 {
    /**
     * Each literal equals 0x7f0f0000 (2131689472) plus the hex digits after res7f0f; here 0x765 is
     * 1893, giving 2131691365. Any new field must keep its name and value in step this way.
     */
    public static final int res7f0f0765 = 2131691365;
    /**
     * These are static final int fields set from literals, so javac copies each value into the
     * classes that read it, and a changed value takes effect there only after those classes are
     * recompiled.
     */
    public static final int res7f0f0766 = 2131691366;
    public static final int res7f0f0767 = 2131691367;
    public static final int res7f0f0768 = 2131691368;
    public static final int res7f0f0769 = 2131691369;
    public static final int res7f0f076a = 2131691370;
    public static final int res7f0f076b = 2131691371;
    public static final int res7f0f076c = 2131691372;
    public static final int res7f0f076d = 2131691373;
    /**
     * The run from 0x765 ends at 0x76d, which is 2131691373; this field jumps to 0x771 (1905,
     * giving 2131691377), so 0x76e to 0x770 have no field here.
     */
    public static final int res7f0f0771 = 2131691377;
    public static final int res7f0f0772 = 2131691378;
    public static final int res7f0f0773 = 2131691379;
    public static final int res7f0f0774 = 2131691380;
    public static final int res7f0f0775 = 2131691381;
    public static final int res7f0f0776 = 2131691382;
    public static final int res7f0f0777 = 2131691383;
    public static final int res7f0f0778 = 2131691384;
    /**
     * Check: 0x779 is 1913 above the base, giving 2131691385.
     */
    public static final int res7f0f0779 = 2131691385;
    public static final int res7f0f077a = 2131691386;
    public static final int res7f0f077b = 2131691387;
    public static final int res7f0f077c = 2131691388;
    public static final int res7f0f077d = 2131691389;
    public static final int res7f0f077e = 2131691390;
    public static final int res7f0f077f = 2131691391;
    public static final int res7f0f0780 = 2131691392;
    /**
     * 0x781 (1921) closes this run; the run continues from 0x782 further down, after the 0x79c
     * run.
     */
    public static final int res7f0f0781 = 2131691393;
    /**
     * Three isolated fields follow, out of order: 0x4f4 is 1268 above the base, giving 2131690740,
     * well below the neighbouring runs.
     */
    public static final int res7f0f04f4 = 2131690740;
    /**
     * 0x516 is 1302, giving 2131690774.
     */
    public static final int res7f0f0516 = 2131690774;
    /**
     * 0x524 is 1316, giving 2131690788.
     */
    public static final int res7f0f0524 = 2131690788;
    /**
     * This run goes from 0x74e (1870, giving 2131691342) to 0x764 (1892, giving 2131691364) and
     * ends one below res7f0f0765, so together the two runs cover 0x74e to 0x76d without gaps.
     */
    public static final int res7f0f074e = 2131691342;
    public static final int res7f0f074f = 2131691343;
    public static final int res7f0f0750 = 2131691344;
    public static final int res7f0f0751 = 2131691345;
    public static final int res7f0f0752 = 2131691346;
    public static final int res7f0f0753 = 2131691347;
    public static final int res7f0f0754 = 2131691348;
    public static final int res7f0f0755 = 2131691349;
    public static final int res7f0f0756 = 2131691350;
    public static final int res7f0f0757 = 2131691351;
    public static final int res7f0f0758 = 2131691352;
    public static final int res7f0f0759 = 2131691353;
    public static final int res7f0f075a = 2131691354;
    public static final int res7f0f075b = 2131691355;
    public static final int res7f0f075c = 2131691356;
    public static final int res7f0f075d = 2131691357;
    public static final int res7f0f075e = 2131691358;
    public static final int res7f0f075f = 2131691359;
    public static final int res7f0f0760 = 2131691360;
    public static final int res7f0f0761 = 2131691361;
    public static final int res7f0f0762 = 2131691362;
    public static final int res7f0f0763 = 2131691363;
    public static final int res7f0f0764 = 2131691364;
    /**
     * This run goes from 0x79c (1948, giving 2131691420) to 0x7b5 (1973, giving 2131691445): 26
     * fields with no gaps.
     */
    public static final int res7f0f079c = 2131691420;
    public static final int res7f0f079d = 2131691421;
    public static final int res7f0f079e = 2131691422;
    public static final int res7f0f079f = 2131691423;
    public static final int res7f0f07a0 = 2131691424;
    public static final int res7f0f07a1 = 2131691425;
    public static final int res7f0f07a2 = 2131691426;
    public static final int res7f0f07a3 = 2131691427;
    public static final int res7f0f07a4 = 2131691428;
    public static final int res7f0f07a5 = 2131691429;
    public static final int res7f0f07a6 = 2131691430;
    public static final int res7f0f07a7 = 2131691431;
    public static final int res7f0f07a8 = 2131691432;
    public static final int res7f0f07a9 = 2131691433;
    public static final int res7f0f07aa = 2131691434;
    public static final int res7f0f07ab = 2131691435;
    public static final int res7f0f07ac = 2131691436;
    public static final int res7f0f07ad = 2131691437;
    public static final int res7f0f07ae = 2131691438;
    public static final int res7f0f07af = 2131691439;
    public static final int res7f0f07b0 = 2131691440;
    public static final int res7f0f07b1 = 2131691441;
    public static final int res7f0f07b2 = 2131691442;
    public static final int res7f0f07b3 = 2131691443;
    public static final int res7f0f07b4 = 2131691444;
    public static final int res7f0f07b5 = 2131691445;
    /**
     * This run goes from 0x782 (1922, giving 2131691394) to 0x79b (1947, giving 2131691419). It
     * fills exactly the span between res7f0f0781 and res7f0f079c, so every id from 0x771 through
     * 0x7b5 has a field.
     */
    public static final int res7f0f0782 = 2131691394;
    public static final int res7f0f0783 = 2131691395;
    public static final int res7f0f0784 = 2131691396;
    public static final int res7f0f0785 = 2131691397;
    public static final int res7f0f0786 = 2131691398;
    public static final int res7f0f0787 = 2131691399;
    public static final int res7f0f0788 = 2131691400;
    public static final int res7f0f0789 = 2131691401;
    public static final int res7f0f078a = 2131691402;
    public static final int res7f0f078b = 2131691403;
    public static final int res7f0f078c = 2131691404;
    public static final int res7f0f078d = 2131691405;
    public static final int res7f0f078e = 2131691406;
    public static final int res7f0f078f = 2131691407;
    public static final int res7f0f0790 = 2131691408;
    public static final int res7f0f0791 = 2131691409;
    public static final int res7f0f0792 = 2131691410;
    public static final int res7f0f0793 = 2131691411;
    public static final int res7f0f0794 = 2131691412;
    public static final int res7f0f0795 = 2131691413;
    public static final int res7f0f0796 = 2131691414;
    public static final int res7f0f0797 = 2131691415;
    public static final int res7f0f0798 = 2131691416;
    public static final int res7f0f0799 = 2131691417;
    public static final int res7f0f079a = 2131691418;
    public static final int res7f0f079b = 2131691419;
    /**
     * This run goes from 0xa6d (2669, giving 2131692141) to 0xa80 (2688, giving 2131692160), 20
     * fields; the id one below it, res7f0f0a6c, is the last field in the block.
     */
    public static final int res7f0f0a6d = 2131692141;
    public static final int res7f0f0a6e = 2131692142;
    public static final int res7f0f0a6f = 2131692143;
    public static final int res7f0f0a70 = 2131692144;
    public static final int res7f0f0a71 = 2131692145;
    public static final int res7f0f0a72 = 2131692146;
    public static final int res7f0f0a73 = 2131692147;
    public static final int res7f0f0a74 = 2131692148;
    public static final int res7f0f0a75 = 2131692149;
    public static final int res7f0f0a76 = 2131692150;
    public static final int res7f0f0a77 = 2131692151;
    public static final int res7f0f0a78 = 2131692152;
    public static final int res7f0f0a79 = 2131692153;
    public static final int res7f0f0a7a = 2131692154;
    public static final int res7f0f0a7b = 2131692155;
    public static final int res7f0f0a7c = 2131692156;
    public static final int res7f0f0a7d = 2131692157;
    public static final int res7f0f0a7e = 2131692158;
    public static final int res7f0f0a7f = 2131692159;
    public static final int res7f0f0a80 = 2131692160;
    /**
     * This run goes from 0x7b6 (1974, giving 2131691446), straight on from res7f0f07b5, up to
     * 0x7c6 (1990, giving 2131691462).
     */
    public static final int res7f0f07b6 = 2131691446;
    public static final int res7f0f07b7 = 2131691447;
    public static final int res7f0f07b8 = 2131691448;
    public static final int res7f0f07b9 = 2131691449;
    public static final int res7f0f07ba = 2131691450;
    public static final int res7f0f07bb = 2131691451;
    public static final int res7f0f07bc = 2131691452;
    public static final int res7f0f07bd = 2131691453;
    public static final int res7f0f07be = 2131691454;
    public static final int res7f0f07bf = 2131691455;
    public static final int res7f0f07c0 = 2131691456;
    public static final int res7f0f07c1 = 2131691457;
    public static final int res7f0f07c2 = 2131691458;
    public static final int res7f0f07c3 = 2131691459;
    public static final int res7f0f07c4 = 2131691460;
    public static final int res7f0f07c5 = 2131691461;
    public static final int res7f0f07c6 = 2131691462;
    /**
     * 0x7c7 and 0x7c8 (2131691463 and 2131691464) have no field; the run resumes at 0x7c9, which
     * is 1993.
     */
    public static final int res7f0f07c9 = 2131691465;
    public static final int res7f0f07ca = 2131691466;
    public static final int res7f0f07cb = 2131691467;
    /**
     * 0x7cc and 0x7cd are skipped; 0x7ce (1998) gives 2131691470, and the run ends at 0x7d2
     * (2002), giving 2131691474.
     */
    public static final int res7f0f07ce = 2131691470;
    public static final int res7f0f07cf = 2131691471;
    public static final int res7f0f07d0 = 2131691472;
    public static final int res7f0f07d1 = 2131691473;
    public static final int res7f0f07d2 = 2131691474;
    /**
     * 0xa6c (2668) gives 2131692140, one below res7f0f0a6d even though it is listed after
     * everything else.
     */
    public static final int res7f0f0a6c = 2131692140;

    /**
     * Texts of the device audit items, under the names their DeviceStatus subclasses read (the
     * numeric ids above cannot be matched to them); strings_device_audit.xml.
     */
    public static final int debugModeTitle = R.string.device_audit_debug_mode_title;
    /**
     * The debug mode item takes eleven R.string ids in a fixed sequence: title, description,
     * attention title and description, detail, disabled title, description and detail, then
     * action, enable and settings.
     */
    public static final int debugModeDescription = R.string.device_audit_debug_mode_description;
    /**
     * debugModeOnStatus and debugModeOffStatus hold the attention title and the attention
     * description strings.
     */
    public static final int debugModeOnStatus = R.string.device_audit_debug_mode_attention_title;
    public static final int debugModeOffStatus = R.string.device_audit_debug_mode_attention_description;
    public static final int debugModeDetail = R.string.device_audit_debug_mode_detail;
    /**
     * debugModeStep1 to debugModeStep3 hold the disabled title, description and detail;
     * debugModeStep4 to debugModeStep6 hold the action, enable and settings strings, in that
     * order.
     */
    public static final int debugModeStep1 = R.string.device_audit_debug_mode_disabled_title;
    public static final int debugModeStep2 = R.string.device_audit_debug_mode_disabled_description;
    public static final int debugModeStep3 = R.string.device_audit_debug_mode_disabled_detail;
    public static final int debugModeStep4 = R.string.device_audit_debug_mode_action;
    public static final int debugModeStep5 = R.string.device_audit_debug_mode_enable;
    public static final int debugModeStep6 = R.string.device_audit_debug_mode_settings;
    /**
     * The rooted item maps ten ids, which is the sequence without the plain detail string.
     * rootedDetailTitle and rootedDetailText hold the disabled title and description, and
     * rootedRiskTitle the disabled detail. rootedRiskText holds the action string, and
     * rootedSolutionTitle and rootedSolutionText the enable and settings strings.
     */
    public static final int rootedTitle = R.string.device_audit_device_is_rooted_title;
    public static final int rootedDescription = R.string.device_audit_device_is_rooted_description;
    /**
     * rootedResolvedTitle and rootedResolvedDescription hold the attention title and description.
     */
    public static final int rootedResolvedTitle = R.string.device_audit_device_is_rooted_attention_title;
    public static final int rootedResolvedDescription = R.string.device_audit_device_is_rooted_attention_description;
    public static final int rootedDetailTitle = R.string.device_audit_device_is_rooted_disabled_title;
    public static final int rootedDetailText = R.string.device_audit_device_is_rooted_disabled_description;
    public static final int rootedRiskTitle = R.string.device_audit_device_is_rooted_disabled_detail;
    public static final int rootedRiskText = R.string.device_audit_device_is_rooted_action;
    public static final int rootedSolutionTitle = R.string.device_audit_device_is_rooted_enable;
    public static final int rootedSolutionText = R.string.device_audit_device_is_rooted_settings;
    /**
     * The NFC item follows the full eleven-string sequence; nfcEnabledTitle, nfcEnabledDescription
     * and nfcEnabledDetail hold the attention title, the attention description and the plain
     * detail.
     */
    public static final int nfcTitle = R.string.device_audit_nfc_title;
    public static final int nfcDescription = R.string.device_audit_nfc_description;
    public static final int nfcEnabledTitle = R.string.device_audit_nfc_attention_title;
    public static final int nfcEnabledDescription = R.string.device_audit_nfc_attention_description;
    public static final int nfcEnabledDetail = R.string.device_audit_nfc_detail;
    /**
     * The three nfcDisabled fields hold the disabled strings, and nfcIgnoreText holds the enable
     * string, which sits between the action and settings strings.
     */
    public static final int nfcDisabledTitle = R.string.device_audit_nfc_disabled_title;
    public static final int nfcDisabledDescription = R.string.device_audit_nfc_disabled_description;
    public static final int nfcDisabledDetail = R.string.device_audit_nfc_disabled_detail;
    public static final int nfcActionText = R.string.device_audit_nfc_action;
    public static final int nfcIgnoreText = R.string.device_audit_nfc_enable;
    public static final int nfcSettingsText = R.string.device_audit_nfc_settings;
    /**
     * The unknown sources item maps the same eleven strings in order. The two risk fields hold the
     * attention title and description, unknownSourcesResolveText holds the plain detail, and
     * unknownSourcesActionLabel holds the disabled title.
     */
    public static final int unknownSourcesTitle = R.string.device_audit_unknown_sources_title;
    public static final int unknownSourcesDescription = R.string.device_audit_unknown_sources_description;
    public static final int unknownSourcesRiskText = R.string.device_audit_unknown_sources_attention_title;
    public static final int unknownSourcesRiskDetail = R.string.device_audit_unknown_sources_attention_description;
    public static final int unknownSourcesResolveText = R.string.device_audit_unknown_sources_detail;
    public static final int unknownSourcesActionLabel = R.string.device_audit_unknown_sources_disabled_title;
    /**
     * unknownSourcesOkText and unknownSourcesOkDetail hold the disabled description and detail;
     * the three ignore fields that follow hold the action, enable and settings strings.
     */
    public static final int unknownSourcesOkText = R.string.device_audit_unknown_sources_disabled_description;
    public static final int unknownSourcesOkDetail = R.string.device_audit_unknown_sources_disabled_detail;
    public static final int unknownSourcesIgnoreText = R.string.device_audit_unknown_sources_action;
    public static final int unknownSourcesIgnoredText = R.string.device_audit_unknown_sources_enable;
    public static final int unknownSourcesIgnoredDetail = R.string.device_audit_unknown_sources_settings;
    /**
     * The GPS fields are not in alphabetical order, so go by each right-hand side. resU and resV
     * hold the title and description, resc0 and resd0 hold the attention pair, and rese0 holds the
     * detail.
     */
    public static final int resU = R.string.device_audit_gps_title;
    public static final int resV = R.string.device_audit_gps_description;
    public static final int resc0 = R.string.device_audit_gps_attention_title;
    public static final int resd0 = R.string.device_audit_gps_attention_description;
    public static final int rese0 = R.string.device_audit_gps_detail;
    /**
     * resb0, resa0 and resZ hold the disabled title, description and detail, and resY, resX and
     * resW hold the action, enable and settings strings, so the names run backwards through the
     * sequence.
     */
    public static final int resb0 = R.string.device_audit_gps_disabled_title;
    public static final int resa0 = R.string.device_audit_gps_disabled_description;
    public static final int resZ = R.string.device_audit_gps_disabled_detail;
    public static final int resY = R.string.device_audit_gps_action;
    public static final int resX = R.string.device_audit_gps_enable;
    public static final int resW = R.string.device_audit_gps_settings;
    /**
     * The encryption item uses the full sequence in order. encryptionOkText and
     * encryptionWarningText hold the attention title and description, and encryptionRiskText holds
     * the plain detail.
     */
    public static final int encryptionTitle = R.string.device_audit_encryption_title;
    public static final int encryptionDescription = R.string.device_audit_encryption_description;
    public static final int encryptionOkText = R.string.device_audit_encryption_attention_title;
    public static final int encryptionWarningText = R.string.device_audit_encryption_attention_description;
    public static final int encryptionRiskText = R.string.device_audit_encryption_detail;
    /**
     * encryptionOkDetail, encryptionWarningDetail and encryptionRiskDetail hold the disabled
     * title, description and detail.
     */
    public static final int encryptionOkDetail = R.string.device_audit_encryption_disabled_title;
    public static final int encryptionWarningDetail = R.string.device_audit_encryption_disabled_description;
    public static final int encryptionRiskDetail = R.string.device_audit_encryption_disabled_detail;
    /**
     * The three action fields hold the action, enable and settings strings, in that order.
     */
    public static final int encryptionOkAction = R.string.device_audit_encryption_action;
    public static final int encryptionWarningAction = R.string.device_audit_encryption_enable;
    public static final int encryptionRiskAction = R.string.device_audit_encryption_settings;
}
