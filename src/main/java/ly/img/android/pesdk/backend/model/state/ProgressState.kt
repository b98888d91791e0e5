/*
 * Stores export progress as (value - min) / (max - min) and notifies callbacks on each update; 4
 * of 0..5 gives 0.8.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class ProgressState : StateObservable() {
    var exportProgress = 0f
        private set

    fun setExportProgress(min: Long, max: Long, value: Long) {
        exportProgress = (value - min).toFloat() / (max - min)
        dispatchEvent()
    }
}
