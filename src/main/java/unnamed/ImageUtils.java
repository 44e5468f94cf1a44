/*
 * Works on image files: scoring how confidently a face is found, choosing the best-scoring file
 * from a list, loading a file as a Drawable, and detecting or removing EXIF rotation.
 * pickBestFaceImage calls faceConfidence on each candidate. fixOrientation rewrites the pixels
 * upright and then sets the EXIF orientation to 1, so hasExifRotation reports false for that file
 * afterwards. I/O errors are logged or ignored rather than thrown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.FaceDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ImageUtils {
    public static float faceConfidence(ImageFile imageFile) {
        // Stays 0 when the file cannot be decoded, no face is found or any exception is caught.
        float confidence = 0.0f;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Android's FaceDetector only works on RGB_565 bitmaps.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath(), options);
            if (bitmap != null) {
                FaceDetector faceDetector = new FaceDetector(bitmap.getWidth(), bitmap.getHeight(), 1);
                FaceDetector.Face[] faces = new FaceDetector.Face[1];
                if (faceDetector.findFaces(bitmap, faces) > 0) {
                    confidence = faces[0].confidence();
                }
            }
        } catch (Exception e) {
            Logger3.error(ImageUtils.class, "${1189}", e);
        }
        return confidence;
    }

    @Nullable
    public static Drawable loadDrawable(ImageFile imageFile) {
        if (imageFile != null) {
            File file = imageFile.getFile();
            if (file.exists()) {
                return Drawable.createFromPath(file.getAbsolutePath());
            }
            return null;
        }
        return null;
    }

    @NonNull
    public static ImageFile pickBestFaceImage(@NonNull List<ImageFile> list) {
        // Starting at -1, below any score faceConfidence returns, lets the first candidate win
        // even at 0, so NONE comes back only for an empty list. Ties keep the earlier file: scores
        // 0.3, 0.5, 0.5 pick the second.
        float bestConfidence = -1.0f;
        ImageFile bestImage = ImageFile.NONE;
        for (ImageFile candidate : list) {
            float faceConfidence = faceConfidence(candidate);
            if (faceConfidence > bestConfidence) {
                bestConfidence = faceConfidence;
                bestImage = candidate;
            }
        }
        return bestImage;
    }

    public static boolean hasExifRotation(ImageFile imageFile) {
        boolean rotated = false;
        try {
            int orientation = new ExifInterface(imageFile.getPath()).getAttributeInt("Orientation", 1);
            // Values 1 (normal) and 0 (undefined) count as upright, while 2 to 8, including the
            // mirror-only 2, count as rotated. A missing file returns false silently.
            if (orientation != 1 && orientation != 0) {
                rotated = true;
            }
        } catch (FileNotFoundException unused) {
        } catch (IOException e) {
            Logger3.error(ImageUtils.class, "${1187}", e);
        }
        return rotated;
    }

    public static void fixOrientation(ImageFile imageFile) {
        try {
            int orientation = new ExifInterface(imageFile.getPath()).getAttributeInt("Orientation", 1);
            if (orientation != 1 && orientation != 0) {
                // EXIF orientation 3/4, 5/6 and 7/8 map to 180, 90 and 270 degrees; 2/4/5/7 are also mirrored
                int degrees = (orientation == 3 || orientation == 4) ? 180 : (orientation == 5 || orientation == 6) ? 90 : (orientation == 7 || orientation == 8) ? 270 : 0;
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                if (orientation == 2 || orientation == 4 || orientation == 5 || orientation == 7) {
                    // postScale runs after postRotate, so the image is turned first and then
                    // flipped horizontally. Orientation 6 gives a plain 90-degree turn, while 5
                    // gives a 90-degree turn plus a flip.
                    matrix.postScale(-1.0f, 1.0f);
                }
                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // false truncates the file, so the upright JPEG replaces the old content rather
                // than being appended.
                FileOutputStream fileOutputStream = new FileOutputStream(imageFile.getFile(), false);
                upright.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.close();
                // A new ExifInterface reads the rewritten file; setting orientation to 1 stops
                // viewers from rotating the already upright pixels again.
                ExifInterface exifInterface = new ExifInterface(imageFile.getPath());
                exifInterface.setAttribute("Orientation", String.valueOf(1));
                exifInterface.saveAttributes();
            }
        } catch (FileNotFoundException unused) {
        } catch (IOException e) {
            Logger3.error(ImageUtils.class, "${1188}", e);
        }
    }
}
