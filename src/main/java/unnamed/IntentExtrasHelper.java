package unnamed;

import android.content.Intent;

/**
 * 
 * Помощник для работы со вспомогательными данными в интенте.
 * 
 *
 */
public class IntentExtrasHelper extends ComponentBase {

	/**
	 * Возвращает строковое расширение.
	 * 
	 * @param intent		Интент
	 * @return Значение расширения
	 */
	public String extractString(Intent intent) {
		// Delegates to CallBlocker. The extras are null when the intent carries none.
		return getPresenter(CallBlocker.class).getPhoneNumber(intent.getExtras());
	}

	/**
	 * Возвращает признак значения расширения.
	 * 
	 * @param intent		Интент
	 * @return Признак значения расширения
	 */
	public boolean extractFlag(Intent intent) {
		return getPresenter(CallBlocker.class).isScreeningCall(intent.getExtras());
	}
}
