/*
 * Dialog page that hosts a NewAppPreRatingComponent inside component_container. The component is
 * created in onViewCreated with this dialog as its lifecycle owner and a dismiss listener; when
 * the dialog is dismissed by any route, the component is first asked to send its result later if
 * it has not finished.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.quanorix.ems.about.rating.gui.NewAppPreRatingComponent;
import com.quanorix.ems2.tele2.R;

public class AppPreRatingDialog extends PageCommonFragment {

  public NewAppPreRatingComponent ratingComponent;

  private void dismissDialog(View view) {
    dismiss();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    LinearLayout layout = view.findViewById(R.id.component_container);

    // onDismiss uses this field, so it is set here once the view exists.
    ratingComponent = new NewAppPreRatingComponent(layout.getContext(), "AppPreRatingDialog", true, true);
    ratingComponent.setDismissClickListener(new ViewClickDelegate(this));
    ratingComponent.attachLifecycleOwner(this);
    layout.addView(ratingComponent);

    LocaleUtils.refreshView(view);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Called before the base dismissal so the component can still act while the dialog is closing.
    ratingComponent.sendLaterIfNotDone();
    super.onDismiss(dialog);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.app_pre_rating_dialog;
  }

  public void onCloseClick(View view) {
    dismissDialog(view);
  }
}
