// Coloured glows around the pointers over a grey ground; the colours turn with time.
precision mediump float;
uniform vec2 resolution;
uniform int pointerCount;
uniform vec2 pointers[2];
uniform float time;

void main() {
    vec2 uv = gl_FragCoord.xy / resolution;
    vec3 color = vec3(0.2);
    for (int i = 0; i < 2; i++) {
        if (i >= pointerCount) {
            break;
        }
        float glow = 1.0 - clamp(distance(gl_FragCoord.xy, pointers[i]) / resolution.y, 0.0, 1.0);
        color += glow * (0.5 + 0.5 * cos(time * 50.0 + uv.xyx + vec3(0.0, 2.0, 4.0) + float(i) * 3.0));
    }
    gl_FragColor = vec4(clamp(color, 0.0, 1.0), 1.0);
}
