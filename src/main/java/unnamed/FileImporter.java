/*
 * Copies a file picked by URI into the app cache and converts settings to and from JSON.
 * copyToCache opens a stream with openContentStream or openFileStream depending on the scheme,
 * names the copy from queryDisplayName or the file path, and falls back to createSettingsFileName
 * when no usable name remains. buildSettingsJson writes a fixed configuration header with one
 * object per category, and filterSettings hands incoming JSON to SettingsJsonParser. Failures are
 * swallowed and show up as a null path, an empty name or a null stream.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.quanorix.commoncore.core.settings.SettingsCategories;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONStringer;

public class FileImporter {
    /**
     * Returns the full path of the cached copy, or null when the URI is null, its scheme is
     * neither "content" nor "file" (compared case-sensitively), no stream opens, the target cannot
     * be created or copyStream reports failure. Both streams are closed in finally whenever they
     * were opened.
     */
    public static String copyToCache(Uri uri) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        String targetFile = null;
        String fileName = "";
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme != null) {
                if (scheme.equals("content")) {
                    inputStream = openContentStream(uri);
                    fileName = queryDisplayName(uri);
                } else if (scheme.equals("file")) {
                    inputStream = openFileStream(uri);
                    fileName = new File(uri.getPath()).getName();
                }
            }
        }
        if (inputStream != null) {
            if (fileName != null) {
                // Keeps only the last path segment, so "docs/conf.json" becomes "conf.json" and
                // the copy lands directly in the cache directory.
                fileName = new File(fileName).getName();
            }
            // A blank name, "." or ".." names no file of its own in the cache directory, so a
            // timestamped name is used instead.
            if (StringUtils2.isBlank(fileName) || fileName.equals(".") || fileName.equals("..")) {
                fileName = createSettingsFileName();
            }
            try {
                StoragePathProvider storagePathProvider = ServiceLocator2.getModule(StoragePathProvider.class);
                String targetPath = storagePathProvider.getCachePath() + File.separator + fileName;
                // FileOutputStream truncates an existing file of the same name, so a second import
                // with that name replaces the first.
                fileOutputStream = new FileOutputStream(targetPath);
                if (AndroidVersion.copyStream(inputStream, fileOutputStream)) {
                    targetFile = targetPath;
                }
            } catch (FileNotFoundException e) {
                // ignore and return targetFile=null
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        // nothing to do
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        // nothing to do
                    }
                }
            }
        }
        return targetFile;
    }

    /**
     * Produces
     * {"configuration":{"format":"1","path":"eesa","version_major":"1",...,"data":{<category
     * name>:{"settings":{...}}}}}, with CountHolder entries written by JsonHelper.writeJsonList,
     * ObjectSettingType entries by JsonHelper.toJson and all other values as strings.
     */
    public static String buildSettingsJson(List<SettingsCategoryGroup> categories) {
        JSONStringer writer = new JSONStringer();
        try {
            writer.object()
                    .key("configuration")
                    .object()
                    .key("format").value("1").key("path").value("eesa").key("version_major").value("1").key("version_minor").value("1").key("version_build").value("1")
                    .key("data").object();
            for (SettingsCategoryGroup category : categories) {
                writer.key(category.getCategory().getName()).object()
                        .key("settings").object();
                for (SettingsEntry entry : category.getItems()) {
                    if (CountHolder.class.isAssignableFrom(entry.getType())) {
                        JsonHelper.writeJsonList(entry.getKey(), writer, (List<CountHolder>) entry.getValue());
                    } else if (ObjectSettingType.class.isAssignableFrom(entry.getType())) {
                        writer.key(entry.getKey());
                        JsonHelper.toJson(writer, (ObjectSettingType) entry.getValue(), entry.getType());
                    } else if (!(CountHolder.class.isAssignableFrom(entry.getType()) || ObjectSettingType.class.isAssignableFrom(entry.getType()))) {
                        String valueString;
                        Object value = entry.getValue();
                        if (value instanceof Boolean) {
                            // Booleans become "1" or "0" and anything else its toString, so true,
                            // 5 and "abc" are written as "1", "5" and "abc".
                            valueString = ((Boolean) value) ? "1" : "0";
                        } else {
                            valueString = entry.getValue().toString();
                        }
                        writer.key(entry.getKey()).value(valueString);
                    }
                }
                writer.endObject()
                        .endObject();
            }
            // Closes data, configuration and the outer object in that order, matching the three
            // objects opened above.
            writer.endObject().endObject().endObject();
        } catch (Exception e) {
            // return what we got
        }
        return writer.toString();
    }

    /**
     * Dynamically generated new settings file name
     *
     * @return String
     */
    public static String createSettingsFileName() {
        // Gives the literal prefix settings_ followed by year, month, day, 24-hour hour and minute
        // in the default time zone, with no extension; two calls in the same minute return the
        // same name.
        return new SimpleDateFormat("'settings_'yyyy-MM-dd-HH-mm").format(new Date(System.currentTimeMillis()));
    }


    /**
     * Returns null on any exception; the caller owns the returned stream and must close it.
     */
    public static InputStream openContentStream(Uri uri) {
        InputStream inputStream = null;
        try {
            ContentResolver contentResolver = ServiceLocator2.getContext().getContentResolver();
            inputStream = contentResolver.openInputStream(uri);
        } catch (Exception e) {
            // return null if cannot open stream
        }
        return inputStream;
    }

    public static InputStream openFileStream(Uri uri) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(uri.getPath());
        } catch (FileNotFoundException e) {
            // return null if file cannot be used
        }
        return inputStream;
    }


    /**
     * Reads only the DISPLAY_NAME column of the first row; the result stays "" when no cursor
     * comes back, the column is absent or a call throws, for example getString on an empty cursor
     * where moveToFirst found no row.
     */
    public static String queryDisplayName(Uri uri) {
        String fileName = "";
        try {
            ContentResolver contentResolver = ServiceLocator2.getContext().getContentResolver();
            Cursor cursor = contentResolver.query(uri, new String[]{
                    OpenableColumns.DISPLAY_NAME
            }, null, null, null);
            if (cursor != null) {
                try {
                    cursor.moveToFirst();
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (nameIndex >= 0) {
                        fileName = cursor.getString(nameIndex);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // return empty fileName if DISPLAY_NAME cannot be retrieved
        }
        return fileName;
    }

    /**
     * Creates a new SettingsJsonParser per call and returns what parsePolicy yields for the JSON
     * against the supported categories.
     */
    public static Map<Preference<?>, Object> filterSettings(Map<SettingsCategories, Map<String, Preference<?>>> supportedCategories, String json
    ) {
        SettingsJsonParser parser = new SettingsJsonParser();
        return parser.parsePolicy(json, supportedCategories);
    }
}
