/*
 * Exports the edited video frame by frame through a NativeVideoEncoder. startExport fixes the
 * output size, frame rate, bit rate and trim window and builds the encoder. startChunkBench
 * enables it, and each processChunk call renders one cropped frame, reports progress, hands the
 * frame to the encoder and asks the video state for the next one. interruptChunkBench disables the
 * encoder and shows the last rendered frame as the preview. finishingExport then finalizes the
 * file.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import android.support.annotation.Keep
import kotlin.math.roundToInt
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.encoder.video.NativeVideoEncoder
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.kotlin_extension.butMin

/**
 * Exports the edited video by rendering each frame and passing it to a [NativeVideoEncoder].
 *
 * @see AbstractRoxSaver
 */
@Keep
class RoxSaverVideo @Keep constructor(saveOperation: RoxSaveOperation) :
    AbstractRoxSaver(saveOperation) {

    /**
     * State models are looked up from stateHandler on first use, not at construction.
     */
    private val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val videoState: VideoState by lazy { stateHandler.getStateModel(VideoState::class.java) }
    private val saveSettings: SaveSettings by lazy { stateHandler.getStateModel(SaveSettings::class.java) }
    private val videoSaveSettings: VideoEditorSaveSettings by lazy { stateHandler.getStateModel(VideoEditorSaveSettings::class.java) }
    private val trimSettings: TrimSettings by lazy { stateHandler.getStateModel(TrimSettings::class.java) }
    private val loadState: LoadState by lazy { stateHandler.getStateModel(LoadState::class.java) }
    private val loadSettings: LoadSettings by lazy { stateHandler.getStateModel(LoadSettings::class.java) }
    private val exportPath: String by SetupInit { saveSettings.generateOutputFilePath() }
    /**
     * These are set by startExport and stay 0 until it has run.
     */
    private var exportWidth: Int = 0
    private var exportHeight: Int = 0
    private var exportFPS: Int = 0
    private lateinit var videoEncoder: NativeVideoEncoder
    /**
     * Holds the most recently rendered frame so that interruptChunkBench can show it as the
     * preview.
     */
    private var previewTexture: GlTexture? = null
    private val progressState: ProgressState by lazy { stateHandler.getStateModel(ProgressState::class.java) }

    @Keep
    override fun startExport() {

        // A zero export size means the crop region decides the size, rounded to whole pixels, so a
        // 1279.6 x 720.4 crop gives 1280 x 720.
        if (videoSaveSettings.exportSize.isZero) {
            val size = showState.getCropRegion(MultiRect.obtain())
            exportWidth = size.width.roundToInt()
            exportHeight = size.height.roundToInt()
            // The rect is only needed for its size, so it is recycled as soon as the size has been
            // read.
            size.recycle()
        } else {
            exportWidth = videoSaveSettings.exportSize.width
            exportHeight = videoSaveSettings.exportSize.height
        }

        // Without a video source the encoder gets 30 fps.
        exportFPS = loadState.videoSource?.frameRate ?: 30

        // A bit rate of 0 or less falls back to the source's bit rate. A trim end of 0 or less
        // falls back to the full duration, converted from microseconds, so 10,000,000 µs becomes
        // 10,000,000,000 ns.
        videoEncoder = NativeVideoEncoder(
            source = loadSettings.source,
            outputFile = exportPath,
            outputWidth = exportWidth,
            outputHeight = exportHeight,
            frameRate = exportFPS,
            videoBitRate = videoSaveSettings.bitRate.takeIf { it > 0 } ?: loadState.videoSource!!.bitRate,
            format = videoSaveSettings.exportFormat,
            startTimeInNanoseconds = trimSettings.startTimeInNanoseconds,
            endTimeInNanoseconds = trimSettings.endTimeInNanoseconds.takeIf { it > 0 }
                ?: (videoState.durationInMicroseconds * 1000),
            iFrameInterval = videoSaveSettings.iFrameIntervalInSeconds
        )
    }

    @Keep
    override fun startChunkBench() {
        // Runs before the first processChunk call, so every frame goes to an enabled encoder.
        videoEncoder.enable()
    }

    @Keep
    override fun processChunk(iterationStep: Int): Boolean {

        // Render frame
        if (videoState.hasNextFrame) {
            val region = showState.getCropRegion(MultiRect.obtain())
            val texture = requestTile(region)
            // requestTile has already used the region, so it can go back to the pool.
            region.recycle()

            previewTexture = texture

            // Recomputed each frame with the same fallback as the encoder's end time. The maximum is
            // the trimmed length, like the current value, and butMin(1) keeps it at 1 or more.
            val endTime = trimSettings.endTimeInNanoseconds.takeIf { it > 0 }
                ?: (videoState.durationInMicroseconds * 1000)

            // Broadcast the current progress
            progressState.setExportProgress(
                0,
                (endTime - trimSettings.startTimeInNanoseconds).butMin(1),
                videoState.presentationTimeInNanoseconds - trimSettings.startTimeInNanoseconds
            )

            // For a trim from 2 s to 10 s with the frame at 6 s, the progress call above reports
            // 4e9 of 8e9 ns.
            videoEncoder.addFrame(texture)
            videoState.wantNextFrame()

            // false asks for another chunk, and true ends the loop once no frames remain.
            return false
        }

        return true
    }

    @Keep
    override fun interruptChunkBench() {
        // The encoder stops taking frames, and the last frame, if any, is shown once and then
        // cleared.
        videoEncoder.disable()
        previewTexture?.let { updatePreviewTexture(it) }
        previewTexture = null
    }

    @Keep
    override fun finishingExport() {
        // Called after processChunk returns true, once all frames have been added.
        videoEncoder.finalizeVideo()
    }

}
