/*
 * Declares four configuration keys twice: as plain strings in StringKeys and as typed requests
 * built by newDefaultRequest from the same strings. The second and third keys are deprecated in
 * both forms.
 */
package unnamed;

public class ResourceKeys extends RequestFactory {

	public interface StringKeys {
		String ITEM_FIRST = "${136}";
		@Deprecated
		String ITEM_SECOND = "${137}";
		@Deprecated
		String ITEM_THIRD = "${138}";
		String ITEM_FOURTH = "${139}";
	}

	public static final CommandType<ConfigValue> ITEM_FIRST = newDefaultRequest("${136}");
	@Deprecated
	public static final CommandType<ConfigValue> ITEM_SECOND = newDefaultRequest("${137}");
	@Deprecated
	public static final CommandType<ConfigValue> ITEM_THIRD = newDefaultRequest("${138}");
	public static final CommandType<ConfigValue> ITEM_FOURTH = newDefaultRequest("${139}");
}
