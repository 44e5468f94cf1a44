/*
 * Keeps the device's threat state and its reason in settings and moves between states on request.
 * Changes from the DEVICE_STATE listener registered in onPrepare go through setState. Changes from
 * the two command handlers go through updateState. Both paths read the stored state first, drop
 * any change that isTransitionAllowed refuses, and then write the new values. Only updateState
 * publishes a stateChanged event, which carries the antitheft sequence id.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class DeviceStateModule extends AbstractFeatureHandler {
	
	public ConfigValueListener stateListener = new ConfigValueListener() {

        @Override
		public void onValueChanged(String eventId, ContentNode eventData) {
			// A missing value reads as 0. The long is cast to int, so only its low 32 bits reach
			// fromCode.
			long stateCode = ValueResolver.getLongValue(eventData, 0l);
			ThreatStatus requestedState = ThreatStatus.fromCode((int) stateCode);
			setState(requestedState);
		}
	};
	
	@Override
	public void onPrepare(){
		FeatureRegistry.registerNamedListener("DEVICE_STATE", stateListener);
	}
	
	
	public boolean isTransitionAllowed(ThreatStatus oldState, ThreatStatus newState) {
		// && binds tighter than ||, so the only refused move is into SUSPICIOUS from MISSING or
		// STOLEN. For example, NORMAL to SUSPICIOUS and STOLEN to NORMAL both pass.
		return newState != ThreatStatus.SUSPICIOUS || oldState != ThreatStatus.MISSING && oldState != ThreatStatus.STOLEN;
	}
	
	public final ThreatStatus getCurrentState(){
		return SettingsAccess2.getValue(UpgradeSettings.stateKey);
	}
	
	public final StateReason getCurrentReason(){
		return SettingsAccess2.getValue(UpgradeSettings.reasonKey);
	}
	
    @Handler(
        declaredIn = SettingsKeys7.class,
        key = "${877}"
    )
	public void onNormalRequested(){
		// The work is posted to the main thread, so this method returns before the state is
		// updated.
		MainThreadExecutor.getInstance().postTask(new Task() {
			
			@Override
			public void run() {
				EventBus3.execute(SettingsDefinitions2.thirdStringSetting);
				updateState(ThreatStatus.NORMAL, StateReason.NONE);
			}
		});
	}

    @Handler(
        declaredIn = SettingsKeys7.class,
        key = "${878}"
    )
	public void onSuspiciousRequested(StateReason reason){
		updateState(ThreatStatus.SUSPICIOUS, reason);
		EventBus3.postWithParams(SettingsDefinitions2.deviceStateSetting, reason);
	}
	
	public final void setState(ThreatStatus newState){
		ThreatStatus currentState = getCurrentState();
		// Only a change of state is handled here. The reason comes from the switch below, not from
		// the caller, and a state outside the four cases stores no reason.
		if(newState != currentState){
			if(isTransitionAllowed(currentState,newState)){

				storeState(newState);

				switch(newState){

					case STOLEN:
						storeReason(StateReason.PORTAL_REQUEST);
						EventBus3.post(SettingsDefinitions2.fifthStringSetting);
						break;
					case MISSING:
						storeReason(StateReason.PORTAL_REQUEST);
						EventBus3.post(SettingsDefinitions2.fourthStringSetting);
						break;
					case SUSPICIOUS:
						StateReason reasonForSuspicion = StateReason.PORTAL_REQUEST;
						storeReason(reasonForSuspicion);
						EventBus3.postWithParams(SettingsDefinitions2.deviceStateSetting, reasonForSuspicion);
						break;
					case NORMAL:
						EventBus3.execute(SettingsDefinitions2.thirdStringSetting);
						storeReason(StateReason.NONE);
						
						break;
				}
			}
		}
	}
	
	
	public final void publishStateEvent(ThreatStatus newState, StateReason stateReason){
		AntiTheftStatusReport eventData = new AntiTheftStatusReport(null, newState, stateReason, SettingsAccess2.getValue(AppSettings2.ecpConfigAntitheftSpecificSequenceId).longValue());
		EventBus3.createTaskWithParams(EventKeys.stateChanged, eventData);
	}
	
	public final void storeState(ThreatStatus newState){
		SettingsAccess2.putValue(UpgradeSettings.stateKey, newState);
	}
	
	public final void storeReason(StateReason newReason){
		SettingsAccess2.putValue(UpgradeSettings.reasonKey, newReason);
	}
	
	public final void updateState(ThreatStatus newState, StateReason stateReason){
		ThreatStatus currentState = getCurrentState();
		// Unlike setState, a new reason alone is enough to act, for example a new reason while the
		// state is already SUSPICIOUS.
		if(newState != currentState || stateReason != getCurrentReason()){
			if(isTransitionAllowed(currentState, newState)){
				storeState(newState);
				storeReason(stateReason);
				publishStateEvent(newState, stateReason);
			}
		}
	}
	
}
