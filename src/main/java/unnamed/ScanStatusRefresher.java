/*
 * When the component is created, looks up the EulaFragment router and opens the EULA screen.
 */
package unnamed;

public class ScanStatusRefresher extends InjectingActivityBase {

  @Override
  public void onCreateComponent() {
    EulaFragment fragment = getRouter(EulaFragment.class);
    fragment.openEulaScreen();
  }
}
