/*
 * Holds the video's length and current frame time. It advances that time one frame at a time until
 * the trim end, or until the full length when no end trim is set.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class VideoState : StateObservable() {
    var durationInMicroseconds = 0L
    var presentationTimeInNanoseconds = 0L
    private val trimSettings by lazy { stateHandler.getStateModel(TrimSettings::class.java) }
    private val loadState by lazy { stateHandler.getStateModel(LoadState::class.java) }

    val hasNextFrame
        get() = presentationTimeInNanoseconds <
            (trimSettings.endTimeInNanoseconds.takeIf { it > 0 } ?: (durationInMicroseconds * 1000))

    /** Moves to the next frame, k * 1e9 / rate, from the current time rounded to the nearest frame. */
    fun wantNextFrame() {
        val rate = loadState.videoSource?.frameRate ?: 30
        // At 25 fps from 40_000_000 ns: (1e9 + 5e8) / 1e9 = 1, plus 1 gives frame 2, so 80_000_000
        // ns.
        val frame = (presentationTimeInNanoseconds * rate + 500_000_000) / 1_000_000_000 + 1
        presentationTimeInNanoseconds = frame * 1_000_000_000 / rate
    }
}
