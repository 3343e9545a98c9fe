/*
 * Moves each channel 15% toward mid-grey 0.5, so black becomes 0.075 and white 0.925, then scales
 * red by 1.08 and blue by 0.92.
 */
package rudra.apps.christmasphotoframe.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Valencia: warm and faded, with low contrast.
 */
public class ValenciaFilter extends GPUImageFilter {

    public ValenciaFilter(Context context) {
        super(NO_FILTER_VERTEX_SHADER, FragmentShader.of(
                "  c = mix(vec3(0.5), c, 0.85) * vec3(1.08, 1.00, 0.92);\n"));
    }
}
