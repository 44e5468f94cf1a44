/*
 * Registry of typed Setting constants. Each is made by a KeyFactory2 method from a name, plus
 * class tokens for whatever side is not ConfigValue. ofTypes takes both classes. Every ofInputType
 * use here has ConfigValue as output, and every ofOutputType use has ConfigValue as input.
 * ofConfigValues and withoutData take only a name and are declared with ConfigValue on both sides.
 * Names mostly come from the nested KeyNames interface, and the last five constants use literal
 * strings; everything is built once, in declaration order, during class initialisation.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SettingKeys3 extends BaseKeys {

    /**
     * Extends BaseKeys.BaseKeyNames, so the inherited names are also reachable through KeyNames.
     * The entries are compile-time String constants that feed the Setting declarations below.
     */
    public interface KeyNames extends BaseKeys.BaseKeyNames {

        String boolFlagKeyName = "${1593}";
        String networkRequestKeyName = "${1592}";
        String authorizationSettingsValueKeyName = "${1590}";
        String authorizationSettingsValueAltKeyName = "${1591}";
        String authorizationKeyName = "${1594}";
        String keyValuePairKeyName = "${1595}";
        String accountInfoKeyName = "${1596}";
        String listKeyName = "${1597}";
        String settingsValueKeyName = "${1598}";
        String listAltKeyName = "${1599}";
        String appInfoKeyName = "${1601}";
        String appCategoryListKeyName = "${1600}";
        String intListKeyName = "${1602}";
        String intKeyName = "${1603}";
        String stringKeyName = "${1604}";
        String stringAltKeyName = "${1605}";
        String listThirdKeyName = "${1615}";
        String linkedListKeyName = "${1606}";
        String connectionAccountBoolKeyName = "${1607}";
        String connectionAccountKeyName = "${1608}";
        String boolKeyName = "${1609}";
        String stringAltTwoKeyName = "${1610}";
        String configStringValueKeyName = "${1611}";
        String contactInfoKeyName = "${1614}";
        String configForwardLinkName = "${1612}";
        String stringTwoKeyName = "${1613}";
        String pagePathKeyName = "${1616}";
        String configReverseLinkName = "${1617}";
        String configIntKeyName = "${1618}";
        String stringMapKeyName = "${1619}";
        String configMapKeyName = "${1620}";
        String stringMapAltKeyName = "${1621}";
        String intMapKeyName = "${1622}";
        String configLinkFirstName = "${1623}";
        String configLinkSecondName = "${1624}";
        String configRecordKeyName = "${1625}";
        String reservedName = "${1626}";
        String configLinkThirdName = "${1627}";
        String configLinkFourthName = "${1628}";
        String configBoolKeyName = "${1629}";
        String fileEntryKeyName = "${1630}";
        String configLinkFifthName = "${1631}";
        String stringConfigKeyName = "${1632}";
        String configLinkSixthName = "${1633}";
        String configLinkSeventhName = "${1634}";
        String observedSettingKeyName = "${1635}";
        String observedSettingAltKeyName = "${1636}";
        String observedSettingThirdKeyName = "${1637}";
        String configLinkEighthName = "${1638}";
        String configLinkNinthName = "${1639}";
        String configBoolAltKeyName = "${1640}";
        String configLinkTenthName = "${1641}";
        String configBoolThirdKeyName = "${1642}";
        String configBoolFourthKeyName = "${1643}";
        String configBoolFifthKeyName = "${1644}";
        String stringConfigAltKeyName = "${1645}";
        String configBoolSixthKeyName = "${1647}";
        String configBoolSeventhKeyName = "${1646}";
        String configBoolEighthKeyName = "${1648}";
        String configPromoCodeKeyName = "${1649}";
        String promoCodeConfigKeyName = "${1650}";
        String configStringKeyName = "${1651}";
        String stringConfigThirdKeyName = "${1652}";
        String configBoolNinthKeyName = "${1653}";
        String boolConfigKeyName = "${1654}";
        String configStringAltKeyName = "${1655}";
        String configLinkEleventhName = "${1656}";
        String configLinkTwelfthName = "${1657}";
        String configBoolTenthKeyName = "${1658}";
        String boolConfigAltKeyName = "${1659}";
        String configLinkThirteenthName = "${1660}";
        String configLinkFourteenthName = "${1661}";
        String configBoolEleventhKeyName = "${1662}";
        String configSetKeyName = "${1663}";
    }

    /**
     * These two have identical type arguments and differ only in name, so the compiler cannot
     * catch a mix-up between them.
     */
    public static final Setting<AccountAuthorization, SettingsValue> authorizationSettingsValueKey = KeyFactory2.ofTypes(KeyNames.authorizationSettingsValueKeyName, AccountAuthorization.class, SettingsValue.class);
    public static final Setting<AccountAuthorization, SettingsValue> authorizationSettingsValueAltKey = KeyFactory2.ofTypes(KeyNames.authorizationSettingsValueAltKeyName, AccountAuthorization.class, SettingsValue.class);
    /**
     * Input-only form: the request class is given, and the output is declared as ConfigValue.
     */
    public static final Setting<BaseRequest, ConfigValue> networkRequestKey = KeyFactory2.ofInputType(KeyNames.networkRequestKeyName, BaseRequest.class);
    /**
     * Output-only form: ConfigValue goes in and a Boolean comes out, the same pair as
     * configBoolKey and its ten variants further down.
     */
    public static final Setting<ConfigValue, Boolean> boolFlagKey = KeyFactory2.ofOutputType(KeyNames.boolFlagKeyName, Boolean.class);
    public static final Setting<AccountAuthorization, ConfigValue> authorizationKey = KeyFactory2.ofInputType(KeyNames.authorizationKeyName, AccountAuthorization.class);
    public static final Setting<KeyValuePair, ConfigValue> keyValuePairKey = KeyFactory2.ofInputType(KeyNames.keyValuePairKeyName, KeyValuePair.class);
    public static final Setting<AccountInfo, ConfigValue> accountInfoKey = KeyFactory2.ofInputType(KeyNames.accountInfoKeyName, AccountInfo.class);
    /**
     * A raw List, as in listAltKey and listThirdKey, so these declarations fix no element type; a
     * reader casts elements itself.
     */
    public static final Setting<ConfigValue, List> listKey = KeyFactory2.ofOutputType(KeyNames.listKeyName, List.class);
    public static final Setting<ConfigValue, SettingsValue> settingsValueKey = KeyFactory2.ofOutputType(KeyNames.settingsValueKeyName, SettingsValue.class);
    public static final Setting<ConfigValue, List> listAltKey = KeyFactory2.ofOutputType(KeyNames.listAltKeyName, List.class);
    /**
     * ofTypes() takes both class tokens, so neither side is ConfigValue.
     */
    public static final Setting<String, AppPackage> appInfoKey = KeyFactory2.ofTypes(KeyNames.appInfoKeyName, String.class, AppPackage.class);
    /**
     * Input is the AppPackage.AppCategory type and output a raw List, both given to ofTypes.
     */
    public static final Setting<AppPackage.AppCategory, List> appCategoryListKey = KeyFactory2.ofTypes(KeyNames.appCategoryListKeyName, AppPackage.AppCategory.class, List.class);
    /**
     * Integer input with a raw List output, unlike intKey, whose output is ConfigValue.
     */
    public static final Setting<Integer, List> intListKey = KeyFactory2.ofTypes(KeyNames.intListKeyName, Integer.class, List.class);
    public static final Setting<Integer, ConfigValue> intKey = KeyFactory2.ofInputType(KeyNames.intKeyName, Integer.class);
    /**
     * stringKey, stringAltKey, stringAltTwoKey, stringConfigKey, stringConfigAltKey and
     * stringConfigThirdKey are all String-to-ConfigValue keys from ofInputType, told apart only by
     * name.
     */
    public static final Setting<String, ConfigValue> stringKey = KeyFactory2.ofInputType(KeyNames.stringKeyName, String.class);
    public static final Setting<String, ConfigValue> stringAltKey = KeyFactory2.ofInputType(KeyNames.stringAltKeyName, String.class);
    public static final Setting<ConfigValue, List> listThirdKey = KeyFactory2.ofOutputType(KeyNames.listThirdKeyName, List.class);
    /**
     * Input is declared as the concrete LinkedList class, so a value typed as List or ArrayList
     * does not match the type argument.
     */
    public static final Setting<LinkedList, ConfigValue> linkedListKey = KeyFactory2.ofInputType(KeyNames.linkedListKeyName, LinkedList.class);
    /**
     * Same ConnectionAccount input as connectionAccountKey, but declared with a Boolean output
     * through ofTypes.
     */
    public static final Setting<ConnectionAccount, Boolean> connectionAccountBoolKey = KeyFactory2.ofTypes(KeyNames.connectionAccountBoolKeyName, ConnectionAccount.class, Boolean.class);
    public static final Setting<ConnectionAccount, ConfigValue> connectionAccountKey = KeyFactory2.ofInputType(KeyNames.connectionAccountKeyName, ConnectionAccount.class);
    /**
     * boolKey, boolConfigKey and boolConfigAltKey all take a Boolean input and are declared with a
     * ConfigValue output.
     */
    public static final Setting<Boolean, ConfigValue> boolKey = KeyFactory2.ofInputType(KeyNames.boolKeyName, Boolean.class);
    public static final Setting<String, ConfigValue> stringAltTwoKey = KeyFactory2.ofInputType(KeyNames.stringAltTwoKeyName, String.class);
    /**
     * configStringValueKey, stringTwoKey, configStringKey and configStringAltKey all map
     * ConfigValue to String and differ only in name.
     */
    public static final Setting<ConfigValue, String> configStringValueKey = KeyFactory2.ofOutputType(KeyNames.configStringValueKeyName, String.class);
    public static final Setting<ConfigValue, ContactInfo> contactInfoKey = KeyFactory2.ofOutputType(KeyNames.contactInfoKeyName, ContactInfo.class);
    /**
     * ConfigValue on both sides with no class token. configLinkFirst through configLinkFourteenth
     * are built the same way.
     */
    public static final Setting<ConfigValue, ConfigValue> configForwardLink = KeyFactory2.ofConfigValues(KeyNames.configForwardLinkName);
    public static final Setting<ConfigValue, String> stringTwoKey = KeyFactory2.ofOutputType(KeyNames.stringTwoKeyName, String.class);
    public static final Setting<PagePath, ConfigValue> pagePathKey = KeyFactory2.ofInputType(KeyNames.pagePathKeyName, PagePath.class);
    /**
     * Has the same declared type as the ofConfigValues links but is made by withoutData, the only
     * constant in this class that uses that factory.
     */
    public static final Setting<ConfigValue, ConfigValue> configReverseLink = KeyFactory2.withoutData(KeyNames.configReverseLinkName);
    /**
     * ConfigValue in and an Integer out.
     */
    public static final Setting<ConfigValue, Integer> configIntKey = KeyFactory2.ofOutputType(KeyNames.configIntKeyName, Integer.class);
    /**
     * stringMapKey and stringMapAltKey are String-to-raw-Map keys from ofTypes with matching
     * types, separated only by name.
     */
    public static final Setting<String, Map> stringMapKey = KeyFactory2.ofTypes(KeyNames.stringMapKeyName, String.class, Map.class);
    /**
     * Output is a raw Map, as in the two String-keyed map settings around it.
     */
    public static final Setting<ConfigValue, Map> configMapKey = KeyFactory2.ofOutputType(KeyNames.configMapKeyName, Map.class);
    public static final Setting<String, Map> stringMapAltKey = KeyFactory2.ofTypes(KeyNames.stringMapAltKeyName, String.class, Map.class);
    /**
     * Integer input with a raw Map output.
     */
    public static final Setting<Integer, Map> intMapKey = KeyFactory2.ofTypes(KeyNames.intMapKeyName, Integer.class, Map.class);
    public static final Setting<ConfigValue, ConfigValue> configLinkFirst = KeyFactory2.ofConfigValues(KeyNames.configLinkFirstName);
    public static final Setting<ConfigValue, ConfigValue> configLinkSecond = KeyFactory2.ofConfigValues(KeyNames.configLinkSecondName);
    /**
     * Despite the word record in its name, the output is typed as UpdateStatus; the type argument,
     * not the name, says what a read yields.
     */
    public static final Setting<ConfigValue, UpdateStatus> configRecordKey = KeyFactory2.ofOutputType(KeyNames.configRecordKeyName, UpdateStatus.class);
    public static final Setting<ConfigValue, ConfigValue> configLinkThird = KeyFactory2.ofConfigValues(KeyNames.configLinkThirdName);
    public static final Setting<ConfigValue, ConfigValue> configLinkFourth = KeyFactory2.ofConfigValues(KeyNames.configLinkFourthName);
    /**
     * ConfigValue-to-Boolean. The Alt and Third to Eleventh configBool variants below share
     * exactly this type.
     */
    public static final Setting<ConfigValue, Boolean> configBoolKey = KeyFactory2.ofOutputType(KeyNames.configBoolKeyName, Boolean.class);
    /**
     * Output typed as FileEntry2.
     */
    public static final Setting<ConfigValue, FileEntry2> fileEntryKey = KeyFactory2.ofOutputType(KeyNames.fileEntryKeyName, FileEntry2.class);
    public static final Setting<ConfigValue, ConfigValue> configLinkFifth = KeyFactory2.ofConfigValues(KeyNames.configLinkFifthName);
    public static final Setting<String, ConfigValue> stringConfigKey = KeyFactory2.ofInputType(KeyNames.stringConfigKeyName, String.class);
    public static final Setting<ConfigValue, ConfigValue> configLinkSixth = KeyFactory2.ofConfigValues(KeyNames.configLinkSixthName);
    public static final Setting<ConfigValue, ConfigValue> configLinkSeventh = KeyFactory2.ofConfigValues(KeyNames.configLinkSeventhName);
    /**
     * Three ObservedSetting-input keys with identical types, differing only in name.
     */
    public static final Setting<ObservedSetting, ConfigValue> observedSettingKey = KeyFactory2.ofInputType(KeyNames.observedSettingKeyName, ObservedSetting.class);
    public static final Setting<ObservedSetting, ConfigValue> observedSettingAltKey = KeyFactory2.ofInputType(KeyNames.observedSettingAltKeyName, ObservedSetting.class);
    public static final Setting<ObservedSetting, ConfigValue> observedSettingThirdKey = KeyFactory2.ofInputType(KeyNames.observedSettingThirdKeyName, ObservedSetting.class);
    public static final Setting<ConfigValue, ConfigValue> configLinkEighth = KeyFactory2.ofConfigValues(KeyNames.configLinkEighthName);
    public static final Setting<ConfigValue, ConfigValue> configLinkNinth = KeyFactory2.ofConfigValues(KeyNames.configLinkNinthName);
    public static final Setting<ConfigValue, Boolean> configBoolAltKey = KeyFactory2.ofOutputType(KeyNames.configBoolAltKeyName, Boolean.class);
    public static final Setting<ConfigValue, ConfigValue> configLinkTenth = KeyFactory2.ofConfigValues(KeyNames.configLinkTenthName);
    public static final Setting<ConfigValue, Boolean> configBoolThirdKey = KeyFactory2.ofOutputType(KeyNames.configBoolThirdKeyName, Boolean.class);
    public static final Setting<ConfigValue, Boolean> configBoolFourthKey = KeyFactory2.ofOutputType(KeyNames.configBoolFourthKeyName, Boolean.class);
    public static final Setting<ConfigValue, Boolean> configBoolFifthKey = KeyFactory2.ofOutputType(KeyNames.configBoolFifthKeyName, Boolean.class);
    public static final Setting<String, ConfigValue> stringConfigAltKey = KeyFactory2.ofInputType(KeyNames.stringConfigAltKeyName, String.class);
    public static final Setting<ConfigValue, Boolean> configBoolSixthKey = KeyFactory2.ofOutputType(KeyNames.configBoolSixthKeyName, Boolean.class);
    public static final Setting<ConfigValue, Boolean> configBoolSeventhKey = KeyFactory2.ofOutputType(KeyNames.configBoolSeventhKeyName, Boolean.class);
    public static final Setting<ConfigValue, Boolean> configBoolEighthKey = KeyFactory2.ofOutputType(KeyNames.configBoolEighthKeyName, Boolean.class);
    /**
     * Uses PromoCodeInfo as output from a ConfigValue, while promoCodeConfigKey on the next line
     * takes PromoCodeInfo as input and outputs ConfigValue.
     */
    public static final Setting<ConfigValue, PromoCodeInfo> configPromoCodeKey = KeyFactory2.ofOutputType(KeyNames.configPromoCodeKeyName, PromoCodeInfo.class);
    public static final Setting<PromoCodeInfo, ConfigValue> promoCodeConfigKey = KeyFactory2.ofInputType(KeyNames.promoCodeConfigKeyName, PromoCodeInfo.class);
    public static final Setting<ConfigValue, String> configStringKey = KeyFactory2.ofOutputType(KeyNames.configStringKeyName, String.class);
    public static final Setting<String, ConfigValue> stringConfigThirdKey = KeyFactory2.ofInputType(KeyNames.stringConfigThirdKeyName, String.class);
    public static final Setting<ConfigValue, Boolean> configBoolNinthKey = KeyFactory2.ofOutputType(KeyNames.configBoolNinthKeyName, Boolean.class);
    public static final Setting<Boolean, ConfigValue> boolConfigKey = KeyFactory2.ofInputType(KeyNames.boolConfigKeyName, Boolean.class);
    public static final Setting<ConfigValue, String> configStringAltKey = KeyFactory2.ofOutputType(KeyNames.configStringAltKeyName, String.class);
    public static final Setting<ConfigValue, ConfigValue> configLinkEleventh = KeyFactory2.ofConfigValues(KeyNames.configLinkEleventhName);
    public static final Setting<ConfigValue, ConfigValue> configLinkTwelfth = KeyFactory2.ofConfigValues(KeyNames.configLinkTwelfthName);
    public static final Setting<ConfigValue, Boolean> configBoolTenthKey = KeyFactory2.ofOutputType(KeyNames.configBoolTenthKeyName, Boolean.class);
    public static final Setting<Boolean, ConfigValue> boolConfigAltKey = KeyFactory2.ofInputType(KeyNames.boolConfigAltKeyName, Boolean.class);
    public static final Setting<ConfigValue, ConfigValue> configLinkThirteenth = KeyFactory2.ofConfigValues(KeyNames.configLinkThirteenthName);
    public static final Setting<ConfigValue, ConfigValue> configLinkFourteenth = KeyFactory2.ofConfigValues(KeyNames.configLinkFourteenthName);
    public static final Setting<ConfigValue, Boolean> configBoolEleventhKey = KeyFactory2.ofOutputType(KeyNames.configBoolEleventhKeyName, Boolean.class);
    /**
     * Output is a raw Set, so no element type is fixed here.
     */
    public static final Setting<ConfigValue, Set> configSetKey = KeyFactory2.ofOutputType(KeyNames.configSetKeyName, Set.class);
    /**
     * The foreground app monitor's requesters (DataSourceCoordinator's handlers of these names): a
     * watcher of foreground apps (PackageWatchRegistry) adds itself, and the monitor runs while any
     * requester is left; the answer says whether the requester was added or removed.
     */
    public static final Setting<Object, Boolean> monitorRequesterAdded = KeyFactory2.ofTypes("${650}", Object.class, Boolean.class);
    /**
     * Same Object-to-Boolean type as monitorRequesterAdded, so any value fits as input type-wise.
     */
    public static final Setting<Object, Boolean> monitorRequesterRemoved = KeyFactory2.ofTypes("${651}", Object.class, Boolean.class);
    /**
     * Handlers that nothing posts yet: DataSourceCoordinator stops its active source (${652}); CoreUnloadHandler
     * opens the contact picker (${653}) and the photo picker (${654}).
     */
    public static final Setting<ConfigValue, ConfigValue> stopActiveSource = KeyFactory2.ofConfigValues("${652}");
    /**
     * Same ConfigValue pair as stopActiveSource and pickPhoto, made by ofConfigValues from a
     * literal name rather than a KeyNames entry.
     */
    public static final Setting<ConfigValue, ConfigValue> pickContact = KeyFactory2.ofConfigValues("${653}");
    public static final Setting<ConfigValue, ConfigValue> pickPhoto = KeyFactory2.ofConfigValues("${654}");
}
