/*
 * Five kinds of URL check results: parental web filter, antiphishing and browser.
 */
package unnamed;

public enum UrlCheckResult {
    PARENTAL_WEB_FILTER_CHECK_URL_RESULT,
    PARENTAL_WEB_FILTER_TRY_PASSWORD_RESULT,
    PARENTAL_WEB_FILTER_EXCEPTION_RESULT,
    ANTIPHISHING_CHECK_URL_RESULT,
    BROWSER_CHECK_URL_RESULT
}
