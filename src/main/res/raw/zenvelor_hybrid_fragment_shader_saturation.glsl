// Placeholder fragment shader: shows the input texture unchanged.
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D uTexture;
void main() {
    gl_FragColor = texture2D(uTexture, vTextureCoord);
}
