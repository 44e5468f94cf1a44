/*
 * Keeps a device-local configuration file, custom.xml in the app files directory, encrypted with
 * IdGenerator's local key, and falls back to a bundled raw resource decrypted with the bundled
 * key. configType chooses that raw resource, so setConfigType must run before readDefaultXml,
 * ensureCustomXml, syncCustomXml or a fallback in openConfigStream. openConfigStream supplies the
 * stream that loadConfig parses into the settings and defaults objects exposed by the getters.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class CustomConfigStore extends BaseDetector implements CompositeBridge {
    public SettingsCache defaults;
    /**
     * Raw resource id passed to ResourceUtils.openRawResource2; it is 0 until set.
     */
    public int configType;
    public RemoteConfig settings;

    public void setConfigType(int type) {
        configType = type;
    }

    /**
     * Overwrites custom.xml with the UTF-8 bytes of xml, encrypted with the local key. Only an
     * unsupported-encoding error is caught here.
     */
    public final void writeCustomXml(String xml) {
        File file = new File(getConfigDir(), "custom.xml");
        try {
            // A null xml throws NullPointerException here, and this method does not catch it.
            InputStream encryptedInputStream = CipherUtil.createEncryptStream(IdGenerator.getLocalKey(), new ByteArrayInputStream(xml.getBytes("UTF-8")));
            AndroidVersion.writeToFile(file.getAbsolutePath(), encryptedInputStream);
        } catch (UnsupportedEncodingException e) {
            Logger3.log(CustomConfigStore.class, "${526}");
        }
    }

    public void ensureCustomXml() {
        File file = new File(getConfigDir(), "custom.xml");
        if (!file.exists()) {
            // An existing file is left as it is even if it predates the current defaults;
            // syncCustomXml is the method that merges new defaults in.
            writeCustomXml(readDefaultXml());
        }
    }

    public boolean hasCustomXml() {
        File file = new File(getConfigDir(), "custom.xml");
        return file.exists();
    }

    public final String getConfigDir() {
        StoragePathProvider storagePathProvider = ServiceLocator2.getModule(StoragePathProvider.class);
        // Every custom.xml path in this class is resolved under this directory.
        return StoragePathProvider.getFilesDirPath();
    }

    public InputStream openConfigStream() {
        File configFile;
        InputStream resourceInputStream;
        InputStream resultStream = null;
        try {
            configFile = new File(getConfigDir(), "custom.xml");
            // Any failure while opening or decrypting the stored file is caught below and leads to
            // the bundled fallback.
            if (configFile.exists() == true) {
                resultStream = CipherUtil.createDecryptStream(IdGenerator.getLocalKey(), new BufferedInputStream(new FileInputStream(configFile)));
            }
        } catch (Throwable th) {
            Logger3.logException(CustomConfigStore.class, "${527}", th);
        }
        if (resultStream == null) {
            // This fallback is outside the try, so errors from the bundled resource reach the
            // caller.
            resourceInputStream = ResourceUtils.openRawResource2(configType);
            resultStream = CipherUtil.createDecryptStream(IdGenerator.getBundledKey(), resourceInputStream);
        }
        return resultStream;
    }

    public SettingsCache getDefaults() {
        return defaults;
    }

    public RemoteConfig getSettings() {
        return settings;
    }

    public boolean loadConfig(InputStream configInputStream, Class<? extends RemoteConfig> remoteConfigClass, Class<? extends SettingsCache> defaultSettingsClass) {
        boolean result = true;
        // Returns true only for a non-null stream that parses as valid and yields a non-null
        // settings object. defaults may still be null when the result is true.
        if (configInputStream != null) {
            SettingsReader configReader = SettingsReader.fromString(FileUtils2.readStream(configInputStream));
            if (configReader.isInvalid() == false) {
                // Both objects are built through a constructor taking a SettingsReader. They
                // replace earlier values whenever the reader is valid, even if settings then comes
                // out null and the result is false.
                this.settings = ReflectionHelper.newInstance(remoteConfigClass, new Class[]{SettingsReader.class}, new Object[]{configReader});
                this.defaults = ReflectionHelper.newInstance(defaultSettingsClass, new Class[]{SettingsReader.class}, new Object[]{configReader});
                if (this.settings != null) {
                    return result;
                }
            } else {
                Logger3.log(CustomConfigStore.class, "${524}");
            }
        }
        result = false;
        return result;
    }

    // Merges the bundled defaults into the stored custom configuration and saves it back
    public void syncCustomXml() {
        SettingsReader settingsReader = readCustomXml();
        // Nothing happens when custom.xml is missing, cannot be read, or parses as invalid.
        if (settingsReader != null && settingsReader.isInvalid() == false) {
            String defaultXml = readDefaultXml();
            SettingsReader defaultReader = SettingsReader.fromString(defaultXml);
            if (defaultReader.isInvalid() == false) {
                settingsReader.merge(defaultReader);
                String mergedXml = settingsReader.toString();
                // A blank merge result is not written, so this path does not overwrite the file
                // with empty content.
                if (StringUtils2.isBlank(mergedXml) == false) {
                    writeCustomXml(mergedXml);
                }
            }
        }
    }

    @NonNull
    public final String readDefaultXml() {
        InputStream rawIs = ResourceUtils.openRawResource2(configType);
        InputStream decryptedIs = CipherUtil.createDecryptStream(IdGenerator.getBundledKey(), rawIs);
        String defaultXml = FileUtils2.readStream(decryptedIs);
        return defaultXml;
    }

    public final SettingsReader readCustomXml() {
        File customFile = new File(getConfigDir(), "custom.xml");
        if (customFile.exists()) {
            try {
                return SettingsReader.fromStream(CipherUtil.createDecryptStream(IdGenerator.getLocalKey(), new BufferedInputStream(new FileInputStream(customFile))));
            } catch (Exception e) {
                // Any failure is logged, and the method returns null as if the file were absent.
                Logger3.logException(CustomConfigStore.class, "${525}", e);
            }
        }
        return null;
    }

    public void deleteCustomXml() {
        File customFile = new File(getConfigDir(), "custom.xml");
        if (customFile.exists() == true) {
            try {
                // The boolean result of delete is ignored and any throwable is swallowed, so
                // callers cannot tell whether the file is gone.
                customFile.delete();
            } catch (Throwable th) {
            }
        }
    }

}
