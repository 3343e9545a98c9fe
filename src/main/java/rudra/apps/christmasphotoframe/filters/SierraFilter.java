/*
 * Moves every pixel 20% toward the fixed warm grey (0.55, 0.50, 0.45), so black becomes (0.11,
 * 0.10, 0.09); vignette(0.5) leaves the corners at 0.75.
 */
package rudra.apps.christmasphotoframe.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Sierra: soft and faded, with a light vignette.
 */
public class SierraFilter extends GPUImageFilter {

    public SierraFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FragmentShader.of(
                "  c = mix(vec3(0.55, 0.50, 0.45), c, 0.8);\n"
                + "  c *= vignette(0.5);\n"));
    }
}
