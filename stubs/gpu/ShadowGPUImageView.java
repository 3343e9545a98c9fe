/*
 * Stand-in for the GPU, a device that does not exist under Robolectric: nothing renders shaders
 * here, so capture() returns the image last given to setImage, at the view's size and unfiltered,
 * instead of waiting for a frame that never comes. Registered in robolectric.properties.
 */
package gpu;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

@Implements(GPUImageView.class)
public class ShadowGPUImageView extends ShadowViewGroup {

    @RealObject
    private GPUImageView view;

    /**
     * The real capture blocks on rendering and declares InterruptedException. This one returns at
     * once and declares none.
     */
    @Implementation
    protected Bitmap capture() {
        Bitmap image = ReflectionHelpers.getField(view.getGPUImage(), "mCurrentBitmap");
        return Bitmap.createScaledBitmap(image, view.getWidth(), view.getHeight(), true);
    }
}
