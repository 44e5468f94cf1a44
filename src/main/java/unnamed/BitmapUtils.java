/*
 * Crops, scales and masks bitmaps into squares and circles. getCenterCropRect picks the largest
 * centered square of a frame. resizeSquare draws that square into a new bitmap of the requested
 * side, and downscaleIfLarger calls it only when a side exceeds the limit. createCircleBitmap
 * draws the square through a filled circle mask and can add a ring border.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapUtils {
    public static Rect getCenterCropRect( int frameWidth, int frameHeight ) {
        // The shorter side sets the square's size, and the longer side is trimmed equally at both
        // ends. For example, 400x300 gives left (400-300)/2=50 and Rect(50,0,350,300); 300x400
        // gives Rect(0,50,300,350); a square frame gives the whole frame.
        return ( frameWidth > frameHeight ) ? new Rect((frameWidth - frameHeight ) / 2, 0, ( ( frameWidth - frameHeight ) / 2 ) + frameHeight, frameHeight )
                : new Rect(0, ( frameHeight - frameWidth ) / 2, frameWidth, ( ( frameHeight - frameWidth ) / 2 ) + frameWidth );
    }

    public static Bitmap circleCrop( Bitmap bitmap, int avatarWidth )
    {
        return createCircleBitmap( bitmap, avatarWidth, 0, 0 );
    }

    public static Bitmap createCircleBitmap( Bitmap bitmap, int size, int borderColor, int borderLineWidth )
    {
        Bitmap resultBitmap = bitmap;
        try
        {
            Bitmap output = Bitmap.createBitmap( size, size, Bitmap.Config.ARGB_8888 );
            Canvas canvas = new Canvas( output );

            canvas.drawARGB( 0, 0, 0, 0 );
            final int color = Color.parseColor("#000000");
            final Paint paint = new Paint();
            paint.setColor( color );
            paint.setAntiAlias( true );
            paint.setFilterBitmap( true );
            paint.setDither( true );

            final Rect rect = new Rect( 0, 0, size, size );
            final RectF rectF = new RectF( rect );

            // A rounded rect whose radius is half the side is a filled circle. It is the mask that
            // the next draw keeps pixels inside of.
            canvas.drawRoundRect( rectF, size / 2, size / 2, paint );

            // SRC_IN keeps the bitmap's pixels only where the circle was painted, so the corners
            // stay transparent.
            paint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.SRC_IN ) );
            canvas.drawBitmap( bitmap, getCenterCropRect( bitmap.getWidth(), bitmap.getHeight() ), rect, paint );

            // The border is drawn only for a positive width, so circleCrop, which passes 0, gets
            // no ring.
            if( borderLineWidth > 0 )
            {
                paint.setStyle( Paint.Style.STROKE );
                paint.setColor( borderColor );
                paint.setStrokeWidth( borderLineWidth );
                canvas.drawRoundRect( rectF, size / 2, size / 2, paint );
            }
            resultBitmap = output;

        }
        catch( Throwable e )
        {
            // keep the original bitmap on failure
        }

        return resultBitmap;

    }

    public static Bitmap resizeSquare( Bitmap bitmap, int outputSize )
    {
        Bitmap outputBitmap = bitmap;

        // An input already at outputSize on both sides is returned as the same object, not copied.
        if( bitmap.getWidth() != outputSize
                || bitmap.getHeight() != outputSize )
        {
            final int srcWidth = bitmap.getWidth();
            final int srcHeight = bitmap.getHeight();

            outputBitmap = Bitmap.createBitmap( outputSize, outputSize, Bitmap.Config.ARGB_8888 );
            Canvas canvas = new Canvas( outputBitmap );
            final Paint paint = new Paint( Paint.FILTER_BITMAP_FLAG );
            canvas.drawBitmap( bitmap, BitmapUtils.getCenterCropRect( srcWidth, srcHeight ), new Rect( 0, 0, outputSize, outputSize ), paint );

        }

        return outputBitmap;
    }

    public static Bitmap downscaleIfLarger( Bitmap bmp, int maxSize )
    {
        // A bitmap within the limit on both sides is returned unchanged, even if it is not square.
        // A larger one becomes a maxSize square; for example, 800x600 with a limit of 500 becomes
        // 500x500, drawn from the middle 600x600 square.
        if( bmp.getWidth() > maxSize
                || bmp.getHeight() > maxSize )
        {
            return BitmapUtils.resizeSquare( bmp, maxSize );
        }

        return bmp;
    }
}
