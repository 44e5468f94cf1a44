/*
 * Turns an incoming activation event into an associated-license activation request and posts it as
 * a new task. handleActivation is the entry point, and it accepts only events whose payload is a
 * StatusMessage. It fills an ActivationRequest.Builder from four helpers (action parameters,
 * interval options, filters and worker settings) plus an optional token. The built request is
 * wrapped in an ActivationEvent2 labelled with getComponent(). The incoming event's source and
 * origin are carried over before the new event is sent through EventBus3.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class ActivationCommandHandler
   extends
      ActivationTaskBase {

   /**
    * The action type and option are fixed, and only the extra parameter depends on the status, so
    * a successful status yields a request with no extra parameter.
    */
   public ActionParamsBuilder createActivationRequest(
      StatusMessage activationStatus
   ) {
      ActionParamsBuilder params =
         new ActionParamsBuilder();
      params.setActionType(
         ActivationType2
            .ASSOCIATED_LICENSE_ACTIVATION
      );
      params.setActionOption(
         ActivationType
            .MECAC_ACTIVATION
      );

      // On failure the status message travels in a "pkey" license element built by LicenseXmlUtil.
      if (!activationStatus.isSuccess()) {
         params.setExtraParam(
            LicenseXmlUtil.buildLicenseElement(
               "pkey",
               activationStatus.getMessage()
            )
         );
      }

      return params;
   }

   /**
    * Retries and period come from getPremiumPriceLegacy, for PREMIUM and FREE respectively.
    * Timeout and delay come from getStandardTrialPriceLegacy for the same two types.
    */
   public IntervalBuilder buildLicenseOptions() {
      IntervalBuilder options =
         new IntervalBuilder();
      options.setRetries(
         AppSettings3
            .getInstance3()
            .getPremiumPriceLegacy(
               LicenseType.PREMIUM
            )
      );
      options.setTimeout(
         AppSettings3
            .getInstance3()
            .getStandardTrialPriceLegacy(
               LicenseType.PREMIUM
            )
      );
      options.setPeriod(
         AppSettings3
            .getInstance3()
            .getPremiumPriceLegacy(
               LicenseType.FREE
            )
      );
      options.setDelay(
         AppSettings3
            .getInstance3()
            .getStandardTrialPriceLegacy(
               LicenseType.FREE
            )
      );
      return options;
   }

   /**
    * The account name comes from the stored account of the GoogleAccountManager module and the
    * country from the userCountry setting, both read at call time.
    */
   public RequestFilters buildFilters() {
      RequestFilters filters =
         new RequestFilters();
      filters.setAccountName(
         ServiceLocator2
            .getModule(
               GoogleAccountManager.class
            )
            .getStoredAccountName()
      );
      filters.setCountry(
         SettingsAccess2
            .getValue(
               AppSettings2.userCountry
            )
      );
      return filters;
   }

   @Override
   public ValueHolder2 getComponent() {
      return LicenseActivationTypes.ASSOCIATED_ACTIVATION;
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   public WorkerConfig.WorkerConfigBuilder createSettingsBuilder() {
      return ConfigFactory.createSettingsBuilder();
   }

   /**
    * Registered through the Handler annotation under a key declared in PreferenceKeys.
    */
   @Handler(
      declaredIn = PreferenceKeys.class,
      key = "${715}"
   )
   public void handleActivation(
      ActivationEvent activationEvent
   ) {
      // A null event, a null payload or a payload of any other type builds no request and ends in
      // the error log below.
      if (
         activationEvent !=
         null &&
         activationEvent.getPayload() !=
         null &&
         activationEvent.getPayload() instanceof
         StatusMessage
      ) {
         ActivationEvent2 requestEvent;
         ActivationRequest.Builder builder =
            new ActivationRequest.Builder();
         builder.setActionParams(
            createActivationRequest(
                  (StatusMessage)
                     activationEvent.getPayload()
               )
               .buildParams()
         );
         builder.setInterval(
            buildLicenseOptions()
               .build()
         );
         builder.setFilters(
            buildFilters()
               .build()
         );
         builder.setWorkerConfig(
            createSettingsBuilder()
               .build()
         );
         // The token is the payload's value only when the payload is also a StringHolder;
         // otherwise it is null.
         builder.setToken(
            (
               activationEvent.getPayload()  instanceof StringHolder
            )
               ? ((
                  StringHolder
               )
                  activationEvent.getPayload()).getValue()
               : null
         );
         ActivationRequest
            activationRequest =
            builder.build();
         requestEvent =
            new ActivationEvent2(
               getComponent(),
               activationRequest
            );
         // Source and origin are copied so the new event can be matched to the incoming one.
         requestEvent.setSource(
            activationEvent.getSource()
         );
         requestEvent.setName(
            activationEvent.getOrigin()
         );
         // Posted under BillingSettings.PURCHASE_PROPERTY_TWO; the early return after it keeps the
         // error log for rejected events only.
         EventBus3.createTaskWithParams(
            BillingSettings
               .PURCHASE_PROPERTY_TWO,
            requestEvent
         );
         return;
      }
      Logger3.error(
         getClass(),
         "${1348}"
      );
   }
}
