/*
 * Holds constant help page paths for the call filter screens, each wrapping the file name of an
 * HTML help page.
 */
package unnamed;

public interface CallFilterHelpUrls {

  PagePath callFilterHelpUrl = new PagePath("sms_call_filter.htm");

  PagePath callFilterRulesHelpUrl = new PagePath("sms_call_filter_rules.htm");
  PagePath callFilterRuleAddHelpUrl = new PagePath("sms_call_filter_rules_add.htm");
  PagePath callFilterHistoryHelpUrl = new PagePath("sms_call_filter_history.htm");

}
