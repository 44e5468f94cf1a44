/*
 * Constants naming the anti-theft help pages, each a PagePath built from an .htm file name. As
 * fields of an interface they are implicitly public, static and final.
 */
package unnamed;

public interface HelpPages2
{
    PagePath antitheftPage = new PagePath("antitheft.htm");
    PagePath adminContactPage = new PagePath("antitheft_admin_contact.htm");
    PagePath adminContactAddPage = new PagePath("antitheft_admin_contact_add.htm");
    PagePath lockScreenPage = new PagePath("antitheft_lock_screen.htm");
    PagePath trustedSimPage = new PagePath("antitheft_trusted_sim.htm");
    PagePath smsCommandsPage = new PagePath("antitheft_sms_commands.htm");
    PagePath webPortalPage = new PagePath("antitheft_web_portal.htm");
    PagePath simGuardPage = new PagePath("antitheft_sim_guard.htm");
    /**
     * Uses the same file name as trustedSimPage, so both constants lead to the same help page.
     */
    PagePath trustedSimAltPage = new PagePath("antitheft_trusted_sim.htm");
    PagePath trustedFriendsPage = new PagePath("antitheft_trusted_friends.htm");
    PagePath settingsPage = new PagePath("antitheft_settings.htm");
    PagePath passwordPage = new PagePath("antitheft_password.htm");
    PagePath contactDetailsPage = new PagePath("antitheft_contact_details.htm");
    PagePath optimizationPage = new PagePath("antitheft_optimization.htm");
    PagePath proactiveProtectionPage = new PagePath("antitheft_proactive_protection.htm");
}
