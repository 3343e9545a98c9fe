/*
 * A mix weight of 1.4 pushes colour 40% further from grey, and smoothstep then steepens contrast.
 * vignette(1.2) leaves the corners at 0.4 of their brightness.
 */
package rudra.apps.christmasphotoframe.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Lomo: saturated colour, hard contrast and a strong vignette.
 */
public class LomoFilter extends GPUImageFilter {

    public LomoFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FragmentShader.of(
                "  c = mix(vec3(luma(c)), c, 1.4);\n"
                + "  c = smoothstep(0.0, 1.0, c);\n"
                + "  c *= vignette(1.2);\n"));
    }
}
