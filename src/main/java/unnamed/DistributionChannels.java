/*
 * Store and partner channel names as string constants. Interface fields are implicitly public,
 * static and final.
 */
package unnamed;

public interface DistributionChannels {
    String googlePlay = "GooglePlay";
    String airtel = "Airtel";
    String allo = "Allo";
    String amazon = "Amazon";
    String web = "Web";
    String orange = "Orange";
    String telekom = "Telekom";
    String beeline = "Beeline";
    String beelineKz = "BeelineKZ";
    String bezeq = "Bezeq";
    String webJapan = "WebJapan";
    String comfy = "Comfy";
    String tele2 = "Tele2";
    /**
     * Spellings mix underscores and letter case, so comparisons must match each string exactly.
     */
    String tele2Kz = "Tele2_KZ";
    String o2Sk = "O2_SK";
    String megafon = "Megafon";
    String mts = "Mts";
    String mtsBy = "Mts_BY";
    String emag = "EMag";
    String partner = "Partner";
}
