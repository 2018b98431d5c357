// Placeholder vertex shader: draws the quad with the texture coordinates as given.
attribute vec4 aPosition;
attribute vec2 aTextureCoord;
uniform mat4 uPositionMatrix;
varying vec2 vTextureCoord;
void main() {
    gl_Position = uPositionMatrix * aPosition;
    vTextureCoord = aTextureCoord;
}
