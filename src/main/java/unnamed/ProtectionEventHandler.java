/*
 * Forwards each page path it receives as a task under pagePathKey.
 */
package unnamed;

public class ProtectionEventHandler extends ComponentBase{
	
	public void onEvent(PagePath pagePath) {
		EventBus3.createTaskWithParams(SettingKeys3.pagePathKey, pagePath);
	}
	
}
