/*
 * Exception whose message is either a given string or text built from a mixed argument list;
 * getMessage returns that stored text rather than the superclass message.
 */
package com.quanorix.exceptions;

import com.quanorix.framework.proguard.KeepName;

@KeepName
public class NativeCodeException extends Exception {
	public String message = "";

	public NativeCodeException(String message) {
		super(message);
		this.message = message;
	}

	@Override
	public String getMessage() {
		return message;
	}

	/**
	 * Each argument is appended with a trailing space: array arguments are flattened one level,
	 * nulls become NULL and Throwable arguments are dropped. For example, ("read", 3, null) gives
	 * "read 3 NULL ". A null argument array leaves the message empty.
	 */
	public NativeCodeException(Object... parameters) {
		super();
		if (null != parameters) {
			StringBuilder semerund = new StringBuilder();
			for (Object parameter : parameters) {
				if (parameter instanceof Object[]) {
					for (Object ploda : (Object[]) parameter) {
						semerund.append(((ploda != null) ? ploda.toString() : "NULL")).append(" ");
					}
				}
				else if (parameter instanceof CharSequence) {
					semerund.append(parameter).append(" ");
				}
				else if (parameter instanceof Throwable) {
					continue;
				}
				else {
					semerund.append(((parameter != null) ? parameter.toString() : "NULL")).append(" ");
				}
			}
			message = semerund.toString();
		}
	}
}
