/*
 * Device check entry for NFC, built from NFC-specific title, description, detail and action
 * resources with ATTENTION_REQUIRED severity. It counts as enabled only when the base check passes
 * and NFC is supported, and its action opens the NFC settings.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public class NfcFeatureSettings extends DeviceStatus {
	public NfcFeatureSettings() {
		super(AuditItemType.NFC, R.id.nfc, ResourceIds9.nfcTitle, ResourceIds9.nfcDescription,
				ResourceIds9.nfcEnabledTitle, ResourceIds9.nfcEnabledDescription, ResourceIds9.nfcEnabledDetail,
				ThreatSeverity.ATTENTION_REQUIRED, ResourceIds9.nfcDisabledTitle, ResourceIds9.nfcDisabledDescription,
				ResourceIds9.nfcDisabledDetail, ResourceIds9.nfcActionText, ResourceIds9.nfcIgnoreText,
				ResourceIds9.nfcSettingsText);
	}

	@Override
	public boolean isEnabled() {
		return super.isEnabled()
			&& ComponentLocator.getComponent(NfcChecker.class).isNfcSupported();
	}

	@Override
	public void performAction() {
		SettingsIntents.openNfcSettings();
	}
}
