package unnamed;

import android.view.View;

public final class ControlClickForwarder implements ClickListener {

  public final ControlPresenter controller;

  public ControlClickForwarder(ControlPresenter controller) {
    this.controller = controller;
  }

  @Override
  public final void onDebouncedClick(View view) {
    controller.handleClick(view);
  }

  @Override
  public void onClick(View view) {
    // Raw clicks go through ClickDispatch. The controller is reached from this class only via
    // onDebouncedClick.
    ClickDispatch.dispatch(this, view);
  }
}
