/*
 * Runs RoxSaverVideo against the stub encoder and checks the one-line record it writes. The tests
 * cover crop size and source rates under a trim end, fallbacks with no source loaded, and whether
 * the providers return the handler's own models. JUnit builds a new test instance for each test,
 * so each gets a fresh handler, saver and temp folder.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import ly.img.android.pesdk.VideoEditorSettingsList
import ly.img.android.pesdk.backend.model.state.*
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class RoxSaverVideoTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val handler = StateHandler(VideoEditorSettingsList())
    private val operation = RoxSaveOperation(handler)
    private val saver = RoxSaverVideo(operation)
    private val progress = mutableListOf<Float>()

    private fun export(): String {
        handler.getStateModel(SaveSettings::class.java).outputFolder = folder.root
        saver.save()
        // single() fails if more than one file exists, and each save creates a new file, so call
        // export only once per test.
        return folder.root.listFiles()!!.single().readText()
    }

    private fun withSource() {
        handler.getStateModel(LoadState::class.java).videoSource = LoadState.VideoSource(25, 4_000_000)
        handler.getStateModel(VideoState::class.java).durationInMicroseconds = 1_000_000
    }

    @Test
    fun exportsCropSizeAndSourceRatesUpToTrimEnd() {
        withSource()
        handler.getStateModel(LoadSettings::class.java).source = "in.mp4"
        handler.getStateModel(EditorShowState::class.java).apply {
            cropWidth = 1919.6f
            cropHeight = 1080.2f
        }
        // At 25 fps the frame times below this end are 0, 40, 80, 120 and 160 ms, matching
        // frames=5.
        handler.getStateModel(TrimSettings::class.java).endTimeInNanoseconds = 200_000_000
        handler.getStateModel(ProgressState::class.java).addCallback {
            progress += (it as ProgressState).exportProgress
        }
        assertEquals(
            "source=in.mp4 format=video/avc size=1920x1080 fps=25 bitrate=4000000 iframe=1 start=0 end=200000000 frames=5\n",
            export()
        )
        assertEquals(5, progress.size)
        // Fits the last frame: 160_000_000 over the 200_000_000 end gives 0.8.
        assertEquals(0.8f, progress.last(), 1e-6f)
        assertNotNull(operation.previewTexture)
    }

    @Test
    fun fallsBackTo30FpsAndFullDuration() {
        handler.getStateModel(VideoEditorSaveSettings::class.java).apply {
            exportSize = VideoEditorSaveSettings.Size(640, 360)
            bitRate = 1_000_000
        }
        // No video source means 30 fps; 2_000_000 µs is 2e9 ns, so 60 frames.
        handler.getStateModel(VideoState::class.java).durationInMicroseconds = 2_000_000
        assertEquals(
            "source=null format=video/avc size=640x360 fps=30 bitrate=1000000 iframe=1 start=0 end=2000000000 frames=60\n",
            export()
        )
    }

    @Test
    fun providersReturnTheSaversModels() {
        withSource()
        // assertSame demands the very model the handler caches, not an equal copy.
        assertSame(handler.getStateModel(LoadSettings::class.java), RoxSaverVideoLoadSettingsProvider(saver)())
        val model = RoxSaverVideoProgressStateProvider(saver)()
        assertSame(handler.getStateModel(ProgressState::class.java), model)
        model.addCallback { progress += (it as ProgressState).exportProgress }
        export()
        // One second at 25 fps with no trim end gives 25 frames, each firing the callback once.
        assertEquals(25, progress.size)
    }
}
