package unnamed;

import android.util.Base64;

public class CustomizationRequest extends BaseRequest<Integer> {
    public long dealCode;
    public String directory;
    public int version;
    public String imsi;

    public CustomizationRequest(BaseRequest.RequestOptions<Integer> requestOptions, String str, long j, String str2, int i) {
        super(requestOptions);
        this.dealCode = j;
        this.directory = str;
        this.imsi = str2;
        this.version = i;
    }

    @Override
    public String getRequestName() {
        return "get-customization";
    }

    @Override
    public void writeRequest(ContentNode eventData) {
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
        String str = this.directory + "custom.zip";
        FileUtils.prepareDirectory(this.directory, true);
        FileUtils.prepareFile(str);
        AndroidVersion.writeBytes(str, Base64.decode(value, 0));
        FileUtils.unzip(str, this.directory);
        FileUtils.delete(str);
        successResult.setValue(StringUtils2.parseInt(xmlResponse.getChild("version").getValue(), 0));
        setResult(successResult);
    }
}
