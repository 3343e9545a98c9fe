/*
 * Stand-in for the GPU, a device that does not exist under Robolectric: the device reports
 * OpenGL ES 2.0, so GPUImage can be built. Registered in robolectric.properties.
 */
package gpu;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class ShadowGPUImage {

    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        // The context is ignored here. GPUImage itself queries the device configuration.
        return true;
    }
}
