/*
 * Constants holding help page paths. ADVANCED_SETTINGS_PAGE and both entries under the
 * advanced-settings heading all name the same page file.
 */
package unnamed;

/**
 * Lists help pages.
 */

public interface HelpPages {

    // Antivirus
    PagePath ANTIVIRUS_PAGE = new PagePath("antivirus.htm");
    PagePath AUTOMATIC_SCANS_PAGE = new PagePath("antivirus_automatic_scans.htm");
    PagePath SCAN_LOGS_PAGE = new PagePath("antivirus_scan_logs.htm");
    PagePath ADVANCED_SETTINGS_PAGE = new PagePath("antivirus_advanced_settings.htm");

    // Antivirus advanced settings
    PagePath ADVANCED_SETTINGS_ALT_PAGE = new PagePath("antivirus_advanced_settings.htm");
    PagePath ADVANCED_SETTINGS_OTHER_PAGE = new PagePath("antivirus_advanced_settings.htm");

}
