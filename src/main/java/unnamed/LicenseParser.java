/*
 * Turns a license XML stream into a License object. loadLicense parses the stream and passes the
 * root to parseLicense, or logs an error and returns License.EMPTY when parsing yields no root.
 * parseLicense walks from product_license_file to its license child, then to active_product and
 * model, reading one field at a time into a LicenseBuilder. Malformed numbers fall back to 0, an
 * unknown type falls back to FULL_PAID and an unknown status to UNKNOWN, and a zero expiry becomes
 * a fixed large constant. For version 2.0 the username and password go through native decoding, or
 * are replaced by License.UNVERIFIED values when the native library is not initialized.
 */
package unnamed;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LicenseParser {

  public static long toExpiryMillis(String s) {
    long millis = Clock.parseMillis(s);
    // When parsing gives 0, a fixed large constant is returned instead, so the valid date is never
    // 0.
    return millis == 0 ? 253402300799000L : millis;
  }

  public static int parseIntOrZero(String s) {
    // Input with any non-digit, such as "-5" or "12a", gives 0 rather than an exception.
    return StringUtils2.isDigitsOnly(s) ? Integer.parseInt(s) : 0;
  }

  public static License loadLicense(InputStream inputStream) {
    License license = License.EMPTY;
    XmlElement root = XmlParser.parse(inputStream);
    if (root != null) {
      license = parseLicense(root);
      // The reload event is emitted only after a successful parse and carries the root element's
      // name.
      LegacyEventBus.emit(LicenseInfoCommand.class, "reload ", root.getName());
    } else {
      Logger3.error(LicenseParser.class, new Exception("${742}"));
    }
    return license;
  }

  public static License parseLicense(ContentNode root) {
    // Every findChild and removeChild result below is dereferenced directly, so each listed
    // element must be present in the input.
    ContentNode root2 = root.findChild("product_license_file");
    ContentNode module = root2.findChild("license");
    String productCode;
    String userName;
    License.LicenseBuilder builder = new License.LicenseBuilder();
    builder.withDescription(root2.removeChild("id").getValue());
    builder.withQuantity(
        StringUtils2.parseInt(root2.removeChild("sequence").getValue(), 0));
    builder.withName(module.removeChild("public_id").getValue());
    builder.withLicenseType(
        parseLicenseType(
            StringUtils2.toUpperCaseUs(module.removeChild("type").getValue())));
    // navigation_token is read again further down for withLastCheck, where only its licprodcode
    // number is kept.
    builder.withSubscriptionType(module.removeChild("navigation_token").getValue());
    builder.withFlags(parseIntOrZero(module.removeChild("flags").getValue()));
    builder.withDeviceId(module.removeChild("customer_email").getValue());
    userName = module.removeChild("username").getValue();
    productCode = module.removeChild("password").getValue();
    // A failure is logged and the values decoded before it are kept, so the username may be
    // decoded while the password stays raw.
    try {
      if ("2.0".equals(root2.removeChild("version").getValue())) {
        if (NativeLibrary.isInitialized()) {
          userName = NativeCommands.decodeBase64Utf16(userName.getBytes());
          productCode = NativeCommands.decodeBase64Utf16(productCode.getBytes());
        } else {
          License unverified = License.UNVERIFIED;
          userName = unverified.getMimeType();
          productCode = unverified.getPath();
        }
      }
    } catch (Exception e) {
      Logger3.error(LicenseParser.class, "${743}", e);
    }
    builder.withEmail(userName);
    builder.withProductCode(productCode);
    builder.withLastCheck(
        parseProductCode(module.removeChild("navigation_token").getValue()));
    ContentNode litecontentnode = module.findChild("active_product");
    builder.withUserId(litecontentnode.removeChild("product_name").getValue());
    builder.withPricingId(
        StringUtils2.parseLong(litecontentnode.removeChild("product_code").getValue(), 0L));
    builder.withLastUpdate(
        StringUtils2.parseLong(module.removeChild("deal_code").getValue(), 0L));
    // renewal_period is parsed as a long and then cast to int for the version.
    builder.withVersion((int) StringUtils2.parseLong(
        litecontentnode.removeChild("renewal_period").getValue(), 0L));
    builder.withValidDate(
        toExpiryMillis(litecontentnode.removeChild("expiration_date").getValue()));
    builder.withStatus(parseLicenseStatus(StringUtils2.toUpperCaseUs(
        litecontentnode.removeChild("license_status").getValue())));
    ContentNode module2 = module.findChild("model");
    builder.withTypeName(module2.removeChild("type").getValue());
    builder.withStatusName(module2.removeChild("status").getValue());
    // The whole input root is stored as the key, not the product_license_file child.
    builder.withKey(root);
    return builder.build();
  }

  /**
   * Matches licprodcode= and digits anywhere in the lower-cased text; for example
   * "page?LicProdCode=123&x=1" gives 123, and blank input or no match gives 0.
   */
  public static long parseProductCode(String s) {
    long j = 0L;
    try {
      if (!StringUtils2.isBlank(s)) {
        Matcher matcher =
            Pattern.compile("licprodcode=(\\d*)").matcher(s.toLowerCase());
        if (matcher.find()) {
          j = StringUtils2.parseLong(matcher.group(1), 0L);
        }
      }
    } catch (Exception e) {
      Logger3.error(
        LicenseParser.class,
        new Exception("${744}" + s));
    }
    return j;
  }

  public static License.LicenseType parseLicenseType(String licenseType) {
    // A null result from the lookup becomes FULL_PAID, so this method never returns null.
    License.LicenseType parsedType = License.LicenseType.fromValue(licenseType);
    return parsedType == null ? License.LicenseType.FULL_PAID : parsedType;
  }

  public static License.LicenseStatus parseLicenseStatus(String activityName) {
    // A null result from the lookup becomes UNKNOWN.
    License.LicenseStatus activity = License.LicenseStatus.fromValue(activityName);
    return activity == null ? License.LicenseStatus.UNKNOWN : activity;
  }
}
