package unnamed;

import android.view.View;

public final class ControlClickForwarder implements DebouncedClickListener {

  public final SettingsMenuPage controller;

  public ControlClickForwarder(SettingsMenuPage controller) {
    this.controller = controller;
  }

  @Override
  public final void onDebouncedClick(View view) {
    controller.onLanguageClicked(view);
  }

  @Override
  public void onClick(View view) {
    // Raw clicks go through ClickGuardKt. The controller is reached from this class only via
    // onDebouncedClick.
    ClickGuardKt.onClick(this, view);
  }
}
