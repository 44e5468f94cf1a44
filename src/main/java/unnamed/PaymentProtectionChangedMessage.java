/*
 * Named value whose text is a fixed message about a payment protection package change.
 */
package unnamed;

public class PaymentProtectionChangedMessage implements NamedValue2{
	
	@Override
	public String getText() {
		return "Payment Protection Protected Package changed";
	}

}
