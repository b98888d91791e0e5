/** Stand-in for the device's video encoder: counts the frames and writes a one-line record in place of the video. */
package ly.img.android.pesdk.backend.encoder.video

import java.io.File
import ly.img.android.opengl.textures.GlTexture

class NativeVideoEncoder(
    private val source: String?,
    private val outputFile: String,
    private val outputWidth: Int,
    private val outputHeight: Int,
    private val frameRate: Int,
    private val videoBitRate: Int,
    private val format: String,
    private val startTimeInNanoseconds: Long,
    private val endTimeInNanoseconds: Long,
    private val iFrameInterval: Int
) {
    private var enabled = false
    private var frames = 0

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }

    fun addFrame(texture: GlTexture) {
        if (enabled) frames++
    }

    fun finalizeVideo() = File(outputFile).writeText(
        "source=$source format=$format size=${outputWidth}x$outputHeight fps=$frameRate bitrate=$videoBitRate " +
            "iframe=$iFrameInterval start=$startTimeInNanoseconds end=$endTimeInNanoseconds frames=$frames\n"
    )
}
