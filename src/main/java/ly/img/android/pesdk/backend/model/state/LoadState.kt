package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class LoadState : StateObservable() {
    /**
     * When null, VideoState.wantNextFrame falls back to 30 fps.
     */
    var videoSource: VideoSource? = null

    /** What the decoder read from the video. */
    class VideoSource(val frameRate: Int, val bitRate: Int)
}
