/*
 * Keeps red, cuts green 10% and blue 20%, then adds an offset largest in blue, so black becomes
 * (0.10, 0.05, 0.15).
 */
package rudra.apps.christmasphotoframe.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Nashville: a peach tint with pale, blue-lifted shadows.
 */
public class NashvilleFilter extends GPUImageFilter {

    public NashvilleFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FragmentShader.of(
                "  c = c * vec3(1.00, 0.90, 0.80) + vec3(0.10, 0.05, 0.15);\n"));
    }
}
