/*
 * Builds the local pages shown in place of a flagged site. Page templates, styles and images go
 * into an "antiphishing" folder under the app files directory through a TemplateExporter, and
 * template variables get texts picked by the site's WebThreatType. writeBlockedPage and
 * writeSecurityEnhancePage both register files first, then set variables, then call exportAll.
 * writeBlockedPage also records the site in the shared static lastBlockedUrl. The get* helpers
 * choose header, description, icon, stylesheet and button visibility per threat type.
 */
package unnamed;

import java.io.File;

public class AntiPhishingPages
{
	/**
	 * Site of the last block page written; the page the user then allows (markPageAsAllowed).
	 */
	public static String lastBlockedUrl;

	public static String getLastBlockedUrl()
	{
		return lastBlockedUrl;
	}

	/**
	 * settings.getKey() supplies the site domain and settings.getSettings() its threat type.
	 * lastBlockedUrl is assigned only after exportAll returns, so if the export throws, the
	 * previous value stays.
	 */
	public static void writeBlockedPage(NamedSettings settings)
	{
		StoragePathProvider storagePathProvider = ServiceLocator2.getModule(StoragePathProvider.class);
		String rootPathStr = storagePathProvider.getFilesDirPath();
		// This is the same folder that getAntiphishingPath returns; both are built from
		// getFilesDirPath plus "antiphishing".
		File path = new File(rootPathStr, "antiphishing");
		TemplateExporter exporter = new TemplateExporter(path);
		// Only blocked.html goes through addTemplate; every other file here goes through
		// addRawFile.
		exporter.addTemplate("blocked.html", PageAssets.blockedPage);
		exporter.addRawFile("unblock.html", PageAssets.unblockPage);
		exporter.addRawFile("leave.html", PageAssets.leavePage);
		exporter.addRawFile("style_risk.css", PageAssets.riskStyle);
		exporter.addRawFile("style_warning.css", PageAssets.warningStyle);
		exporter.addRawFile("style.css", PageAssets.baseStyle);
		exporter.addRawFile("eset_logo.png", PageAssets.logo);
		exporter.addRawFile("risk.png", PageAssets.riskImage);
		exporter.addRawFile("warning.png", PageAssets.warningImage);

		WebThreatType threatType = settings.getSettings();
		// SCAM gives style_warning.css; MALWARE and any other type give style_risk.css. Both files
		// are written above.
		exporter.putVariable("CSS_STYLE_FILE", getCssStyleFile(threatType));
		// The direction is "rtl" only when LocaleUtils.isSupported() is true.
		exporter.putVariable("TEXT_DIRECTION", LocaleUtils.isSupported() ? "rtl" : "ltr");
		exporter.putVariable("PAGE_NAME", ResourceHelper.getString2(UiStrings.pageName));
		exporter.putVariable("BLOCKED_HEADER", getHeader(threatType));
		exporter.putVariable("BLOCKED_DESCRIPTION", getDescription(threatType));
		exporter.putVariable("BLOCKED_DESCRIPTION_DETAIL", getDescriptionDetail(threatType));
		// The links are relative file names and point at unblock.html and leave.html, which are
		// written into the same folder.
		exporter.putVariable("PROCEED_LINK", "unblock.html");
		exporter.putVariable("BUTTON_PROCEED", ResourceHelper.getString2(UiStrings.proceedButton));
		exporter.putVariable("LEAVE_LINK", "leave.html");
		exporter.putVariable("BUTTON_LEAVE", ResourceHelper.getString2(UiStrings.leaveButton));
		exporter.putVariable("SITE_DOMAIN", settings.getKey());
		// The value is "invisible" for MALWARE and empty for any other type.
		exporter.putVariable("PROCEED_BUTTON_VISIBILITY", getProceedButtonVisibility(threatType));
		exporter.putVariable("HEADER_ICON", getHeaderIcon(threatType));

		exporter.exportAll();
		lastBlockedUrl = settings.getKey();
	}

	/**
	 * Uses the same folder and order of steps as writeBlockedPage, with security_enhance.html as
	 * the template. The proceed link leads to the skip page and the leave link to the enable page.
	 * Unlike writeBlockedPage, it sets no CSS_STYLE_FILE variable and leaves lastBlockedUrl
	 * unchanged.
	 */
	public static void writeSecurityEnhancePage(NamedSettings settings)
	{
		StoragePathProvider storagePathProvider = ServiceLocator2.getModule(StoragePathProvider.class);
		String rootPathStr = storagePathProvider.getFilesDirPath();
		File path = new File(rootPathStr, "antiphishing");
		TemplateExporter exporter = new TemplateExporter(path);
		exporter.addTemplate("security_enhance.html", PageAssets.securityEnhancePage);
		exporter.addRawFile("security_enhance_enable.html", PageAssets.securityEnhanceEnablePage);
		exporter.addRawFile("security_enhance_skip.html", PageAssets.securityEnhanceSkipPage);
		exporter.addRawFile("style_warning.css", PageAssets.warningStyle);
		exporter.addRawFile("style.css", PageAssets.baseStyle);
		exporter.addRawFile("eset_logo.png", PageAssets.logo);
		exporter.addRawFile("warning.png", PageAssets.warningImage);
		exporter.addRawFile("risk.png", PageAssets.riskImage);

		WebThreatType threatType = settings.getSettings();
		exporter.putVariable("TEXT_DIRECTION", LocaleUtils.isSupported() ? "rtl" : "ltr");
		exporter.putVariable("PAGE_NAME", ResourceHelper.getString2(UiStrings.pageName));
		exporter.putVariable("HEADER", ResourceHelper.getString2(UiStrings.securityEnhanceHeader));
		exporter.putVariable("DESCRIPTION", ResourceHelper.getString2(UiStrings.scamDescriptionDetail));
		exporter.putVariable("DESCRIPTION_DETAIL", ResourceHelper.getString2(UiStrings.securityEnhanceDescriptionDetail));
		exporter.putVariable("PROCEED_LINK", "security_enhance_skip.html");
		exporter.putVariable("BUTTON_PROCEED", ResourceHelper.getString2(UiStrings.securityEnhanceSkipButton));
		exporter.putVariable("LEAVE_LINK", "security_enhance_enable.html");
		exporter.putVariable("BUTTON_LEAVE", ResourceHelper.getString2(UiStrings.securityEnhanceEnableButton));
		exporter.putVariable("SITE_DOMAIN", settings.getKey());
		// This empty value is the same one getProceedButtonVisibility returns for any non-malware
		// type.
		exporter.putVariable("PROCEED_BUTTON_VISIBILITY", "");
		// The icon is warning.png for SCAM and risk.png otherwise; both images are written above.
		exporter.putVariable("HEADER_ICON", getHeaderIcon(threatType));

		exporter.exportAll();
	}

	/**
	 * Adds a trailing separator, for example "<filesDir>/antiphishing/" where the separator is
	 * "/", so callers can append a file name directly.
	 */
	public static String getAntiphishingPath()
	{
		StoragePathProvider storagePathProvider = ServiceLocator2.getModule(StoragePathProvider.class);
		String rootPathStr = storagePathProvider.getFilesDirPath();
		return rootPathStr + File.separator + "antiphishing" + File.separator;
	}

	/**
	 * Only MALWARE has its own description; SCAM and every other type get the default text.
	 */
	public static String getDescription(WebThreatType threatType)
	{
		if (threatType == WebThreatType.MALWARE)
			return ResourceHelper.getString2(UiStrings.malwareDescription);
		else
			return ResourceHelper.getString2(UiStrings.defaultDescription);
	}

	public static String getDescriptionDetail(WebThreatType threatType)
	{
		// Switching on a null threatType throws NullPointerException, whereas the == checks in the
		// other helpers would take their fallback branch instead.
		switch (threatType)
		{
			case SCAM:
				return ResourceHelper.getString2(UiStrings.scamDescriptionDetail);
			case MALWARE:
				return ResourceHelper.getString2(UiStrings.malwareDescriptionDetail);
			default:
				return ResourceHelper.getString2(UiStrings.defaultDescriptionDetail);
		}
	}

	public static String getHeader(WebThreatType threatType)
	{
		switch (threatType)
		{
			case SCAM:
				return ResourceHelper.getString2(UiStrings.scamHeader);
			case MALWARE:
				return ResourceHelper.getString2(UiStrings.malwareHeader);
			default:
				return ResourceHelper.getString2(UiStrings.defaultHeader);
		}
	}

	public static String getHeaderIcon(WebThreatType threatType)
	{
		if (threatType == WebThreatType.SCAM)
			return "warning.png";
		return "risk.png";
	}

	public static String getCssStyleFile(WebThreatType type)
	{
		if (type == WebThreatType.SCAM)
			return "style_warning.css";
		return "style_risk.css";
	}

	/**
	 * Returns "invisible" only for MALWARE; every other type, null included, gets an empty string.
	 */
	public static String getProceedButtonVisibility(WebThreatType type)
	{
		if(type == WebThreatType.MALWARE)
			return "invisible";
		return "";
	}

	public static void showErrorToast()
	{
		ActivityUtils.makeToast(UiStrings.errorMessage);
	}

	/**
	 * The browser prompt, once the prompt record of a browser has been written
	 * (ModuleManagerBase, at most once a day for each protected browser): the page that asks to
	 * turn on the accessibility service, which the browser protection reads pages through
	 * (EnableAccessibilityPage; its "ignore" box is the prompt switch of the same module).
	 */
	public static void recordPromptShown()
	{
		PageNavigator.openPageKeepStack(EnableAccessibilityPage.class);
	}
}
