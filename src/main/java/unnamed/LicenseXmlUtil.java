/*
 * Builds the XML nodes sent for license activation and parses the activation reply into a
 * LicenseResult. Each build method returns null instead of an element when its input is missing or
 * rejected, so a null result means there is nothing to add. parseActivation reads the status first
 * and, depending on it, collects the registration attributes, the available product licenses or
 * the seat name. The premium fields are read for every status.
 */
package unnamed;

import android.util.Pair;

import java.util.LinkedList;
import java.util.List;

public class LicenseXmlUtil {
    /**
     * A negative productId returns null, while 0 still builds a product. Deal codes and the free
     * product are added only when positive. For example, (5, 0, 7, 3) gives an application element
     * with product code 5 and no dealcode, plus free_product code 7 with dealcode 3.
     */
    public static ContentNode buildProductElement(long productId,
                                                  long dealCode,
                                                  long freeProductId,
                                                  long freeDealCode) {
        ContentNode result = null;
        if (productId >= 0) {
            result = new XmlElement("application");
            ContentNode appProduct = new XmlElement("product");
            appProduct.setProperty("code", productId + "");
            if (dealCode > 0) {
                appProduct.setProperty("dealcode", dealCode + "");
            }
            result.attachTo(appProduct);

            if (freeProductId > 0) {
                ContentNode freeProduct = new XmlElement("free_product");
                freeProduct.setProperty("code", freeProductId + "");
                if (freeDealCode > 0) {
                    freeProduct.setProperty("dealcode", freeDealCode + "");
                }
                result.attachTo(freeProduct);
            }
        }
        return result;
    }

    /**
     * Both strings must be non-blank; the name becomes a property of a single license element.
     */
    public static ContentNode buildLicenseElement(String name, String value) {
        ContentNode result = null;

        if (!StringUtils2.isBlank(name) && !StringUtils2.isBlank(value)) {
            result = new XmlElement("license");
            result.setProperty(name, value);
        }

        return result;
    }

    /**
     * A null or empty array gives null; otherwise each pair sets one property on one license
     * element.
     */
    public static ContentNode buildLicenseElementFromPairs(Pair<String, String>[] pairs) {
        ContentNode result = null;
        if (pairs != null && pairs.length > 0) {
            result = new XmlElement("license");
            for (Pair<String, String> pair : pairs) {
                result.setProperty(pair.first, pair.second);
            }
        }

        return result;
    }

    /**
     * Each pair becomes an attr child created with the pair's string, with its name attribute set
     * to the FieldType constant name. A null or empty list gives null.
     */
    public static ContentNode buildRegAttrsElement(List<Pair<FieldType, String>> regAttrs) {
        ContentNode result = null;
        if (regAttrs != null && !regAttrs.isEmpty()) {
            result = new XmlElement("reg-attrs");
            for (Pair<FieldType, String> regAttr : regAttrs) {
                ContentNode attrNode = new XmlElement("attr", regAttr.second);
                result.attachTo(attrNode.setAttributeValue("name", regAttr.first.name()));
            }
        }

        return result;
    }

    public static SuccessResult<LicenseResult> parseActivation(VersionedPolicy policy) {
        List<ProductInfo> registrationAttributes = null;
        List<LicenseInfo3> productLicenses = null;
        String seatName = null;

        ContentNode statusNode = policy.findChild("status");
        // The status node must exist. A null status from fromValue makes the switch below throw a
        // NullPointerException.
        LicenseState3 status = LicenseState3.fromValue(statusNode.getValue());

        // Statuses not listed here leave seatName and both lists null.
        switch (status) {
            case REGISTRATION_ATTRS_REQUIRED:
                registrationAttributes = parseRegistrationAttributes(policy);
                break;
            case LICENSE_ATTRS_REQUIRED:
                ContentNode productLicenseListNode = policy.findChild("productlicenselist");
                productLicenses = parseProductLicenses(productLicenseListNode);
                break;
            case ACTIVATED:
            case NAME_CONFLICT:
            case EXPIRED_LICENSE_RENEWAL_POSSIBLE:
                ContentNode seatNode = policy.findChild("seat");
                seatName = seatNode.findChild("name").getValue();
                break;
        }

        // Only the exact text YES counts as premium; yes in lower case or any other value gives
        // false.
        boolean premiumUser = "YES".equals(policy.findChild("premiumuser").getValue());

        long premiumExpDate = Clock.parseDate(policy.findChild("premiumexpdate").getValue());

        return new SuccessResult<>(new LicenseResult(status, seatName, registrationAttributes, productLicenses, premiumUser, premiumExpDate));
    }

    /**
     * Keeps only licenses whose availabilityflag is exactly AVAILABLE, and sets each one's name
     * and offline quantity from its product's name and code. A non-integer code throws
     * NumberFormatException. When the list node is missing, the result is an empty list.
     */
    public static List<LicenseInfo3> parseProductLicenses(ContentNode productLicenseListNode) {
        List<LicenseInfo3> result = new LinkedList<>();
        // A missing list arrives as the EMPTY_NODE sentinel. The result is then empty, never null.
        if (XmlElement.EMPTY_NODE != productLicenseListNode) {
            ContentNode productsNode = productLicenseListNode.findChild("products");
            List<ContentNode> products = productsNode.getParents();
            for (ContentNode product : products) {
                ContentNode nameNode = product.findChild("name");
                String productName = nameNode.getValue();
                ContentNode codeNode = product.findChild("code");
                int productCode = Integer.parseInt(codeNode.getValue());
                ContentNode licensesNode = product.findChild("licenses");
                List<ContentNode> licenses = licensesNode.getParents();
                for (ContentNode license : licenses) {
                    ContentNode availabilityNode = license.findChild("availabilityflag");
                    if ("AVAILABLE".equals(availabilityNode.getValue())) {
                        LicenseInfo3 licenseInfo = LicenseInfo3.fromNode(license);
                        licenseInfo.setName(productName);
                        licenseInfo.setOfflineQty(productCode);
                        result.add(licenseInfo);
                    }
                }

            }
        }

        return result;
    }

    /**
     * Adds one ProductInfo for each attr whose name maps to a FieldType other than null or
     * UNKNOWN; all other attrs are dropped.
     */
    public static List<ProductInfo> parseRegistrationAttributes(VersionedPolicy policy) {
        List<ProductInfo> result = new LinkedList<>();
        ContentNode regAttrsNode = policy.findChild("reg-attrs");
        List<ContentNode> attrsList = regAttrsNode.getParents();
        for (ContentNode attrNode : attrsList) {
            ContentNode nameNode = attrNode.removeChild("name");
            String nameValue = nameNode.getValue();
            FieldType type = FieldType.fromName(nameValue);
            boolean required = false;
            // A missing or non-numeric required value is logged and treated as not required. Only
            // the value 1 means required, so 2 also gives false.
            try {
                required = 1 == Integer.parseInt( attrNode.removeChild("required").getValue());
            } catch (Exception ex) {
                Logger3.error(ActivationRequest.class, "${724}", nameValue);
            }

            if (type != null && type != FieldType.UNKNOWN) {
                ContentNode regexNode = attrNode.removeChild("regex");
                result.add(new ProductInfo(type, required, regexNode.getValue()));
            }
        }

        return result;
    }
}
