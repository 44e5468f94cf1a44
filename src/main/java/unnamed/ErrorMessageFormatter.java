/*
 * Builds the description line for one scan level. A disabled level gets a fixed not-available
 * text. Otherwise the level label is joined with a detail, which comes from the last result or,
 * when the result shows no fault, from the level value.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public class ErrorMessageFormatter {
	public static String formatError(LevelEntry levelEntry, PeriodicEvent result) {
		if (!levelEntry.isEnabled()) {
			return ResourceHelper.getString2(R.string.level_not_available_description);
		}

		if (result == null) {
			// A missing result is treated as the default event, so the checks below need no null
			// test.
			result = PeriodicEvent.DEFAULT;
		}

		boolean available = !StringUtils2.isBlank(levelEntry.getSummary());

		String errorDetail;
		// Order matters: infections outrank an error code, and neither a stopped scan nor an update
		// that found nothing newer is reported as an error.
		if (result.hasInfections()) {
			errorDetail = ResourceHelper.getString2(R.string.on_demand_scan_infected_urls);
		} else if ((!result.isSuccessful()) && (!result.isUpToDate()) && (!result.isStopped())) {
			// The code is printed as four zero-padded hex digits, so 255 becomes 0x00FF.
			errorDetail = StringUtils2.format("%s: 0x%04X", ResourceHelper.getString2(R.string.on_demand_scan_error), result.getErrorCode());
		} else if (levelEntry.getLevel() == 0 && available) {
			errorDetail = ResourceHelper.getString2(R.string.on_demand_scan_not_available_description);
		} else if (levelEntry.getLevel() == 0) {
			errorDetail = ResourceHelper.getString2(R.string.on_demand_scan_never_description);
		} else {
			errorDetail = DateTimeUtils.getDayLabel(levelEntry.getLevel());
		}

		return String.format(ResourceHelper.getString2(R.string.on_demand_scan_error_description), levelEntry.getLabel(), errorDetail);
	}
}
