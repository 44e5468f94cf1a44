/*
 * Keeps camera photos as JPEG files named by a millisecond timestamp, in front and rear folders
 * under a photos directory in app file storage, and copies or removes them in an external
 * per-account folder. findByKey allocates a new file name from nextTimestamp, and upsert fills
 * that name by copying. listPhotos rebuilds ImageFile entries by parsing file names, and
 * getAllPhotos, clearAll and deleteById build on it. Each directory getter creates a missing
 * folder on every call and returns null on failure, which callers treat as no storage.
 * lastTimestamp is the only shared state and keeps allocated names strictly increasing.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Provides all file operations needed for reading, writing, accessing files in storage.
 */
public class PhotoFileStorage implements TaskStore {
  public long lastTimestamp;

  /**
   * {@inheritDoc}
   *
   * @param images See {@link TaskStore#updateAll}
   */
  @Override
  public void updateAll(@NonNull List<ImageFile> images) {
    for (ImageFile image : images) {
      delete2(image);
    }
  }

  /**
   * {@inheritDoc}
   *
   * @param image See {@link TaskStore#upsert}
   * @return See {@link TaskStore#upsert}
   */
  @NonNull
  @Override
  public ImageFile upsert(@NonNull ImageFile image) {
    // A fresh timestamped file is allocated in the folder for the image's camera facing. If that
    // folder is unavailable, the result is EMPTY and nothing is copied. If the copy fails, the
    // result is also EMPTY. Otherwise the new file, with its new timestamp, is returned.
    ImageFile storedImage = findByKey(image.getCameraFacing());
    if (storedImage != ImageFile.EMPTY && !FileUtils.copy(image.getFile(), storedImage.getFile())) {
      storedImage = ImageFile.EMPTY;
    }

    return storedImage;
  }

  /**
   * {@inheritDoc}
   *
   * @param image See {@link TaskStore#delete2}
   */
  @Override
  public void delete2(@NonNull ImageFile image) {
    // A failed delete is ignored, so a file that stays will be listed again by getAllPhotos.
    File storedFile = image.getFile();
    //noinspection ResultOfMethodCallIgnored
    storedFile.delete();
  }

  @NonNull
  @Override
  public List<ImageFile> getAllPhotos() {
    // Front images come first, then rear. listPhotos builds a new list on each call, so appending
    // here changes nothing stored.
    List<ImageFile> allImages = listPhotos(CameraFacing.FRONT);
    allImages.addAll(listPhotos(CameraFacing.REAR));
    return allImages;
  }

  /**
   * Creates new image file for given camera.
   *
   * @param cameraFacing camera facing of camera that takes photo.
   *
   * @return new image file
   */
  @NonNull
  @Override
  public ImageFile findByKey(CameraFacing cameraFacing) {
    File directory;
    // Any facing other than FRONT, null included, maps to the rear folder.
    if (CameraFacing.FRONT == cameraFacing) {
      directory = getFrontDir();
    } else {
      directory = getRearDir();
    }

    ImageFile image = ImageFile.EMPTY;
    if (directory != null) {
      // Each call advances lastTimestamp, although no file is written here. With timestamp 1000
      // the name is 1000.jpeg.
      long timestamp = nextTimestamp();
      String name = buildFileName(timestamp);
      File file = new File(directory, name);
      image = new ImageFile(file, timestamp, cameraFacing);
    }

    return image;
  }

  @Override
  public void saveAllForOwner(@NonNull List<ImageFile> images, @Nullable String accountUuid) {
    // For each non-null image, deletes any file of the same name in the external folder for
    // accountUuid. Only the paths that were actually deleted go to MediaStoreCleaner; missing
    // files and failed deletes are left out.
    File targetDir = getCameraDir(accountUuid);
    if (targetDir != null) {
      List<String> photoPathsToRemove = new ArrayList<>(images.size());

      for (ImageFile image : images) {
        if (image != null) {
          File targetFile = new File(targetDir, image.getFile().getName());
          if (targetFile.exists()) {
            if (targetFile.delete()) {
              photoPathsToRemove.add(targetFile.getAbsolutePath());
            }
          }
        }
      }

      MediaStoreCleaner mediaStoreCleaner = getPresenter(MediaStoreCleaner.class);
      mediaStoreCleaner.deleteImagesByPath(photoPathsToRemove);
    }
  }

  /**
   * Removes all photo files.
   */
  @Override
  public void clearAll() {
    for (ImageFile image : getAllPhotos()) {
      delete2(image);
    }
  }

  @Nullable
  public final File getFrontDir() {
    File photosDirectory = getPhotosDir();

    File frontDirectory = null;
    if (photosDirectory != null) {
      // mkdir creates one level only, which is enough because getPhotosDir has just found or
      // created the parent.
      frontDirectory = new File(photosDirectory, "front");
      if (!frontDirectory.exists()) {
        if (!frontDirectory.mkdir()) {
          frontDirectory = null;
        }
      }
    }

    return frontDirectory;
  }

  /**
   * Removes all images taken before time limit.
   *
   * @param latestTimeLimit time limit in milliseconds
   */
  @Override
  public void deleteById(long latestTimeLimit) {
    for (ImageFile image : getAllPhotos()) {
      // Only strictly earlier timestamps are deleted. With a limit of 1000, an image at 999 goes
      // and an image at 1000 stays.
      if (image.getTimestamp() < latestTimeLimit) {
        delete2(image);
      }
    }
  }

  public final String buildFileName(long timestamp) {
    return timestamp + ".jpeg";
  }

  @Nullable
  public final File getCameraDir(@Nullable String accountUuid) {
    StoragePathProvider storagePathProvider = getPresenter(StoragePathProvider.class);
    String rootDirPath = storagePathProvider.getExternalStorageMountPath();
    AppPackageHelper appPackageHelper = getPresenter(AppPackageHelper.class);
    boolean hasExternalPermission =
      appPackageHelper.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE");
    // An external mount path and the WRITE_EXTERNAL_STORAGE grant are both required. Without
    // either the result is null, and callers skip the external work.
    if (rootDirPath != null && hasExternalPermission) {
      File rootDir = new File(rootDirPath + File.separator + "acme");
      File cameraDir;

      // A null accountUuid uses the shared root folder itself instead of a per-account subfolder.
      if (accountUuid != null) {
        cameraDir = new File(rootDir, accountUuid);
      } else {
        cameraDir = rootDir;
      }

      if (!cameraDir.exists()) {
        // mkdirs creates the root and account folders together; on failure the result is null.
        if (!cameraDir.mkdirs()) {
          cameraDir = null;
        }
      }

      return cameraDir;
    } else {
      return null;
    }
  }

  @Nullable
  public final File getRearDir() {
    File photosDirectory = getPhotosDir();

    File rearDirectory = null;
    if (photosDirectory != null) {
      rearDirectory = new File(photosDirectory, "rear");
      if (!rearDirectory.exists()) {
        if (!rearDirectory.mkdir()) {
          rearDirectory = null;
        }
      }
    }

    return rearDirectory;
  }

  @Nullable
  public final File getPhotosDir() {
    String nonBackupablePathString = StoragePathProvider.getFilesDirPath();

    File photosDirectory = new File(nonBackupablePathString, "photos");
    if (!photosDirectory.exists()) {
      if (!photosDirectory.mkdir()) {
        photosDirectory = null;
      }
    }

    return photosDirectory;
  }

  public final long nextTimestamp() {
    long now = System.currentTimeMillis();
    // Keeps names unique and increasing within this instance. With lastTimestamp 500 and a clock
    // reading of 500 or less, the result is 501.
    if (now <= lastTimestamp) {
      now = lastTimestamp + 1;
    }
    lastTimestamp = now;
    return now;
  }

  @NonNull
  public final List<ImageFile> listPhotos(@NonNull CameraFacing cameraFacing) {
    List<ImageFile> allImages = new LinkedList<>();
    File directory;
    if (CameraFacing.FRONT == cameraFacing) {
      directory = getFrontDir();
    } else {
      directory = getRearDir();
    }

    if (directory != null && directory.exists()) {
      // Only regular files are listed; subfolders are ignored.
      File[] files = directory.listFiles(File::isFile);
      if (files != null) {
        for (File file : files) {
          long timestamp = parseTimestamp(file);
          // Files whose names do not parse are deleted, so listing also clears stray files out of
          // the folder.
          if (timestamp != -1) {
            allImages.add(new ImageFile(file, timestamp, cameraFacing));
          } else {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
          }
        }
      }
    }

    return allImages;
  }

  public final long parseTimestamp(@NonNull File file) {
    String name = file.getName();

    if (!StringUtils2.isBlank(name) && name.endsWith(".jpeg")) {
      // replace removes every occurrence, not just the suffix. For example, 1000.jpeg gives 1000,
      // a.jpeg gives -1, and -1.jpeg parses to -1, so it is treated as invalid.
      name = name.replace(".jpeg", "");
      try {
        return Long.parseLong(name);
      } catch (NumberFormatException ignored) {
        // not a timestamp name
      }
    }
    return -1;
  }

  @Override
  public void saveWithTag(@NonNull ImageFile image, @Nullable String accountId) {
    File targetDir = getCameraDir(accountId);

    if (targetDir != null) {
      File outFile = new File(targetDir, image.getFile().getName());
      // Only a successful copy is passed to MediaStoreCleaner for scanning.
      if (FileUtils.copy(image.getFile(), outFile)) {
        MediaStoreCleaner mediaStoreCleaner = getPresenter(MediaStoreCleaner.class);
        mediaStoreCleaner.scanMediaFile(outFile.getAbsolutePath());
      }
    }
  }

  @Override
  public void refresh() {
    TaskStore.super.refresh();
  }

  @Override
  public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
  }

  @Override
  public <T extends ComponentEventRouter> T getViewModel2(Class<T> featureClass) {
        return (T) ComponentAccessKt.getFeature(this, featureClass);
  }

  @Override
  public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
  }

  @Override
  public <T extends ServiceProvider> T getPresenter(Class<T> componentClass) {
        return (T) ComponentAccessKt.getComponent(this, componentClass);
  }

  @Override
  public <T extends BaseCallback> T getRouter(Class<T> moduleClass) {
        return (T) ComponentAccessKt.getModule(this, moduleClass);
  }
}
