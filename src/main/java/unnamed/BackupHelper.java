/*
 * Builds, saves and reads settings backups. buildBackupJson walks every preference from a new
 * ServiceRegistry and serialises each through appendJsonItem into a separate data object. It
 * encodes that object's text with NativeCommands.encodeBase64Utf16 and wraps it with a
 * configuration header that carries the format and a timestamp. saveBackupFile copies an incoming
 * stream into the cache folder under a date-stamped name and returns its file Uri. readUriText
 * reads a content or file Uri back as text, capped at 1 MiB. Failures are swallowed and show up as
 * null results.
 */
package unnamed;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONStringer;

public class BackupHelper
{
	public static void appendJsonItem( JSONStringer stringer, Preference<?> preference ) throws JSONException
	{
		// Three branches by preference type: count holders become a JSON list, object settings
		// become nested JSON under their key, and anything else is written as a string value.
		if ( CountHolder.class.isAssignableFrom( preference.getType() ) ) {
			JsonHelper.writeJsonList( preference.getKey(), stringer, SettingsAccess2.getValues( ( Preference<CountHolder> ) preference ) );
		}
		else if ( ObjectSettingType.class.isAssignableFrom( preference.getType() ) ) {
			stringer.key( preference.getKey() );
			JsonHelper.toJson( stringer, ( ObjectSettingType ) SettingsAccess2.getValue( preference ), ( Class<ObjectSettingType> ) preference.getType() );
		}
		else if ( !CountHolder.class.isAssignableFrom( preference.getType() )
				  && !ObjectSettingType.class.isAssignableFrom( preference.getType() ) ) {
			Object settingValue = SettingsAccess2.getValue( preference );
			// Scalars in this branch are stored only as strings: null becomes an empty string and
			// booleans become "1" or "0". Everything else uses toString, so an Integer 42 is
			// written as "42".
			if ( settingValue == null ) {
				settingValue = "";
			}
			else if ( settingValue instanceof Boolean ) {
				settingValue = ( Boolean ) settingValue ? "1" : "0";
			}
			else {
				settingValue = settingValue.toString();
			}

			stringer.key( preference.getKey() )
					.value( ( String ) settingValue );
		}

	}

	public static String buildBackupJson()
	{
		final JSONStringer resultString = new JSONStringer();
		try {
			resultString.object()
					.key( "configuration" )
					.object()
					.key( "format" )
					.value( "1" )
					.key( "date" )
					.value( Clock.currentTime() );

			// Data is collected in its own stringer so its finished text can be encoded and stored
			// as one string value.
			JSONStringer dataSection = new JSONStringer().object();

			for ( Preference setting : new ServiceRegistry().getAll().values() ) {
				appendJsonItem( dataSection, setting );
			}

			dataSection.endObject();

			String encodedData = NativeCommands.encodeBase64Utf16( dataSection.toString() );

			// The "data" key is written inside the still-open configuration object; the two
			// endObject calls then close configuration and the root.
			resultString.key( "data" ).value( encodedData ).endObject().endObject();
		}
		catch ( Exception ex ) {
			// Any failure, including a JSONException, is logged and execution falls through to
			// return whatever the stringer holds.
			Logger3.error( BackupHelper.class, "${485}", ex );
		}

		return resultString.toString();
	}

	public static boolean isStreamSmallEnough( InputStream inputStream ) throws IOException
	{
		// available() only estimates the bytes readable without blocking, so the 1048576-byte (1
		// MiB) limit checks that estimate and not the full length. A null stream yields false.
		return inputStream != null && inputStream.available() < 1048576;
	}

	public static Uri saveBackupFile( InputStream inputStream )
	{
		Uri resultUri = null;
		FileOutputStream fileOutputStream = null;

		if ( inputStream != null ) {
			try {
				// The name carries only the date, so a second backup saved on the same day
				// overwrites the first.
				String backupFileName = ServiceLocator2.getModule( StoragePathProvider.class ).getCachePath() + File.separator + createBackupDateTag() + ".emsbackup";
				fileOutputStream = new FileOutputStream( backupFileName );
				// The Uri is returned only when copyStream reports success; otherwise null is
				// returned and the written file stays in the cache.
				if ( AndroidVersion.copyStream( inputStream, fileOutputStream ) ) {
					resultUri = Uri.fromFile( new File( backupFileName ) );
				}
			}
			catch ( FileNotFoundException ex ) {
			}
			finally {
				// Both streams are closed here whatever happened, so the caller's input stream is
				// consumed and closed by this method.
				try {
					inputStream.close();
				}
				catch ( IOException closeException ) {
				}

				if ( fileOutputStream != null ) {
					try {
						fileOutputStream.close();
					}
					catch ( IOException closeException ) {
					}
				}
			}
		}

		return resultUri;
	}

	public static String buildBackupFileName( String prefix, String dateTag )
	{
		return prefix + dateTag + ".emsbackup";
	}

	public static String createBackupDateTag()
	{
		// The quoted text in the pattern is a literal prefix. It is followed by the zero-padded
		// year-month-day date, formatted in the default locale and time zone.
		SimpleDateFormat dateFormat = new SimpleDateFormat( "'Eset_'yyyy-MM-dd" );
		Date currentDate = new Date( Clock.currentTime() );
		return dateFormat.format( currentDate );
	}

	public static String getExportFolder()
	{
		String exportPath = null;
		StoragePathProvider pathProvider = ServiceLocator2.getModule( StoragePathProvider.class );

		// Without external storage the result is null, so callers must handle null. Otherwise the
		// path ends with a separator.
		if ( pathProvider.hasExternalStorage() ) {
			exportPath = pathProvider.getStoragePath( "export" ) + File.separator;
		}

		return exportPath;
	}

	public static String readUriText( Uri uri )
	{
		String resultText = null;
		InputStream inputStream = null;

		try {
			if ( uri != null ) {
				String scheme = uri.getScheme();
				if ( scheme != null ) {
					// Only the content and file schemes open a stream. Any other or missing scheme
					// leaves it null, so isStreamSmallEnough returns false and null is returned.
					if ( scheme.equals( "content" ) ) {
						inputStream = ServiceLocator2.getContext().getContentResolver().openInputStream( uri );
					}
					else if ( scheme.equals( "file" ) ) {
						inputStream = new FileInputStream( uri.getPath() );
					}
				}
			}

			// Streams at or above the limit also yield null rather than truncated text.
			if ( isStreamSmallEnough( inputStream ) ) {
				resultText = FileUtils2.readStream( inputStream );
			}
		}
		catch ( Exception ex ) {
		}
		finally {
			if ( inputStream != null ) {
				try {
					inputStream.close();
				}
				catch ( IOException closeException ) {
				}
			}
		}

		return resultText;
	}
}
