precision mediump float;
varying vec2 v_texCoord;
varying float v_alpha;
uniform sampler2D u_texture;

void main() {
    vec4 color = texture2D(u_texture, v_texCoord);
    gl_FragColor = vec4(color.rgb, color.a * v_alpha);
}
