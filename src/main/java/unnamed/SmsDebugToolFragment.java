/*
 * Debug screen that lists timestamped entries about SMS, phone-state and outgoing-call broadcasts
 * in a RecyclerView. onCreate builds the listener, the adapter and the intent helper, and
 * onViewCreated attaches the adapter. finishFlow registers the listener with BroadcastRegistry,
 * while refresh and onDestroy unregister it. The listener routes each action string to one of
 * three log methods, and each of them appends a Date-prefixed line to the adapter. refresh also
 * launches an activity of an external package in a new task.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SmsDebugToolFragment extends PageCommonFragment {

	/**
	 * Obtained in onCreate; it extracts the outgoing number and the incoming-call flag from
	 * intents.
	 */
	public IntentExtrasHelper callHelper;

	public ReceiverCallback broadcastListener;

	/**
	 * Append-only list adapter: each add rebinds the whole list through notifyDataSetChanged, and
	 * entries are never removed.
	 */
	public static class LogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		public List<String> messages = new ArrayList<>();

		public LogAdapter() {
		}

		public void addMessage(String message) {
			messages.add(message);
			notifyDataSetChanged();
		}

		@Override
		public int getItemCount() {
			return messages.size();
		}

		/**
		 * Holders always come from onCreateViewHolder below, so the cast to LogViewHolder holds.
		 */
		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			((LogViewHolder) holder).bindText(messages.get(position));
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			// attachToRoot is false because RecyclerView adds the item view to the parent itself.
			final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.debug_sms_tool_item, parent, false);
			return new LogViewHolder(inflate);
		}
	}

	public LogAdapter logAdapter;

	public static class LogViewHolder extends RecyclerView.ViewHolder {
		public TextView textView;

		public LogViewHolder(View itemView) {
			super(itemView);
			textView = itemView.findViewById(R.id.text);
		}

		public void bindText(String message) {
			textView.setText(message);
		}
	}

	/**
	 * Actions other than the three listed here are ignored.
	 */
	private void dispatchIntent(BroadcastReceiver broadcastReceiver, Intent intent, String action) {
		if ("com.quanorix.action.SMS_RECEIVED".equals(action)) {
			logSms(intent);
		} else if ("com.quanorix.action.PHONE_STATE".equals(action)) {
			logPhoneState(intent);
		} else if ("com.quanorix.action.NEW_OUTGOING_CALL".equals(action)) {
			logOutgoingCall(intent);
		}
	}

	@Override
	public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);

		RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
		// logAdapter is created in onCreate, which runs before onViewCreated, so it is non-null
		// here and keeps its messages when the view is recreated.
		recyclerView.setAdapter(logAdapter);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		broadcastListener = (broadcastReceiver, intent, action) -> {
			dispatchIntent(broadcastReceiver, intent, action);
		};
		logAdapter = new LogAdapter();
		callHelper = getViewModel(IntentExtrasHelper.class);
	}

	@Override
	public void refresh() {
		// Logging stops here and resumes only when finishFlow registers the listener again.
		ClassFinder.find(BroadcastRegistry.class).unregister(broadcastListener);

		Intent intent = new Intent();
		intent.setComponent(new ComponentName("com.quanorix.sms_call_proxy", "com.quanorix.sms_call_proxy.MainActivity"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ActivityUtils.startIntentSafely(intent);
	}

	@Override
	public void finishFlow() {
		ClassFinder.find(BroadcastRegistry.class).register(broadcastListener);
	}

	@Override
	public void onDestroy() {
		// Unregisters before super.onDestroy so the listener, which captures this fragment, stays
		// in the registry no longer than the fragment lives.
		ClassFinder.find(BroadcastRegistry.class).unregister(broadcastListener);
		super.onDestroy();
	}

	public final void logOutgoingCall(Intent intent) {
		String phoneNumber = callHelper.extractString(intent);
		logAdapter.addMessage(new Date().toString() + "\nOutgoing call to " + phoneNumber);
	}

	public final void logPhoneState(Intent intent) {
		// The extracted flag selects the incoming-call branch. Any other state change is logged
		// without details.
		if (callHelper.extractFlag(intent)) {
			if (intent.hasExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)) {
				String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
				// The incoming number is normalized before display. When the extra is absent, the
				// WITHOUT NUMBER line is logged instead.
				phoneNumber = CallBlocker.normalizeNumber(phoneNumber);
				logAdapter.addMessage(new Date().toString() + "\nCall received from " + phoneNumber);
			} else {
				logAdapter.addMessage(new Date().toString() + "\nCall received \"WITHOUT NUMBER\"");
			}
		} else {
			logAdapter.addMessage(new Date().toString() + "\nother phone state change");
		}
	}

	public final void logSms(Intent intent) {
		PowerComponent powerComponent = ServiceLocator2.getModule(PowerComponent.class);
		// An SMS for which the parser returns null is dropped without a log line.
		FlagType message = powerComponent.parseSms(intent.getExtras());
		if (message != null) {
			logAdapter.addMessage(new Date().toString() + "\nSMS received from " + message.getSender() + "\n" + message.getBody());
		}
	}

	@Override
	public int getLayoutRes() {
		return R.layout.debug_sms_tool;
	}

}
