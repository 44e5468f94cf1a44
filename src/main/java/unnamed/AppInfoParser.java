/*
 * Reads two parts of a JSON string kept from construction: the "data" object, and a package type
 * looked up from information.package_name. Each is parsed again from the raw text.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoParser
{
    public ItemType3 packageInfo;
    public JSONObject dataObject;
    public final String json;
    
    public AppInfoParser(final String json) {
        this.json = json;
    }
    
    public final void parseData() {
        try {
            this.dataObject = new JSONObject(this.json).getJSONObject("data");
        }
        catch (JSONException ex) {
            this.dataObject = null;
        }
    }
    
    public final void parsePackageInfo() {
        try {
            this.packageInfo = ScanTypeRegistry.findScanTypeByName(new JSONObject(this.json).getJSONObject("information").getString("package_name"));
        }
        catch (JSONException ex) {
            this.packageInfo = ItemType3.unknown;
        }
    }
    
    /**
     * Parses once and caches the result. A parse failure caches ItemType3.unknown, so later calls
     * never retry.
     */
    public ItemType3 getPackageInfo() {
        if (this.packageInfo == null) {
            this.parsePackageInfo();
        }
        return this.packageInfo;
    }
    
    /**
     * Reparses on every call and overwrites dataObject. Invalid JSON or a missing "data" object
     * gives false.
     */
    public boolean hasData() {
        this.parseData();
        return this.dataObject != null;
    }
}
