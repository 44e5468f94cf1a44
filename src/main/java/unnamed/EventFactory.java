/*
 * Static factory over several constructors: it wraps an ActionExecutor in an ActionHandler, builds
 * DefaultRecord instances with or without an AnalyticsEvent, and makes page-open requests.
 */
package unnamed;

public class EventFactory {
	// Touches OpenPageRequest's static fields so the class is initialized early.
	static {
		int flagOne = OpenPageRequest.FLAG_ONE;
		int flagTwo = OpenPageRequest.FLAG_TWO;
	}

	public static <T> ActionHandler<T> wrap(ActionExecutor<T> action) {
		return new ActionHandler<T>(action);
	}

	public static Record create() {
		return new DefaultRecord();
	}

	public static Record create(AnalyticsEvent event) {
		return new DefaultRecord(event);
	}

	public static <T extends WizardPage> OpenPageRequest<T> create(Class<T> pageClass, int result) {
		return new OpenPageRequest<T>(pageClass, result);

	}

}
