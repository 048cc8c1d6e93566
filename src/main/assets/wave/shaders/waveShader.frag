// One wave step: texture_0 holds the heights before the last step, texture_1 after it.
precision highp float;
uniform sampler2D texture_0;
uniform sampler2D texture_1;
uniform ivec2 size;
uniform vec3 point;
uniform float time;
varying vec2 v_texCoord0;

void main() {
    vec2 pixel = 1.0 / vec2(size);
    vec4 current = texture2D(texture_1, v_texCoord0);
    float around = texture2D(texture_1, v_texCoord0 + vec2(pixel.x, 0.0)).r
        + texture2D(texture_1, v_texCoord0 - vec2(pixel.x, 0.0)).r
        + texture2D(texture_1, v_texCoord0 + vec2(0.0, pixel.y)).r
        + texture2D(texture_1, v_texCoord0 - vec2(0.0, pixel.y)).r - 2.0;
    float height = (around * 0.5 - (texture2D(texture_0, v_texCoord0).r - 0.5)) * 0.97;
    if (point.z > 0.0 && distance(gl_FragCoord.xy, point.xy) < 8.0) {
        height = 0.4;
    }
    gl_FragColor = vec4(height * current.b + 0.5, 0.5, current.b, 1.0);
}
