/*
 * Holds the export's size, bit rate, MIME format and key-frame interval in seconds.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class VideoEditorSaveSettings : StateObservable() {
    var exportSize = Size(0, 0)

    /** 0 keeps the source's bit rate. */
    var bitRate = 0
    var exportFormat = "video/avc"
    var iFrameIntervalInSeconds = 1

    class Size(val width: Int, val height: Int) {
        /**
         * Zero only when both sides are; 640x0 is not.
         */
        val isZero get() = width == 0 && height == 0
    }
}
