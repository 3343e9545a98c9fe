/*
 * Sets all three channels to the pixel's luma through smoothstep, which darkens values under 0.5
 * and brightens those above; 0.25 becomes 0.156.
 */
package rudra.apps.christmasphotoframe.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Inkwell: black and white, with a little more contrast.
 */
public class InkwellFilter extends GPUImageFilter {

    public InkwellFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FragmentShader.of(
                "  c = vec3(smoothstep(0.0, 1.0, luma(c)));\n"));
    }
}
