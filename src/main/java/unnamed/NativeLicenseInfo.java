package unnamed;

/**
 * Licence record read back from the native engine (NativeLicenseCommands.queryLicense, command 131) for a
 * stored licence file. The fields follow the server licence License is parsed from: the product code
 * (-1 when the engine gave no licence), the expiry in ms, the licence's user name and password, the deal
 * code and the public id. License.fromLicense copies it into a virtual License.
 */
public class NativeLicenseInfo implements MediaItemInfo {
    /** No licence: what queryLicense returns when the engine refuses the query. */
    public static final NativeLicenseInfo EMPTY = new NativeLicenseInfo(-1, 0L, "", "", -1, "");
    /** A stored licence file that has not been read yet; not valid until it is. */
    public static final NativeLicenseInfo PENDING = new NativeLicenseInfo(-1, 0L, "N/A", "N/A", -1, "N/A");

    private final int productCode;
    private final long expiration;
    private final String userName;
    private final String password;
    private final int dealCode;
    private final String publicId;

    public NativeLicenseInfo(int productCode, long expiration, String userName, String password, int dealCode,
            String publicId) {
        this.productCode = productCode;
        this.expiration = expiration;
        this.userName = userName;
        this.password = password;
        this.dealCode = dealCode;
        this.publicId = publicId;
    }

    /** The product code; -1 when the engine gave no licence. */
    public int getId() {
        return productCode;
    }

    public boolean isValid() {
        return productCode != -1;
    }

    public boolean isExpired() {
        return expiration < Clock.currentTimeMillis();
    }

    /** The licence's user name: the key its credentials are issued under. */
    public String getLicenseKey() {
        return userName;
    }

    /** The licence's public id. */
    public String getLicenseId() {
        return publicId;
    }

    public String getSummary() {
        return "product " + productCode + ", deal " + dealCode + ", expires " + expiration + ", id " + publicId;
    }

    @Override
    public String getSubtitle() {
        return publicId;
    }

    @Override
    public String getMimeType() {
        return userName;
    }

    @Override
    public String getPath() {
        return password;
    }

    @Override
    public long getStartTime() {
        return expiration;
    }

    @Override
    public long getEndTime() {
        return productCode;
    }

    @Override
    public long getSize() {
        return dealCode;
    }

    @Override
    public String getTitle() {
        return publicId;
    }

    // The engine's record carries no licence flags, type or device: none of these holds for it.
    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isFavorite() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean isDownloaded() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }
}
