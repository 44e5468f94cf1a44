/*
 * Status panel whose title, subtitle and icon views are bound in onViewCreated, so the setters
 * work only after that call. The error and success states swap the icon.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ScanStatusView extends BaseStatusView {

  public TextView titleView;
  public TextView subtitleView;
  public ImageView iconView;

  public ScanStatusView() {
    setScanIconLayout(LayoutIds.scan_status);
  }

  @Override
  public void onViewCreated(View view) {
    super.onViewCreated(view);
    this.titleView = ((TextView) view.findViewById(ResourceIds15.scan_status_title));
    this.subtitleView = ((TextView) view.findViewById(ResourceIds15.scan_status_subtitle));
    this.iconView = ((ImageView) view.findViewById(ResourceIds15.scan_status_icon));
  }

  /**
   * Every icon change also starts an animation on the icon view.
   */
  public void setIcon(int res) {
    this.iconView.setImageResource(res);
    ViewUtils.startAnimation(this.iconView);
  }

  @Override
  public void setSubtitle(int res) {
    this.subtitleView.setText(res);
  }

  @Override
  public void setSubtitleText(String text) {
    this.subtitleView.setText(text);
  }

  @Override
  public void setTitle(int res) {
    this.titleView.setText(res);
  }

  @Override
  public void showErrorState() {
    setIcon(KeypadCodes.error_icon);
  }

  @Override
  public void showSuccessState() {
    setIcon(KeypadCodes.success_icon);
  }
}
