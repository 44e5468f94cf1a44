/*
 * Builds a license file as an XML string from a fixed template. It fills in a fresh random id, a
 * license type, a product code, flags, an expiration date, a renewal period, and a status derived
 * from the expiration date. Setters return the builder so calls can be chained before toXml. Each
 * toXml call creates a new id, so two calls on the same builder give different XML.
 */
package unnamed;

import java.util.UUID;

public class LicenseFileBuilder {

    public String licenseStatus = "FULL_PAID";
    public int productCode = 0;
    public int flags = 1;
    public String expirationDate = "2016-08-09";
    /**
     * Read from RemoteConfig when the builder is constructed, and kept unless setRenewalPeriod
     * replaces it.
     */
    public long renewalPeriod = RemoteConfig.getInstance().getPremiumPriceLegacy(LicenseType.PREMIUM);

    public String toXml() {
        // Generate dynamic values
        String licenseId = generateUuid();
        // The status is EXPIRED when Clock.isInPast reports the end of the expiration day,
        // 23:59:59.997, as past, and ACTIVE otherwise.
        License.LicenseStatus expectedLicenseStatus = Clock.isInPast(Clock.parseDateTime(expirationDate + "T23:59:59.997"))
                ? License.LicenseStatus.EXPIRED
                : License.LicenseStatus.ACTIVE;

        // Placeholders appear in this order: ID, TYPE, FLAGS, the expiration date, LICENSE_STATUS,
        // RENEWAL_PERIOD, PRODUCT_CODE. The date placeholder gets the same end-of-day suffix used
        // in the status check above.
        String xmlTemplate = "<?xml version=\"1.0\" encoding=\"utf-16\"?>" +
                "<ESET schemaLocation=\"https://schema.example/schema/LicenseFileV2.xsd\">" +
                "<PRODUCT_LICENSE_FILE " +
                "VERSION=\"2.0\" " +
                "ID=\"%s\" " +
                "ISSUE_DATE=\"2017-07-24T10:58:00.4435846Z\" " +
                "SEQUENCE=\"0\" " +
                "MANAGING_APPLICATION_TOKEN=\"\">" +
                "<LICENSE PUBLIC_ID=\"3AB-PU3-62B\" " +
                "USERNAME=\"JNaV6Yvw1vJrZAeth8gtddoxHbxy+OkMfN033Q==\" " +
                "PASSWORD=\"D9h80g2osMR4JP+czZkvrFmwHdx=\" " +
                "TYPE=\"%s\" " +
                "FLAGS=\"%d\" " +
                "DISPLAY_NAME=\"Sample Product For Free, Expiration date : 7/19/2037, 1 seat\" " +
                "ACTIVATION_DATE=\"2017-07-24T12:57:56.797\" " +
                "CUSTOMER_ID=\"aad7d7e6-a382-4b11-ad8b-096115e7146f\" " +
                "CUSTOMER_NAME=\"Trial User\" " +
                "CUSTOMER_EMAIL=\"test.user@mail.example\" " +
                "NAVIGATION_TOKEN=\"publicId=3AB-PU3-62B&amp;partnerId=7&amp;licProdCode=715&amp;licenseKeySuffix=3XFP&amp;dealCode=15\" " +
                "LICENSE_KEY_SUFFIX=\"3XFP\" " +
                "DEAL_CODE=\"0\">" +
                "<UNIT_QUANTITIES><UNIT_QUANTITY TYPE=\"SEAT\" " +
                "VOLUME=\"1\" " +
                "/></UNIT_QUANTITIES>" +
                "<ACTIVE_PRODUCT " +
                "EXPIRATION_DATE=\"%sT23:59:59.997\" " +
                "EXTENDED_PERIOD=\"0\" " +
                "LICENSE_STATUS=\"%s\" " +
                "RENEWAL_PERIOD=\"%d\" " +
                "PRODUCT_CODE=\"%d\" " +
                "PRODUCT_NAME=\"Sample Product Mock\">" +
                "<FEATURES><FUNCTIONALITIES /></FEATURES>" +
                "</ACTIVE_PRODUCT>" +
                "<FREE_PRODUCT EXPIRATION_DATE=\"2037-07-19T12:00:00Z\" PRODUCT_CODE=\"\" PRODUCT_NAME=\"\">" +
                "<FEATURES><FUNCTIONALITIES><FUNCTIONALITY CODE=\"\" NAME=\"\" /></FUNCTIONALITIES></FEATURES>" +
                "</FREE_PRODUCT>" +
                "<REFERRAL CODE=\"JAEX-9VTW\" UNITS_USED=\"0\" /></LICENSE>" +
                "</PRODUCT_LICENSE_FILE>" +
                "</ESET>";

        // Passes seven values for the template's seven placeholders, with the computed status
        // alongside the licenseStatus field. Reordering this list changes which value goes into
        // which attribute.
        return StringUtils2.formatWith(
                false,
                xmlTemplate,
                licenseId,
                licenseStatus,
                productCode,
                expirationDate,
                expectedLicenseStatus,
                flags,
                renewalPeriod
        );
    }

    public LicenseFileBuilder setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
        return this;
    }

    public LicenseFileBuilder setProductCode(int productCode) {
        this.productCode = productCode;
        return this;
    }

    public LicenseFileBuilder setLicenseStatus(String licenseStatus) {
        this.licenseStatus = licenseStatus;
        return this;
    }

    /**
     * Takes an int and widens it into the long field.
     */
    public LicenseFileBuilder setRenewalPeriod(int renewalPeriod) {
        this.renewalPeriod = renewalPeriod;
        return this;
    }

    public LicenseFileBuilder setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    /**
     * UUID.randomUUID gives a random type 4 UUID, which toString writes in its 36-character
     * hyphenated form.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
