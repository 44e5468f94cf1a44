package unnamed;

import android.view.View;

public final class ViewClickForwarder4 implements DebouncedClickListener {
  public final RecoveryMainFragment presenter;

  public ViewClickForwarder4(RecoveryMainFragment clickPresenter) {
    presenter = clickPresenter;
  }

  @Override
  public final void onDebouncedClick(View view) {
    presenter.handleClick(view);
  }

  @Override
  public void onClick(View v) {
    // Raw clicks go through ClickGuardKt. The presenter is reached from this class only via
    // onDebouncedClick.
    ClickGuardKt.onClick(this, v);
  }
}
