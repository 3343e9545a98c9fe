/*
 * Keeps 60% of the saturation under a purple-leaning tint and raises each channel to the power
 * 1.2, which darkens mid-tones so that 0.5 becomes about 0.435. vignette(1.0) halves the corners.
 */
package rudra.apps.christmasphotoframe.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Sutro: dark, muted purple-brown tones with a heavy vignette.
 */
public class SutroFilter extends GPUImageFilter {

    public SutroFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FragmentShader.of(
                "  c = mix(vec3(luma(c)), c, 0.6) * vec3(0.95, 0.85, 0.90);\n"
                + "  c = pow(c, vec3(1.2));\n"
                + "  c *= vignette(1.0);\n"));
    }
}
