package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;

public class FileCleanup
{
	public static String getSubdirPath(Context context, String subdir)
	{
		// When getFilesDir returns null, the path is built from the package name under /data/data.
		File files = context.getFilesDir();
		if (files == null)
		{
			return StringUtils2.format("/data/data/%s/%s/", context.getPackageName(), subdir);
		}
		else
		{
			// The subdirectory is resolved next to the files directory. For example,
			// "/data/user/0/pkg/files" with "databases" gives "/data/user/0/pkg/databases/".
			return new File(files.getAbsoluteFile().getParentFile(), subdir).getAbsolutePath() + File.separator;
		}
	}

	public static String getFilesDirPath(Context context)
	{
		File files = context.getFilesDir();
		if (files == null)
		{
			return StringUtils2.format("/data/data/%s/files/", context.getPackageName());
		}
		else
		{
			return files.getAbsolutePath() + File.separator;
		}
	}

	public static void deleteUserFiles(Context context)
	{
		FilenameFilter filter = new FilenameFilter()
		{
			public final boolean isEmailDatName(String name)
			{
				// Matches names starting with "em" and ending with ".dat", names starting with
				// "update" or "cl", and names ending with ".lock".
				return name.startsWith("em") && name.endsWith(".dat");
			}

			@Override
			public boolean accept(File dir, String name)
			{
				return isEmailDatName(name) || isUpdateOrClName(name) || isLockName(name);
			}

			public final boolean isLockName(String name)
			{
				return name.endsWith(".lock");
			}

			public final boolean isUpdateOrClName(String name)
			{
				return name.startsWith("update") || name.startsWith("cl");
			}
		};

		// Only the top-level entries of the files directory are filtered.
		File userFilesDir = new File(getFilesDirPath(context));
		deleteFiles(userFilesDir.listFiles(filter));
	}

	public static void deleteTempFiles(String tempDir)
	{
		// tempDir is concatenated as given, so it must already end with a separator.
		File tempFilesDir = new File(tempDir + "tmp_android");
		deleteFiles(tempFilesDir.listFiles());
	}

	public static void clearAppData(Context context)
	{
		// Clears everything under files, databases and shared_prefs, with no filter.
		File filesDir = new File(getFilesDirPath(context));
		deleteFiles(filesDir.listFiles());

		File databasesDir = new File(getSubdirPath(context, "databases"));
		deleteFiles(databasesDir.listFiles());

		File sharedPreferencesDir = new File(getSubdirPath(context, "shared_prefs"));
		deleteFiles(sharedPreferencesDir.listFiles());
	}

	public static void deleteFiles(File[] files)
	{
		// listFiles returns null for a missing directory or an I/O error; in that case nothing is
		// deleted.
		if (files != null)
		{
			for (File file : files)
			{
				FileUtils.deleteRecursively(file);
			}
		}
	}
}
