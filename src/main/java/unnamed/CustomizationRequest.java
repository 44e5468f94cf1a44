/*
 * Server request named get-customization that sends product data, the deal code, an optional IMSI
 * and encoded hardware info. The reply carries a Base64 package and a version. The parser writes
 * the package to custom.zip in the target directory, unzips it there and deletes the archive. The
 * version number becomes the request's result.
 */
package unnamed;

import android.util.Base64;

public class CustomizationRequest extends BaseRequest<Integer> {
    public long dealCode;
    public String directory;
    public int version;
    public String imsi;

    public CustomizationRequest(BaseRequest.RequestOptions<Integer> requestOptions, String directory, long dealCode, String imsi, int version) {
        super(requestOptions);
        this.dealCode = dealCode;
        this.directory = directory;
        this.imsi = imsi;
        this.version = version;
    }

    @Override
    public String getRequestName() {
        return "get-customization";
    }

    @Override
    public void writeRequest(ContentNode eventData) {
        // The version is added to the request node, and a product element is then linked through
        // attachTo. That element holds the premium price code, a single-space lang, a fixed
        // version 1 and the deal code.
        eventData.addChildWithValue("version", String.valueOf(this.version)).attachTo(new XmlElement("product").addChildWithValue("code", String.valueOf(RemoteConfig.getInstance().getPremiumPriceLegacy(LicenseType.PREMIUM))).addChildWithValue("lang", " ").addChildWithValue("version", "1").addChildWithValue("dealcode", String.valueOf(this.dealCode)));
        if (!StringUtils2.isBlank(this.imsi)) {
            eventData.addChildWithValue("imsi", this.imsi);
        }
        eventData.addChildWithValue("imei", ParamsBuilder.getEncodedHwInfo());
    }

    @Override
    public BaseRequest.RetryPolicy getRetryPolicy() {
        return BaseRequest.RetryPolicy.RETRY_LAST_ONLY;
    }

    @Override
    public void parseResponse(VersionedPolicy xmlResponse, DataStore responseMeta) {
        SuccessResult<Integer> successResult = new SuccessResult<>(0L);
        String value = xmlResponse.getChild("package").getValue();
        // The directory is joined by plain concatenation, so it must end with a separator for
        // custom.zip to land inside it.
        String zipPath = this.directory + "custom.zip";
        FileUtils.prepareDirectory(this.directory, true);
        FileUtils.prepareFile(zipPath);
        AndroidVersion.writeBytes(zipPath, Base64.decode(value, 0));
        FileUtils.unzip(zipPath, this.directory);
        FileUtils.delete(zipPath);
        // The version text goes through parseInt with a default of 0, which is the result when the
        // text cannot be read as a number.
        successResult.setValue(StringUtils2.parseInt(xmlResponse.getChild("version").getValue(), 0));
        setResult(successResult);
    }
}
