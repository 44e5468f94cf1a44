/*
 * Wraps LifecycleController with an options Bundle. Each setter writes one key into that bundle
 * and then calls restoreState with the whole bundle, so the controller always sees every option
 * set so far. Both constructors start with the entry not closable by the user and not suppressed
 * on click. A CLOSE action always destroys the entry. A CLICK action destroys it only when
 * SUPPRESS_ON_CLICK is true. show creates the entry or updates the one already created.
 */
package unnamed;

import android.os.Bundle;

import com.quanorix.notifications.library.enums.NotificationActionID;

public class DismissibleNotification extends LifecycleController {

	/**
	 * Accumulates options across calls. restoreState receives this full bundle after each change,
	 * so earlier keys stay in force.
	 */
	public Bundle options = new Bundle();

	public DismissibleNotification(String source) {
		super(source);
		setClosableByUser(false);
		setSuppressOnClick(false);
	}

	public DismissibleNotification(String source, int startId) {
		super(source, startId);
		setClosableByUser(false);
		setSuppressOnClick(false);
	}

	@Override
	public void onAction(NotificationActionID id) {
		// The base class handles every action first; only CLOSE and CLICK then get extra handling
		// here.
		super.onAction(id);
		if (id == NotificationActionID.CLOSE) {
			onCloseAction();
		} else if (id == NotificationActionID.CLICK) {
			onClickAction();
		}
	}

	public void setShown(boolean enabled) {
		if (enabled) {
			create();
		} else {
			destroy();
		}
	}

	/**
	 * Creates the entry, or brings the one already created up to date.
	 */
	public void show() {
		if (isCreated()) {
			update();
		} else {
			create();
		}
	}

	public void hide() {
		destroy();
	}

	/**
	 * Shows the notification with its current options (creates it, or updates the one already
	 * shown, as show) or takes it away (EventRouter's threat notifications).
	 */
	public void setActive(boolean active) {
		if (active) {
			show();
		} else {
			hide();
		}
	}

	public final void onClickAction() {
		// getBoolean gives false for an absent key, but both constructors store this key
		// explicitly.
		if (options.getBoolean("SUPPRESS_ON_CLICK")) {
			destroy();
		}
	}

	public final void onCloseAction() {
		destroy();
	}

	public DismissibleNotification addOptions(Bundle options) {
		// putAll overwrites keys already present with the incoming values and keeps all other
		// keys.
		this.options.putAll(options);
		restoreState(this.options);
		return this;
	}

	public DismissibleNotification setClosableByUser(boolean isClosableByUser) {
		options.putBoolean("IS_CLOSABLE_BY_USER", isClosableByUser);
		restoreState(options);
		return this;
	}

	public DismissibleNotification setPersistable(boolean isPersistable) {
		options.putBoolean("IS_PERSISTABLE", isPersistable);
		restoreState(options);
		return this;
	}

	/**
	 * Only passes the severity to setState; the options bundle is not touched.
	 */
	public DismissibleNotification addAction(CardModel.Severity level) {
		setState(level);
		return this;
	}

	public DismissibleNotification setSuppressOnClick(boolean enabled) {
		options.putBoolean("SUPPRESS_ON_CLICK", enabled);
		restoreState(options);
		return this;
	}
}
