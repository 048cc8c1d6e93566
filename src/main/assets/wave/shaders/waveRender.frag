// The background (texture_1) bent by the slope of the ripple heights (texture_0).
precision mediump float;
uniform sampler2D texture_0;
uniform sampler2D texture_1;
uniform ivec2 size;
varying vec2 v_texCoord0;
varying vec2 v_texCoord1;

void main() {
    vec2 pixel = 1.0 / vec2(size);
    float dx = texture2D(texture_0, v_texCoord0 + vec2(pixel.x, 0.0)).r - texture2D(texture_0, v_texCoord0 - vec2(pixel.x, 0.0)).r;
    float dy = texture2D(texture_0, v_texCoord0 + vec2(0.0, pixel.y)).r - texture2D(texture_0, v_texCoord0 - vec2(0.0, pixel.y)).r;
    gl_FragColor = texture2D(texture_1, v_texCoord1 + vec2(dx, dy) * 0.05);
}
