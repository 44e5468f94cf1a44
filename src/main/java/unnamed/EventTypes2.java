/*
 * Declares the named health events as AppHealthQuery constants, each pairing its name with the
 * class that handles it. Three events (activation, invalid credentials and application start) go
 * to AppHealthReporter. The other seven (the parametrized send plus six notification events) go to
 * HealthStatsSender. Each name string matches its constant's name.
 */
package unnamed;

public class EventTypes2 {

  public static final AppHealthQuery<AppHealthReporter> ACTIVATION_COUNT_EVENT =
      new AppHealthQuery<AppHealthReporter>(
          "ACTIVATION_COUNT_EVENT", AppHealthReporter.class);

  public static final AppHealthQuery<AppHealthReporter> INVALID_CREDENTIALS_COUNT_EVENT =
      new AppHealthQuery<AppHealthReporter>(
          "INVALID_CREDENTIALS_COUNT_EVENT", AppHealthReporter.class);

  public static final AppHealthQuery<AppHealthReporter> APPLICATION_START_COUNT_EVENT =
      new AppHealthQuery<AppHealthReporter>(
          "APPLICATION_START_COUNT_EVENT", AppHealthReporter.class);

  /**
   * From here on every event is typed for HealthStatsSender instead of AppHealthReporter.
   */
  public static final AppHealthQuery<HealthStatsSender> ECP_SEND_PARAMETRIZED_EVENT =
      new AppHealthQuery<HealthStatsSender>(
          "ECP_SEND_PARAMETRIZED_EVENT", HealthStatsSender.class);

  /**
   * The six notification events differ only in name, one per schedule kind: one-time, default,
   * yearly, monthly, weekly and daily.
   */
  public static final AppHealthQuery<HealthStatsSender> NOTIFICATION_ONE_TIME_EVENT =
      new AppHealthQuery<HealthStatsSender>(
          "NOTIFICATION_ONE_TIME_EVENT", HealthStatsSender.class);

  public static final AppHealthQuery<HealthStatsSender> NOTIFICATION_DEFAULT_EVENT =
      new AppHealthQuery<HealthStatsSender>(
          "NOTIFICATION_DEFAULT_EVENT", HealthStatsSender.class);

  public static final AppHealthQuery<HealthStatsSender> NOTIFICATION_YEARLY_EVENT =
      new AppHealthQuery<HealthStatsSender>(
          "NOTIFICATION_YEARLY_EVENT", HealthStatsSender.class);

  public static final AppHealthQuery<HealthStatsSender> NOTIFICATION_MONTHLY_EVENT =
      new AppHealthQuery<HealthStatsSender>(
          "NOTIFICATION_MONTHLY_EVENT", HealthStatsSender.class);

  public static final AppHealthQuery<HealthStatsSender> NOTIFICATION_WEEKLY_EVENT =
      new AppHealthQuery<HealthStatsSender>(
          "NOTIFICATION_WEEKLY_EVENT", HealthStatsSender.class);

  public static final AppHealthQuery<HealthStatsSender> NOTIFICATION_DAILY_EVENT =
      new AppHealthQuery<HealthStatsSender>(
          "NOTIFICATION_DAILY_EVENT", HealthStatsSender.class);
}
