// Starts a ripple buffer: flat water (r = 0.5) where the mask is light (b).
precision mediump float;
uniform sampler2D texture_0;
varying vec2 v_texCoord0;

void main() {
    vec4 mask = texture2D(texture_0, v_texCoord0);
    gl_FragColor = vec4(0.5, 0.5, dot(mask.rgb, vec3(0.299, 0.587, 0.114)) * mask.a, 1.0);
}
