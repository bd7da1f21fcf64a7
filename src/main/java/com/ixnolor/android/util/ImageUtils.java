/*
 * Creates, compresses, scales and rotates image files. createImageFile reserves a uniquely named
 * JPEG under files/images, and compressImage rewrites an existing file in place as JPEG.
 * scaleImage decodes a path, resizes it to a bounding size and then applies the EXIF rotation read
 * from the same path.
 */
package com.ixnolor.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {

    public static File createImageFile(Context context) throws IOException {
        if (context == null) {
            throw new IOException("Context is null when trying to create image file.");
        }

        // The name is IMG_ plus a yyyyMMdd_HHmmss timestamp, and createTempFile adds a random
        // part, so two calls within the same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "IMG_" + timeStamp;
        File dir = new File(context.getFilesDir(), "images");
        // The result of mkdir is ignored, since an already existing folder is the usual case.
        dir.mkdir();
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                dir      /* directory */
        );

        return image;
    }

    public static File compressImage(int reducePercent, String absPath) throws IOException {
        // reducePercent must be between 1 and 99 and becomes JPEG quality 100 - reducePercent; for
        // example, 30 gives quality 70.
        if (reducePercent <= 0 || reducePercent >= 100) {
            throw new IllegalArgumentException("Reduce percent value is invalid");
        }
        File file = new File(absPath);
        if(!file.exists()){
            throw new IOException("Image file not found");
        }
        // The bitmap must be decoded before the stream below opens, because opening it truncates
        // the same file; the file is then rewritten as JPEG whatever its earlier format.
        Bitmap bitmap = BitmapFactory.decodeFile(absPath);

        OutputStream outStream;
        outStream = new BufferedOutputStream(new FileOutputStream(file));     //create output stream to your file
        //compress bitmap into provided stream
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100 - reducePercent, outStream);
        outStream.close();
        return file;
    }

    /**
     * The longer side becomes maxDimension and the other side keeps the aspect ratio. A 4000x3000
     * image with maxDimension 1000 has ratio 1.333 and becomes 1000x750, a 3000x4000 image becomes
     * 750x1000, and a square one becomes 1000x1000. Images smaller than maxDimension are enlarged.
     */
    public static Bitmap scaleImage(String path, float maxDimension) throws IOException {
        Bitmap initialBitmap = BitmapFactory.decodeFile(path);

        int initialWidth = initialBitmap.getWidth();
        int initialHeight = initialBitmap.getHeight();
        float aspectRatio = (float) initialWidth / initialHeight;

        int diffHeight;
        int diffWidth;
        if (initialHeight > initialWidth) {
            diffWidth = Math.round(maxDimension * aspectRatio);
            diffHeight = Math.round(maxDimension);
        } else {
            diffWidth = Math.round(maxDimension);
            diffHeight = Math.round(maxDimension / aspectRatio);
        }

        // Scaling uses the stored pixel dimensions before any rotation, so a portrait photo stored
        // sideways is sized as landscape and then turned.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(initialBitmap, diffWidth, diffHeight, true);
        return fixOrientation(path, scaledBitmap);
    }

    /**
     * Only the 90, 180 and 270 rotation tags are applied. Flipped or transposed orientations, and
     * a missing tag (read as 0), return the bitmap unchanged.
     */
    private static Bitmap fixOrientation(String path, Bitmap scaledBitmap) throws IOException{
        ExifInterface exif = new ExifInterface(path);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        Bitmap rotatedBitmap = scaledBitmap;
        switch(orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotatedBitmap = rotateBitmap(scaledBitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotatedBitmap = rotateBitmap(scaledBitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotatedBitmap = rotateBitmap(scaledBitmap, 270);
                break;
        }
        return rotatedBitmap;
    }

    private static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Returns a new bitmap whose width and height swap for 90 and 270 degrees; the filter flag
        // smooths the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
