package unnamed;

/**
 * The device's sensors as a registered component (ComponentRegistrationModule binds it beside
 * Audio, NfcChecker and the other device components). Nothing in the app asks it anything yet, so
 * it only takes part in the component lifecycle of BaseDetector.
 */
public class SensorComponent extends BaseDetector implements SessionCallbacks {
}
