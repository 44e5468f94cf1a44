/*
 * Builds a promo notification whose wording, silence and actions depend on one extras flag,
 * INTRODUCTION_UPGRADE_STATE. When the flag is true the update strings are used and the
 * notification makes sound; otherwise the promo strings are used and it stays silent.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;
import com.quanorix.notifications.library.enums.NotificationActionID;

/**
 * Notification used as anti theft promotion.
 */
public class AntiTheftPromoNotification extends NotificationSpec
{
   @Override
   public int getNumber()
   {
      return super.getNumber();
   }

   @Override
   public boolean isSilent()
   {
      return !isUpgradeState();
   }

   public final boolean isUpgradeState()
   {
      // Comparing through Boolean.TRUE.equals means only an exact true selects the update variant;
      // a null result falls back to the promo variant.
      return Boolean.TRUE.equals( getExtras().getBoolean( "INTRODUCTION_UPGRADE_STATE" ) );
   }

   @Override
   public InjectingActivityBase getActionFor( NotificationActionID actionId )
   {
      // HIDE maps to a RefreshScreenTask and CLICK to a ScanSessionStarter; any other action id
      // gets null.
      return actionId == NotificationActionID.HIDE ? new RefreshScreenTask()
            : actionId == NotificationActionID.CLICK ? new ScanSessionStarter() : null;
   }

   @Override
   public CharSequence getTitle()
   {
      return ResourceHelper.getString( isUpgradeState() ? R.string.antitheft_update_notification_description : R.string.antitheft_promo_notification_description );
   }

   @Override
   public CharSequence getContentText()
   {
      return ResourceHelper.getString( isUpgradeState() ? R.string.antitheft_update_notification_header : R.string.antitheft_promo_notification_header );
   }

   @Override
   public CharSequence getSubText()
   {
      // The sub text repeats the content text, so it follows the same upgrade-state switch.
      return getContentText();
   }
}
