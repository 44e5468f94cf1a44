package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.OperationCanceledException;

// Helper class for compatibility purposes
public final class CursorQueries
{
	public static Cursor query(ContentResolver resolver, Uri uri,
						String[] columns, String where, 
						String[] selectionArgs, String sortOrder,
						CancellationController cancela) {
		// From API 16, ContentResolver.query accepts a CancellationSignal, so a cancel can stop a
		// running query.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// Return record with cancellation support
			try {
				// Determine cancellation signal
				CancellationSignal cancelSignal = null;
				if (cancela != null) {
					// On this path the controller must return a real CancellationSignal, or the
					// cast throws ClassCastException.
					cancelSignal = (CancellationSignal) cancela.getCancellationSignal();
				}
				
				return resolver.query(uri, columns, where, selectionArgs, sortOrder, cancelSignal);
			} catch (OperationCanceledException canceled) {
				// Replace with our own type of exception
				throw new OperationCanceled();
			} catch (Exception ex) {
				throw ex;
			}
		} 
		// Otherwise simulate basic cancellation support
		if (cancela != null) {
			// Older releases check cancellation only once, before the query starts. A cancel
			// during the query is not seen.
			cancela.throwIfCancelled();
		}
		
		return resolver.query(uri, columns, where, selectionArgs, sortOrder);
	}
}
