/*
 * Two strings joined by ";;;" so they can be stored as one string; toString writes that form and
 * parse reads it back.
 */
package unnamed;

import androidx.annotation.NonNull;

public class SeparatedPair {
	private static final String SEPARATOR = ";;;";

	public String first, second;


	public SeparatedPair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public static SeparatedPair parse(String input) {
		// Blank input, or a split that yields anything but two pieces, gives null; for example,
		// "a;;;b;;;c" gives three pieces, and "a;;;" gives one because split drops the trailing
		// empty piece.
		if (!StringUtils2.isBlank(input)) {
			String[] inputArray = input.split(SEPARATOR);
			if (inputArray.length == 2) {
				return new SeparatedPair(inputArray[0], inputArray[1]);
			}
		}
		return null;
	}

	public String getFirst() {
		return first;
	}

	public String getSecond() {
		return second;
	}

	@NonNull
	@Override
	public String toString() {
		return this.getFirst() + SEPARATOR + this.getSecond();
	}
}
