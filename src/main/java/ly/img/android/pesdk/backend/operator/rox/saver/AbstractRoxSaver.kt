/*
 * Drives an export for subclasses. save recomputes every SetupInit, calls startExport, repeats
 * startChunkBench, processChunk and interruptChunkBench, then calls finishingExport once. Tiles,
 * the preview and the StateHandler come only through the RoxSaveOperation.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import kotlin.reflect.KProperty
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation

/** Runs one export by [save]: setup, then benches of up to ten chunks until a chunk reports the end. */
abstract class AbstractRoxSaver(private val saveOperation: RoxSaveOperation) : StateHandlerBindable {
    override val stateHandler get() = saveOperation.stateHandler
    /**
     * Each SetupInit adds itself here while subclass properties are constructed, so setup runs in
     * declaration order.
     */
    private val setupInits = mutableListOf<SetupInit<*>>()

    /** A property delegate whose value is computed anew as each export is set up. */
    protected inner class SetupInit<T>(private val init: () -> T) {
        // Stays null until save calls setup, so read delegated properties only during an export.
        private var value: T? = null

        init {
            setupInits += this
        }

        fun setup() {
            value = init()
        }

        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, property: KProperty<*>) = value as T
    }

    protected abstract fun startExport()
    protected abstract fun startChunkBench()
    protected abstract fun processChunk(iterationStep: Int): Boolean
    protected abstract fun interruptChunkBench()
    protected abstract fun finishingExport()

    protected fun requestTile(region: MultiRect) = saveOperation.requestTile(region)

    protected fun updatePreviewTexture(texture: GlTexture) = saveOperation.updatePreviewTexture(texture)

    fun save() {
        setupInits.forEach { it.setup() }
        startExport()
        var done = false
        while (!done) {
            startChunkBench()
            var step = 0
            // If step 3 returns true, the loop ends at once, and interruptChunkBench still runs
            // before finishingExport. After ten false steps, a new bench starts again from step 0.
            while (!done && step < 10) done = processChunk(step++)
            interruptChunkBench()
        }
        finishingExport()
    }
}
