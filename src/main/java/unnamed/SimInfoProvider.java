/*
 * Answers telephony questions through the system TelephonyManager and ConnectivityManager: SIM
 * state, roaming, airplane mode, voice and mobile data, operator and subscriber ids. Most queries
 * catch any Throwable, log it and return a neutral default such as false, an empty string, null or
 * UNKNOWN. The subscriber-id methods instead throw WifiException when READ_PHONE_STATE is not
 * granted. The subscriber id comes from TelephonyManager first and from the getprop dump second,
 * and can be hashed into a Base64 token. A SIM check is computed lazily and cached.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.nio.ByteBuffer;

/**
 *
 * Предоставление информации о симкарте устройства.
 * 
 *
 */
public class SimInfoProvider extends BaseDetector implements SessionCallbacks {
	
	public static enum SimState {
		
		/**
		 * Не вставлена.
		 */
		ABSENT,
		
		/**
		 * Не определена.
		 */
		UNKNOWN,
		
		/**
		 * Готова к работе.
		 */
		READY,
		
		/**
		 * Заблокирована.
		 */
		LOCKED,
	}
	
	/**
	 * Holds the last successful hasTelephonyFeature answer and is shared by all instances; it is
	 * null until the first success.
	 */
	public static Boolean telephonyFeatureCache = null;
	
	/**
	 * Lazily computed SIM check, read only through isSimStateCheckPassed.
	 */
	public LazyCachedValue<Boolean> cachedSimCheck = new LazyCachedValue<Boolean>(AppSettings2.deviceIsSimRemovable) {
		
		@Override
		public Boolean fetchValue() throws WifiException {
			// Without READ_PHONE_STATE the fetch throws instead of returning a result.
			if (!PermissionUtils.arePermissionsGranted(Manifest.permission.READ_PHONE_STATE)) {
				throw new WifiException();
			}
			
			boolean result = true;
			TelephonyManager manager;
			try {
				manager = telephonyManagerOf(SimInfoProvider.this);
				// A missing TelephonyManager, a blank device id, or any error while reading them
				// fails the check.
				if (manager == null || StringUtils2.isBlank(manager.getDeviceId())) {
					return false;
				}
			}
			catch (Throwable th) {
				Logger3.error(getClass(), "${1206}", th);
				return false;
			}
			
			try {
				// Only CDMA phones are checked further. An IMSI starting with 310 to 316, e.g.
				// "3114801234", gives false, while an empty IMSI or one starting "250" keeps true.
				// An exception here is logged and leaves the result true.
				if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
					String mcc = getImsi();
					if (!mcc.equals("") && (mcc.startsWith("310") || mcc.startsWith("311") || 
							mcc.startsWith("312") || mcc.startsWith("313") || mcc.startsWith("314") || 
							mcc.startsWith("315") || mcc.startsWith("316"))) {
						result = false;
					}
				}
			}
			catch (Throwable th) {
				Logger3.error(getClass(), "${1206}", th);
			}
			
			return result;
		}
	};
	
	/**
	 * Lets the anonymous LazyCachedValue subclass reach this instance's TelephonyManager.
	 */
	public static TelephonyManager telephonyManagerOf(SimInfoProvider instance) {
		return instance.getTelephonyManager();
	}
	
	/**
	 * Проверяет состояние авиарежима.
	 * 
	 * @return Признак включённого авиарежима
	 */
	@SuppressWarnings("deprecation")
	public boolean isAirplaneModeOn() {
		boolean result = false;
		try {
			// The default 0 makes a missing setting count as off, and any nonzero value counts as
			// on.
			result = Settings.System.getInt(getApplicationContext().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;
		}
		catch (Throwable th) {
			Logger3.error(SimInfoProvider.class, "${1213}", th);
		}
		
		return result;
	}
	
	/**
	 * Позволяет понять, может ли приложение пользоваться связью в роуминге.
	 * 
	 * @return true, если устройство в роуминге и связь доступна
	 */
	public boolean isNetworkUsable() {
		boolean result = false;
		try {
			TelephonyManager tm = getTelephonyManager();
			if (tm != null) {
				// The result is true only while roaming, when the mobile network is connected or
				// connecting or EventBus reports a connection.
				if (isRoaming()) {
					if (isNetworkConnected() || EventBus.isConnected()) {
						result = true;
					}
				}
			}
		}
		catch (Throwable th) {
			Logger3.error(SimInfoProvider.class, "${1221}", th);
		}
		
		return result;
	}
	
	/**
	 * Определяет, подключена ли мобильная сеть.
	 * 
	 * @return true, если подключение к сети уже имеется, или выполняется
	 */
	public boolean isNetworkConnected() {
		NetworkInfo ni = null;
		try {
			ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		}
		catch (Throwable th) {
			Logger3.error(SimInfoProvider.class, "${1222}", th);
		}
		
		return ni != null && ni.isConnectedOrConnecting();
	}
	
	/**
	 * Определяет, поддерживает ли устройство голосовой канал связи.
	 * 
	 * @return true, если поддерживается голосовой канал
	 */
	public boolean hasVoiceService() {
		boolean result = false;
		try {
			TelephonyManager tm = getTelephonyManager();
			// Any phone type except PHONE_TYPE_NONE, such as GSM or CDMA, counts as voice capable.
			if (tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE) {
				result = true;
			}
		}
		catch (Throwable th) {
			Logger3.error(SimInfoProvider.class, "${1208}", th);
		}
		
		return result;
	}
	
	/**
	 * 
	 * Возвращает закэшированный результат проверки сим-карты.
	 * 
	 * @return Результат проверки; на Android 10 и выше всегда false
	 */
	public boolean isSimStateCheckPassed() {
		// On API 29 (Q) and above the cache is never consulted; below it, getValueSafe gets false
		// as its fallback.
		return AndroidVersion.isAtLeast(Build.VERSION_CODES.Q) ? false : 
			cachedSimCheck.getValueSafe(Boolean.FALSE);
	}
	
	/**
	 * Определяет, находится ли устройство в роуминге.
	 * 
	 * @return true, если устройство находится за пределами домашней сети
	 */
	public boolean isRoaming() {
		boolean result = false;
		try {
			TelephonyManager tm = getTelephonyManager();
			if (tm == null) {
				return false;
			}
			
			result = tm.isNetworkRoaming();
			// For GSM the roaming flag is cleared when the SIM and network countries match. For
			// example, SIM "ru" on network "ru" is not roaming, while an empty SIM country keeps
			// the flag as reported.
			if (result && tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) {
				if (!tm.getSimCountryIso().equals("") && tm.getSimCountryIso().equals(tm.getNetworkCountryIso())) {
					result = false;
				}
			}
		}
		catch (Throwable th) {
			Logger3.error(SimInfoProvider.class, "${1220}", th);
		}
		
		return result;
	}
	
	/**
	 * Определяет, вставлена ли сим-карта.
	 * 
	 * @return true, если сим-карта готова
	 */
	public boolean isSimReady() {
		return SimState.READY.equals(getSimState());
	}
	
	/**
	 * Возвращает признак поддержки телефонии на устройстве.
	 * 
	 * @return true, если телефония поддерживается
	 */
	public boolean hasTelephonyFeature() {
		boolean result;
		try {
			result = getApplicationContext().getPackageManager().
					hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
			
			telephonyFeatureCache = result;
		}
		catch (Throwable th) {
			// When the lookup throws, a value stored by an earlier success is reused; only without
			// one is the error logged and false returned.
			if (telephonyFeatureCache != null) {
				result = telephonyFeatureCache;
			} else {
				Logger3.error(SimInfoProvider.class, "${1207}", th);
				result = false;
			}
		}
		
		return result;
	}
	
	/**
	 * Возвращает код страны сим-карты.
	 * 
	 * @return Код страны
	 */
	public String getSimCountryIso() {
		String result = "";
		try {
			TelephonyManager tm = getTelephonyManager();
			if (tm != null) {
				result = tm.getSimCountryIso();
			}
		}
		catch (Throwable th) {
			Logger3.error(SimInfoProvider.class, "${1216}", th);
		}
		
        return result;
	}
	
	/**
	 * Возвращает идентификационный номер владельца сим-карты.
	 * 
	 * @return Идентификационный номер
	 */
	public String getImsi() throws WifiException {
		// The permission check in getSubscriberId runs first, so WifiException propagates before
		// the getprop fallback. That fallback is used only when the id is null.
		String result = getSubscriberId();
		if (result == null) {
			result = getImsiFromProps();
		}
		
		return result != null ? result : "";
	}
	
	/**
	 * Возвращает закодированный идентификационный номер владельца сим-карты.
	 * 
	 * @return Закодированный идентификационный номер
	 */
	public String getEncodedImsi() {
		// On Android 10 and above, or without permission, the empty string goes to
		// encodeSubscriberId, which substitutes its default.
		return encodeSubscriberId(getImsiOrEmpty());
	}
	
	public String getImsiFromProps() {
		String result = null;
		try {
			String response = ComponentLocator.getComponent(AndroidVersion.class).runCommand("getprop");
			if (response != null) {
				String[] lines = response.split("\n");
				for (int i = 0; i < lines.length; i++) {
					if (lines[i].contains("[ril.IMSI]")) {
						// Drops the first 11 characters and all brackets, so "[ril.IMSI]:
						// [123456789012345]" becomes "123456789012345".
						result = lines[i].substring(11).replace("[", "").replace("]", "").trim();
						break;
					}
				}
			}
		}
		catch (Throwable th) {
			Logger3.error(SimInfoProvider.class, "${1212}", th);
		}
		
		String aligned = "000000000000000";
		if (aligned.equals(result)) {
			result = null;
		}
		
		return result;
	}
	
	public final String getSubscriberId() throws WifiException {
		// Checked before TelephonyManager is touched, so callers without the permission get an
		// exception rather than a null id.
		if (!PermissionUtils.arePermissionsGranted(Manifest.permission.READ_PHONE_STATE)) {
			throw new WifiException();
		}
		
		String subscriberId = null;
		try {
			TelephonyManager tm = getTelephonyManager();
			if (tm != null) {
				subscriberId = tm.getSubscriberId();
			}
		}
		catch (Throwable th) {
			Logger3.error(SimInfoProvider.class, "${1211}", th);
		}
		
		return subscriberId;
	}
	
	public String getNetworkOperator() {
		String result = null;
		try {
			TelephonyManager tm = getTelephonyManager();
			if (tm != null) {
				result = tm.getNetworkOperator();
			}
		}
		catch (Throwable th) {
			Logger3.error(SimInfoProvider.class, "${1219}", th);
		}
		
		return result;
	}
	
	public String getNetworkOperatorName() {
		String result = "";
		try {
			TelephonyManager tm = getTelephonyManager();
			if (tm != null) {
				result = tm.getNetworkOperatorName();
			}
		}
		catch (Throwable th) {
			Logger3.error(SimInfoProvider.class, "${1214}", th);
		}
		
		return result;
	}
	
	/**
	 * Определяет текущий статус сим-карты.
	 * 
	 * @return Текущий статус сим-карты
	 */
	public SimState getSimState() {
		SimState state = SimState.UNKNOWN;
		try {
			TelephonyManager tm = getTelephonyManager();
			if (tm != null) {
				int response = tm.getSimState();
				// PIN and PUK required both map to LOCKED. Any other state value stays UNKNOWN.
				if (response == TelephonyManager.SIM_STATE_ABSENT) {
					state = SimState.ABSENT;
				} else if (response == TelephonyManager.SIM_STATE_PIN_REQUIRED || 
						response == TelephonyManager.SIM_STATE_PUK_REQUIRED) {
					state = SimState.LOCKED;
				} else if (response == TelephonyManager.SIM_STATE_READY) {
					state = SimState.READY;
				}
			}
		}
		catch (Throwable th) {
			Logger3.error(SimInfoProvider.class, "${1210}", th);
		}
		
		return state;
	}
	
	public String getImsiOrEmpty() {
		String result = null;
		// On Android 10 and above the id is never read, and a missing permission is swallowed, so
		// both cases return "".
		if (!AndroidVersion.isAtLeast(Build.VERSION_CODES.Q)) {
			try {
				result = getImsi();
			}
			catch (WifiException e) {
				// нет разрешения READ_PHONE_STATE
			}
		}
		
		return result != null ? result : "";
	}
	
	public final TelephonyManager getTelephonyManager() {
		return (TelephonyManager)getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	/**
	 * Builds a token from the first six characters of the id followed by the CipherUtil.sha1Digest
	 * bytes, Base64 encoded without line breaks. A blank id is replaced by the fixed fallback
	 * string first.
	 */
	public static String encodeSubscriberId(String subscriberId) {
		String copy = null;
		if (!StringUtils2.isBlank(subscriberId)) {
			copy = subscriberId;
		} else {
			copy = "000000000000000";
		}
		
		byte[] oid = CipherUtil.sha1Digest(copy);
		ByteBuffer buffer = ByteBuffer.allocate(oid.length + 6);
		
		buffer.put(copy.substring(0, 6).getBytes());
		buffer.put(oid);
		
		return Base64.encodeToString(buffer.array(), Base64.NO_WRAP);
	}
}
