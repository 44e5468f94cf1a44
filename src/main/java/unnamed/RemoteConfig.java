/*
 * Reads a fixed set of configuration values once, in the constructor, from a SettingsReader into
 * final fields, each with its own default. Prices come in premium and standard variants. The price
 * getters choose between them by licence type, and every type other than PREMIUM gets the standard
 * value. getFlag and getConfigEntry query the reader at call time for keys not captured as fields,
 * and getInstance returns the instance held by the CustomConfigStore module.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class RemoteConfig {
	/**
	 * Kept after construction for getFlag and getConfigEntry; the final fields keep the values
	 * read in the constructor whatever the reader returns later.
	 */
	public SettingsReader settings;
	public final long premiumPrice;
	public final long premiumTrialPrice;
	public final long premiumAltPrice;
	public final long standardTrialPrice;
	public final long standardAltPrice;
	public final long standardPrice;
	public final String channel;
	public final boolean flagK;
	public final boolean flagL;
	public final boolean flagM;
	public final List<String> hosts;
	public final long trialDays;
	public final boolean flagI;
	public final boolean flagU;
	public final String serverUrl;
	public final String fallbackUrl;
	public final List<ConfigEntry> products;
	public final boolean flagQ;
	public final boolean flagR;
	public final boolean flagV;
	public final String enabledCodes;
	public final boolean flagN;
	public final boolean flagW;
	public final boolean flagY;
	public final boolean flagZ;
	public final boolean flagA;
	public final String defaultLabel;
	// Named flags whose GUID key is not known: each reads a key of its own name.
	public final boolean smsToolEnabled;
	public final boolean betaFeaturesEnabled;
	public final boolean protocolV2Enabled;
	/** Store billing (in-app purchases) on; off unless the configuration sets it. */
	public final boolean billingEnabled;
	/**
	 * Whether a trial licence must also pass the premium checks (LicenseInfo2.isTrial, LicenseManager.isValid);
	 * on unless the configuration turns it off, so no trial licence passes the check on less.
	 */
	public final boolean trialRequired;
	/** Call filter asks for no call-log permission; off unless the configuration sets it. */
	public final boolean callLogDisabled;
	/** Update request flag passed to UpdateConfigBase.buildServerUrl; off unless the configuration sets it. */
	public final boolean promoEnabled;
	/**
	 * With it on, detection modules update at the interval the user set (ANTIVIRUS_DATABASE_UPDATE_INTERVAL)
	 * instead of every six hours (DatabaseOutdatedFeature); off unless the configuration sets it.
	 */
	public final boolean customIntervalEnabled;

	public static RemoteConfig getInstance() {
		return ClassFinder.find(CustomConfigStore.class).getSettings();
	}

	public RemoteConfig(SettingsReader reader) {
		settings = reader;
		// One boxed zero is the default for every price, so an unconfigured price is 0.
		Long default_ = 0L;

		premiumPrice = settings.getLong("118b1777-f6ed-4f24-a8c1-c496f9ec2cac", default_);
		premiumTrialPrice = settings.getLong("1b63a0af-f4bf-47a6-b32f-d6aef4b86844", default_);
		premiumAltPrice = settings.getLong("29ef5cad-d7f9-46dc-98ca-599e96ea9a19", default_);
		standardTrialPrice = settings.getLong("ecea2f5f-542d-415c-b2c1-39425749f3c1", default_);
		standardAltPrice = settings.getLong("6e0f59fd-3e33-4993-a35f-cf12cb0955e5", default_);
		standardPrice = settings.getLong("80eb1a60-cd26-471c-bbaa-e59fe532c108", default_);
		settings.getString("d3a8eaad-a8d9-423d-81ae-f6a01deba218", "");
		settings.getLong("300a5e07-d95d-4d34-8640-f9de80575b63", default_).longValue();
		settings.getLong("9bfb54e4-2ebb-4b6c-a085-f9082e9a761b", 33620737L).longValue();
		// channel defaults to "GA", and the three flags after it default to false.
		channel = settings.getString("6bdd8273-3c48-4f73-aabc-82ab7990a677", "GA");
		flagK = settings.getBoolean("4afd0a91-7d6d-43de-92af-a8d179a9b0fd", false);
		flagL = settings.getBoolean("0dc8240e-2372-446a-8ef9-97c76570c7ca", false);
		flagM = settings.getBoolean("fa9eaeed-0f89-41ce-b935-04fcc8d48d61", false);
		// Split on ";" with blank items dropped, so "a;;b" gives [a, b] and an unset key gives an
		// empty list.
		hosts = splitList(settings.getString("cc372503-ac78-4ec6-af6b-53687c0eee2d", ""));
		// trialDays defaults to 5 when not configured.
		trialDays = settings.getLong("dc50a759-715f-4ca7-a85f-f158f361a7e2", 5L);
		flagI = settings.getBoolean("2c4de269-9a6e-4c6e-8b7c-ba4b6c1992a9", false);
		settings.getBoolean("0de5db22-01bf-462c-a633-1b7381a3df29", true);
		// Stored as a number: any nonzero value turns flagU on, and the default of 1 keeps it on
		// unless the configuration sets 0.
		flagU = settings.getLong("f8ca4548-5bba-44f6-954e-3dd8f75e049a", 1L) != 0L;
		serverUrl = settings.getString("b0086d4d-1a24-4b17-8ec9-32877c9796dd", "");
		// Defaults to serverUrl, which is why serverUrl is read first; with only the server key
		// set, both fields hold the same URL.
		fallbackUrl = settings.getString("0b356a29-f325-40c3-8670-6de077fddb70", serverUrl);
		// Split the same way as hosts, then turned into entries by ConfigEntry.parseEntries.
		products = ConfigEntry.parseEntries(splitList(settings.getString("cae49144-8304-4d82-9b43-7f10d62e760a", "")));
		flagQ = settings.getBoolean("1211531a-d78e-40b0-af2f-58384197b74a", false);
		flagR = settings.getBoolean("5757264e-7a83-4fd8-8ee9-c3759c135f9e", false);
		flagV = settings.getBoolean("97dc5fbe-c860-4395-a2f2-5ad0a8d74404", false);
		settings.getString("bce1c4e2-7f69-4b51-b67a-f4333490ba9b", "");
		settings.getString("fc0e1e6a-3f81-4802-8b04-72a56f14317e", "");
		settings.getString("161e1d12-b61e-4e35-843f-c5f40889073c", "");
		// Kept as the raw ";"-separated string, not split, with "1;3;5;6;8;9" as its default.
		enabledCodes = settings.getString("33b79203-9917-4054-b81e-cb5b22d9aebe", "1;3;5;6;8;9");
		flagN = settings.getBoolean("1ab5b8b4-e715-4d70-a9f1-b913f96c1da4", false);
		splitList(settings.getString("f12c51d4-5b8c-4be9-bfac-74e114c89ab6", ""));
		// Unlike most flags here, flagW and flagY default to true.
		flagW = settings.getBoolean("a7691f0a-6554-4e72-9334-6ad4d74b75fb", true);
		settings.getString("7ac51bd0-af50-424a-8257-169bf1666f07", "");
		settings.getBoolean("7c2ebf6d-a7cc-47f0-ac78-50e5529a18ae", false);
		flagY = settings.getBoolean("feed0277-ee52-4521-aaf0-31438518de2f", true);
		settings.getBoolean("b76aee97-411e-418a-b76e-39d6f23b2b4a", false);
		flagZ = settings.getBoolean("72f880ee-e1e1-4372-a311-bcbe4a9231b0", false);
		settings.getLong("dec20b0c-54ae-466b-8e9f-39eb8f59387c", default_).longValue();
		settings.getBoolean("a0d497e9-8c7d-4811-a033-0c8201f3b5ee", false);
		flagA = settings.getBoolean("6cdd5376-c6bc-4593-9e88-6d83da0deaa4", false);
		defaultLabel = settings.getString("98e98de3-7745-4171-82ca-dd142ddebc7b", "N/A");
		smsToolEnabled = settings.getBoolean("smsToolEnabled", false);
		betaFeaturesEnabled = settings.getBoolean("betaFeaturesEnabled", false);
		protocolV2Enabled = settings.getBoolean("protocolV2Enabled", false);
		billingEnabled = settings.getBoolean("billingEnabled", false);
		trialRequired = settings.getBoolean("trialRequired", true);
		callLogDisabled = settings.getBoolean("callLogDisabled", false);
		promoEnabled = settings.getBoolean("promoEnabled", false);
		customIntervalEnabled = settings.getBoolean("customIntervalEnabled", false);
	}

	public SettingsReader.Entry getConfigEntry(String key) {
		return settings.getEntry(key);
	}

	public boolean isEnabled() {
		// True only when the standard price is configured nonzero; the premium price plays no
		// part.
		return standardPrice != 0;
	}

	public boolean getFlag(String key) {
		// Read live from the reader, with false as the default.
		return settings.getBoolean(key, false);
	}

	public boolean hasServerUrl() {
		// False when serverUrl is blank, which includes its default empty string.
		return !StringUtils2.isBlank(serverUrl);
	}

	public LinkedList<String> splitList(String value) {
		LinkedList<String> list = new LinkedList<>();
		// Splitting "" yields one empty item, which the blank check drops, so an empty string
		// gives an empty list. A trailing ";" yields no empty item, because split discards
		// trailing empty strings.
		for (String item : value.split(";")) {
			if (!StringUtils2.isBlank(item)) {
				list.add(item);
			}
		}
		return list;
	}

	public long getPremiumPrice(LicenseType2 type) {
		// The type is compared with ==, so a null type gets the standard price without an
		// exception.
		return type == LicenseType2.PREMIUM ? premiumPrice : standardPrice;
	}

	@Deprecated
	public long getPremiumPriceLegacy(LicenseType type) {
		// Makes the same choice as getPremiumPrice, for the older LicenseType enum.
		return type == LicenseType.PREMIUM ? premiumPrice : standardPrice;
	}

	public long getPremiumAltPrice(LicenseType2 type) {
		// PREMIUM gets premiumAltPrice; every other type, null included, gets standardAltPrice.
		return type == LicenseType2.PREMIUM ? premiumAltPrice : standardAltPrice;
	}

	public long getPremiumAltPriceLegacy(LicenseType type) {
		return type == LicenseType.PREMIUM ? premiumAltPrice : standardAltPrice;
	}

	public long getStandardTrialPrice(LicenseType2 type) {
		// PREMIUM gets premiumTrialPrice; every other type, null included, gets
		// standardTrialPrice.
		return type == LicenseType2.PREMIUM ? premiumTrialPrice : standardTrialPrice;
	}

	@Deprecated
	public long getStandardTrialPriceLegacy(LicenseType type) {
		return type == LicenseType.PREMIUM ? premiumTrialPrice : standardTrialPrice;
	}
}
