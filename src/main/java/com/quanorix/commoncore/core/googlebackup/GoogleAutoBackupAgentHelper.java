/*
 * After a backup restore finishes, writes a file named upgrade.ems into the app's files directory;
 * any failure while writing it is ignored.
 */
package com.quanorix.commoncore.core.googlebackup;

import android.app.backup.BackupAgentHelper;

import com.quanorix.framework.proguard.KeepName;
import com.quanorix.framework.proguard.NotShrinkable;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes the upgrade file into the files directory after a restore finishes.
 */
@KeepName
@NotShrinkable
public class GoogleAutoBackupAgentHelper extends BackupAgentHelper {

    @Override
    public void onRestoreFinished() {
        super.onRestoreFinished();

        final String filePath =
                getApplicationContext().getFilesDir() + File.separator + "upgrade.ems";
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            // The content is a single space byte, and any existing file is overwritten.
            fos.write(" ".getBytes());
        } catch (Exception e) {
            // Ignore exception
        }
    }
}
