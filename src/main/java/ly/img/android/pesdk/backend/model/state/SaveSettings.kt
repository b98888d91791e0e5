/*
 * Export folder, by default the JVM temp dir; each call ensures the folder exists and creates a
 * new, uniquely named empty .mp4 in it.
 */
package ly.img.android.pesdk.backend.model.state

import java.io.File
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class SaveSettings : StateObservable() {
    var outputFolder = File(System.getProperty("java.io.tmpdir"))

    fun generateOutputFilePath(): String = File.createTempFile("video", ".mp4", outputFolder.apply { mkdirs() }).path
}
