/*
 * smoothstep from -0.1 to 1.1 adds contrast while leaving black near 0.02 and white near 0.98. Red
 * is then raised 10% and blue cut 15%, and vignette(0.8) leaves the corners at 0.6.
 */
package rudra.apps.christmasphotoframe.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Hefe: strong contrast, warm tones and a dark vignette.
 */
public class HefeFilter extends GPUImageFilter {

    public HefeFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FragmentShader.of(
                "  c = smoothstep(-0.1, 1.1, c) * vec3(1.10, 1.00, 0.85);\n"
                + "  c *= vignette(0.8);\n"));
    }
}
