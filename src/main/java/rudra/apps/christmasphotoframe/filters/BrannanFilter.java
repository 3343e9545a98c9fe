/*
 * Passes two GLSL lines to FragmentShader.of: the mix keeps 70% of the pixel's saturation, and
 * smoothstep(0.05, 0.95) steepens mid-tones before red is scaled by 1.05 and blue by 0.90.
 */
package rudra.apps.christmasphotoframe.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Brannan: high contrast, low saturation and a metallic yellow tint.
 */
public class BrannanFilter extends GPUImageFilter {

    public BrannanFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FragmentShader.of(
                "  c = mix(vec3(luma(c)), c, 0.7);\n"
                + "  c = smoothstep(0.05, 0.95, c) * vec3(1.05, 1.00, 0.90);\n"));
    }
}
