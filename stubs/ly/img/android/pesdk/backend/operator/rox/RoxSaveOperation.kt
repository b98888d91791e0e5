/** Stand-in for the render graph's save step: each tile is a new texture; the preview is kept. */
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

class RoxSaveOperation(val stateHandler: StateHandler) {
    var previewTexture: GlTexture? = null
        private set

    fun requestTile(region: MultiRect) = GlTexture()

    fun updatePreviewTexture(texture: GlTexture) {
        previewTexture = texture
    }
}
