package unnamed;

import androidx.annotation.Nullable;
import com.google.android.gms.common.Feature;

/**
 * Abstract filter rule.
 */
public abstract class AbstractFilterRule extends ServiceCallbackBase {

	/**
	 * Constructor.
	 *
	 * @param filterId Filter id.
	 */
	public AbstractFilterRule(int filterId) {
		// The filter id is passed unchanged to the base class; subclasses supply both the
		// acceptance test and the child filters.
		super(filterId);
	}

	/**
	 * Determines if given result is acceptable by this rule.
	 * 
	 * @param result
	 *            Result to be checked.
	 * @return {@code true} if result is acceptable, {@code false} otherwise.
	 */
	abstract public boolean accepts(ApiRequest.ApiRequestResult<?> result);

	/**
	 * Gets child filters for given result.
	 *
	 * @param result
	 *            Result to be filtered by this rule.
	 * @return Child filters, may be {@code null}.
	 */
	@Nullable
	abstract public Feature[] getChildFilters(ApiRequest.ApiRequestResult<?> result);

}
