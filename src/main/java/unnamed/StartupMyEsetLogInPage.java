/*
 * Startup-flow variant of the log-in page with its own layout. Its left bottom-bar button is
 * labelled Skip, and a click on it passes status 11 to onStatusChanged.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;

public class StartupMyEsetLogInPage extends MyEsetLogInPage {

  @Override
  public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    getBottomBar().setLeftButtonText(com.quanorix.ems2.tele2.R.string.common_skip);
    getBottomBar().setLeftClickListener(view1 -> onConnectClicked(view1));
  }

  @Override
  public int getLayoutRes() {
    return com.quanorix.ems2.tele2.R.layout.startup_myeset_log_in_page;
  }

  private void onConnectClicked(View view) {
    onStatusChanged(11);
  }
}
