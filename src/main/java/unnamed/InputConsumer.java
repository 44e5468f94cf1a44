package unnamed;

/**
 * Receives a single input value.
 *
 * @param <Input> input to process.
 */
public interface InputConsumer<Input>
{
	/**
	 * Called once per value; the interface sets no rule on null input.
	 */
	void accept(Input input);
}
