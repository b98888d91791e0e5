/** Stand-in for the renderer's OpenGL texture. */
package ly.img.android.opengl.textures

class GlTexture
