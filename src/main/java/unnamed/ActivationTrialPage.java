/*
 * Sets up the trial activation page. On view creation it finds the e-mail info container and hides
 * the other-info layout before the parent setup runs. After that it sets the trial info text and
 * shows the action bar back button. The country field is always hidden here, and the e-mail info
 * block is shown only after validators are attached and the presenter reports a valid e-mail
 * field.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

//Activation screen for trial version
public class ActivationTrialPage extends RegistrationAttributesPage
{
	public ViewGroup emailInfoContainer;
	
	
	public ActivationTrialPage() {
		super();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		emailInfoContainer = (ViewGroup) getView().findViewById(R.id.activation_email_info);

		// Disable other info layout
		getView().findViewById(R.id.layout_other_info).setVisibility(View.GONE);

		super.onViewCreated(view, savedInstanceState);

		// Show info text message
		((TextView) emailInfoContainer.findViewById(R.id.activation_email_info_text)).setText(R.string.activation_trial_info);

		// Set back button
		((EmsActionBar) getContainer()).getBackButton().setVisibility(View.VISIBLE);
	}

	@Override
	public void updateFieldVisibility(View view, ProductInfo status) {
		// Country is hidden whatever the parent would decide; every other field keeps the parent's
		// visibility rules.
		if (status.getStatus() == FieldType.COUNTRY) {
			setAttributeVisible(view, status.getStatus(), false);
		} else {
			super.updateFieldVisibility(view, status);
		}
	}

	@Override
	public void attachValidators() {
		super.attachValidators();

		ProductInfo info = getPresenter().getFieldInfo(FieldType.EMAIL);

		// A null field info, meaning no e-mail field, counts as not valid, so the container is
		// hidden.
		boolean show = (info != null) && info.isValid(); 

		emailInfoContainer.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
