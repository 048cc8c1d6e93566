attribute vec2 a_position;
attribute vec2 a_texCoord0;
attribute float a_alpha;
uniform mat4 u_projTrans;
varying vec2 v_texCoord;
varying float v_alpha;

void main() {
    v_texCoord = a_texCoord0;
    v_alpha = a_alpha;
    gl_Position = u_projTrans * vec4(a_position, 0.0, 1.0);
}
