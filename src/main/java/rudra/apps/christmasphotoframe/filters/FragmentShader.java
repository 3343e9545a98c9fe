/*
 * Builds complete fragment shader source by splicing a filter's GLSL statements between a fixed
 * prologue and epilogue. The inserted lines read and assign the vec3 c and may call luma and
 * vignette. They run before the final clamp, so they may push values outside 0 to 1 freely.
 * textureCoordinate and inputImageTexture are the names that GPUImage's NO_FILTER_VERTEX_SHADER
 * and texture binding supply.
 */
package rudra.apps.christmasphotoframe.filters;

/**
 * The frame that the project's filters share: GLSL ES 1.00 that reads the pixel into c (rgb),
 * runs a filter's lines on it and writes it back clamped, with its alpha. Two helpers serve the
 * lines: luma(c), the pixel's brightness, and vignette(strength), 1.0 at the middle of the image
 * falling to 1.0 - strength / 2 at its corners.
 */
final class FragmentShader {

    private FragmentShader() {
    }

    /**
     * The lines string is inserted verbatim, so each statement needs its own semicolon; the luma
     * weights sum to 1, so white has luma 1.0.
     */
    static String of(String lines) {
        return "precision mediump float;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "float luma(vec3 c) { return dot(c, vec3(0.299, 0.587, 0.114)); }\n"
                + "float vignette(float strength) {\n"
                + "  vec2 d = textureCoordinate - 0.5;\n"
                + "  return 1.0 - strength * dot(d, d);\n"
                + "}\n"
                + "void main() {\n"
                + "  vec4 texel = texture2D(inputImageTexture, textureCoordinate);\n"
                + "  vec3 c = texel.rgb;\n"
                + lines
                + "  gl_FragColor = vec4(clamp(c, 0.0, 1.0), texel.a);\n"
                + "}\n";
    }
}
