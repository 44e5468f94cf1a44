/*
 * Creates the application object by reflection. The boot mode selects a string resource, that
 * string is read as a class name, and the class is created with its no-argument constructor and
 * cast to Result. Any exception along the way, including a missing class or a failed cast, is
 * rethrown wrapped in a RuntimeException.
 */
package unnamed;

import android.content.Context;

import com.quanorix.ems2.tele2.R;

public class ApplicationFactory {

   public BootMode mode;

   /**
    * Without an explicit mode the factory uses DEFAULT, which resolves to
    * application_class_default.
    */
   public ApplicationFactory() {
      this.mode = BootMode.DEFAULT;
   }

   public Result createApplication(
      final Context context
   ) {
      try {
         final String appClassName =
            this.getApplicationClassName(
                  context
               );
         return (Result)
            Class
               .forName(
                  appClassName
               )
               .newInstance();
      } catch (
         Exception e
      ) {
         throw new RuntimeException(
            "Unable to initialize application",
            e
         );
      }
   }

   public String getApplicationClassName(
      Context context
   ) {
      return context.getString(
            this.getClassNameResId()
         );
   }

   public final int getClassNameResId() {
      int resId;
      // RECOVERY and DIRECT_BOOT use their own class names; every other mode, including
      // DEFAULT, uses the default one.
      switch (mode) {
         case RECOVERY:
            resId = R.string.application_class_recovery;
            break;
         case DIRECT_BOOT:
            resId = R.string.application_class_direct_boot;
            break;
         default:
            resId = R.string.application_class_default;
            break;
      }
      return resId;
   }

   public ApplicationFactory(
      BootMode mode
   ) {
      this.mode = mode;
   }
}
