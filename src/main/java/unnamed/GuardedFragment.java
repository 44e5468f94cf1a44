/*
 * Reports an active promo only when the superclass does and, if a TrialSubscriptionAbTest
 * component is present, its test is not active.
 */
package unnamed;

public class GuardedFragment extends PromoCodeManager
{
   @Override
   public boolean hasActivePromo()
   {
      TrialSubscriptionAbTest abTest = getComponent( TrialSubscriptionAbTest.class );

      return abTest != null ? super.hasActivePromo() && !abTest.isTestActive() : super.hasActivePromo();
   }
}
