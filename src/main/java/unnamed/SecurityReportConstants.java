/*
 * Names the page path of the security report page, security_report.htm.
 */
package unnamed;

public interface SecurityReportConstants
{
   PagePath SECURITY_REPORT = new PagePath( "security_report.htm" );
}
