/*
 * Mixes 40% toward the pixel's grey with a warm tint, then maps each channel to 0.08 + 0.9c, so
 * black becomes 0.08. vignette(0.7) leaves the corners at 0.65.
 */
package rudra.apps.christmasphotoframe.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Earlybird: faded warm sepia with a vignette.
 */
public class EarlybirdFilter extends GPUImageFilter {

    public EarlybirdFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FragmentShader.of(
                "  c = mix(c, luma(c) * vec3(1.10, 0.95, 0.75), 0.4);\n"
                + "  c = 0.08 + c * 0.9;\n"
                + "  c *= vignette(0.7);\n"));
    }
}
