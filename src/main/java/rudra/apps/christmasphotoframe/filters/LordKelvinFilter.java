/*
 * Scales red by 1.20 and blue by 0.70 and adds small red and green offsets; red above about 0.79
 * reaches 1.0 at the final clamp.
 */
package rudra.apps.christmasphotoframe.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Lord Kelvin: a hot yellow-orange cast.
 */
public class LordKelvinFilter extends GPUImageFilter {

    public LordKelvinFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FragmentShader.of(
                "  c = c * vec3(1.20, 1.05, 0.70) + vec3(0.05, 0.03, 0.0);\n"));
    }
}
