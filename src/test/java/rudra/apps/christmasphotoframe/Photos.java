/*
 * Writes blank RGB images as real JPEG files carrying a chosen EXIF orientation, so tests can hand
 * the app photos it must actually decode.
 */
package rudra.apps.christmasphotoframe;

import androidx.exifinterface.media.ExifInterface;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Test photos: real JPEG files.
 */
final class Photos {

    private Photos() {
    }

    /**
     * Overwrites the given file and returns that same file, so a call can sit inline where a File
     * is expected.
     */
    static File jpeg(File file, int width, int height, int orientation) throws IOException {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        // The orientation is added afterwards because ImageIO writes none; saveAttributes rewrites
        // the file in place.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        exif.saveAttributes();
        return file;
    }
}
