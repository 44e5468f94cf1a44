/*
 * Reads and writes feature switches. Some go through EventBus3 tasks keyed by LockEvents or
 * PreferenceKeys2, and the offers switch is stored in the PropertyStoreAdapter view model.
 */
package unnamed;

public class FeatureSettings extends ComponentBase
{
   public boolean isCheckEnabled()
   {
      Boolean value = EventBus3.createTask( LockEvents.checkEnabledKey ).getResult();
      // A null result counts as false.
      return value == null ? false : value;
   }

   public boolean isNotificationsEnabled()
   {
      return Boolean.TRUE.equals( EventBus3.createTask( LockEvents.notificationsEnabledKey )
              .getResult() );
   }

   public boolean isReportingDisabled()
   {
      // Returns true only when the result is exactly FALSE; both TRUE and null give false.
      return Boolean.FALSE.equals( EventBus3.createTask( LockEvents.reportingDisabledKey )
              .getResult() );
   }

   public boolean isPromoShown()
   {
      // The special offers switch (reported as "Special Offer Enabled").
      return Boolean.TRUE.equals( getViewModel2( PropertyStoreAdapter.class )
              .get( AppSettings2.offersNotificationsEnabled ) );
   }

   public boolean isUpdateAvailable()
   {
      return AppSettings3.getInstance3().specialOfferAvailable;
   }

   public void setTrackingEnabled( boolean value )
   {
      EventBus3.executeWithParams( PreferenceKeys2.SET_ANALYTICS_REPORTING_ENABLED, value );
   }

   public void setAutoScanEnabled( boolean value )
   {
      EventBus3.createTaskWithParams( LockEvents.autoScanEnabledKey, value );
   }

   /**
    * Writes the same offers setting that isPromoShown reads.
    */
   public void setPromoShown( boolean value )
   {
      getViewModel2( PropertyStoreAdapter.class ).put( AppSettings2.offersNotificationsEnabled, value );
   }
}
