/*
 * Launches the system image picker and turns its activity result into a PickedImage. launchPicker
 * deletes the old temporary file and asks for a cropped JPEG written to tempPhotoFile.
 * loadPickedImage then tries three sources in order: the result's data string as a file path, then
 * the content Uri decoded, downscaled and EXIF-oriented, then the temp file, and last the bitmap
 * in the "data" extra. flip and rotate apply Matrix transforms, and applyExifOrientation picks
 * between them from the EXIF orientation tag.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PhotoPicker {
    /**
     * A scale of -1 on an axis mirrors the image along it. createBitmap returns a new bitmap and
     * leaves the input unchanged.
     */
    public static Bitmap flip(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        matrix.preScale(horizontal ? -1 : 1, vertical ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Returns null when none of the sources yields an image.
     */
    public static PickedImage loadPickedImage(ActivityResult activityResult) {
        PickedImage imageEntity = null;

        if (activityResult.getDataString() != null) {
            String path = activityResult.getDataString().replace("file://", "");
            if (new File(path).exists()) {
                imageEntity = new PickedImage(path);
            } else {
                Uri uri = activityResult.getData().getData();
                if (uri != null) {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(ServiceLocator2.getContext().getContentResolver(), uri);
                        // The bitmap is downscaled before orientation, so any rotation or flip
                        // works on the smaller bitmap.
                        bitmap = BitmapUtils.downscaleIfLarger(bitmap, 512);
                        bitmap = orientBitmapFromUri(bitmap, uri);
                        imageEntity = new PickedImage(bitmap);
                    } catch (Exception e) {
                        // Any decode failure is only logged. imageEntity stays null and the
                        // fallbacks below run.
                        Logger3.error(PhotoPicker.class, "${834}", e);
                    }
                }
            }
        }

        if (imageEntity == null) {
            // fall back to the temporary photo file
            File imageFile = tempPhotoFile();
            if (imageFile.exists()) {
                imageEntity = new PickedImage(imageFile.getAbsolutePath());
            }
        }

        // This is the last resort: the bitmap the picker returns in the "data" extra, which
        // launchPicker requests with return-data.
        if (imageEntity == null) {
            Bundle extras = activityResult.getData().getExtras();

            if (extras != null && extras.containsKey("data")) {
                Bitmap bitmap = (Bitmap) extras.getParcelable("data");

                if (bitmap != null) {
                    imageEntity = new PickedImage(bitmap);
                }
            }
        }

        return imageEntity;
    }

    /**
     * Both launchPicker and the fallback in loadPickedImage use this fixed path under the "photo"
     * storage directory.
     */
    public static File tempPhotoFile() {
        String dir = ServiceLocator2.getModule(StoragePathProvider.class).getStoragePath("photo");
        return new File(dir, "tempPickedPhoto.jpg");
    }

    /**
     * Returns the bitmap unchanged when the stream can't be opened or EXIF reading fails with an
     * IOException.
     */
    public static Bitmap orientBitmapFromUri(Bitmap bitmap, Uri uri) {
        try (InputStream in = ServiceLocator2.getContext().getContentResolver().openInputStream(uri)) {
            if (in != null) {
                ExifInterface exif = new ExifInterface(in);
                bitmap = applyExifOrientation(bitmap, exif);
            }
        } catch (IOException e) {
            // no op
        }
        return bitmap;
    }

    public static Bitmap applyExifOrientation(Bitmap rotatedBitmap, ExifInterface exif) {
        if (exif != null) {
            // A missing tag counts as ORIENTATION_NORMAL. Orientations without a case here, such
            // as transpose and transverse, leave the bitmap unchanged.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    rotatedBitmap = flip(rotatedBitmap, true, false);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotate(rotatedBitmap, 180f);
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    rotatedBitmap = flip(rotatedBitmap, false, true);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotate(rotatedBitmap, 90f);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotate(rotatedBitmap, 270f);
                    break;
            }
        }

        return rotatedBitmap;
    }

    public static void launchPicker() {
        // The stale file is deleted first, so the temp-file fallback in loadPickedImage can't pick
        // up a photo from an earlier pick.
        File file = tempPhotoFile();
        if (file.exists()) {
            file.delete();
        }

        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");

        // The crop and fixed 256×256 square output extras are left out on the "m3s" device. The
        // remaining extras still apply.
        if (!DeviceChecks.isCurrentDevice("m3s"))
        {
            intent.putExtra("crop", "true");
            intent.putExtra("outputX", 256);
            intent.putExtra("outputY", 256);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("output", Uri.fromFile(file));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // This replaces the ACTION_PICK set in the constructor, so the intent goes out as
        // ACTION_GET_CONTENT.
        intent.setAction(Intent.ACTION_GET_CONTENT);

        if (AndroidVersion.isAtLeast(24)) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        ActivityLauncher.startServiceActivity(intent, 8);
    }

    /**
     * postRotate turns the bitmap clockwise by the angle in degrees. For 90 and 270, createBitmap
     * swaps the width and height of the result.
     */
    public static Bitmap rotate(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
