/*
 * Keeps the shown crop size; getCropRegion writes it into the given MultiRect and returns that
 * same rect.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class EditorShowState : StateObservable() {
    var cropWidth = 0f
    var cropHeight = 0f

    fun getCropRegion(rect: MultiRect) = rect.apply {
        width = cropWidth
        height = cropHeight
    }
}
