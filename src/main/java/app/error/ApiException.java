/*
 * Checked exception carrying a non-empty message and an integer error code.
 */
package app.error;

import com.google.android.gms.common.internal.Preconditions;

public final class ApiException extends Exception {
	public final int errorCode;

	public ApiException(String str, int i) {
		super(Preconditions.checkNotEmpty(str, "Provided message must not be empty."));
		this.errorCode = i;
	}

	public ApiException(String str, Exception exc) {
		super(Preconditions.checkNotEmpty(str, "Provided message must not be empty."), exc);
		// Wrapping another exception always records code 13. Both constructors reject a null or
		// empty message through Preconditions.checkNotEmpty.
		this.errorCode = 13;
	}
}
