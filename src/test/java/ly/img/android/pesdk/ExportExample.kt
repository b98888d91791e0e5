/*
 * Runs one export end to end on the stub encoder. It fills the state models on one handler and
 * points output at a freshly cleared folder. It then prints each progress event and the single
 * record file the encoder wrote.
 */
package ly.img.android.pesdk

import java.io.File
import ly.img.android.pesdk.backend.model.state.*
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverVideo

fun main() {
    val handler = StateHandler(VideoEditorSettingsList())
    handler.getStateModel(LoadSettings::class.java).source = "/sdcard/DCIM/holiday.mp4"
    handler.getStateModel(LoadState::class.java).videoSource = LoadState.VideoSource(25, 4_000_000)
    handler.getStateModel(VideoState::class.java).durationInMicroseconds = 1_000_000
    handler.getStateModel(EditorShowState::class.java).apply {
        cropWidth = 1279.6f
        cropHeight = 720.4f
    }
    // Clearing the folder leaves only this run's file for single() at the end;
    // generateOutputFilePath recreates the folder.
    val folder = File("target/export").apply { deleteRecursively() }
    handler.getStateModel(SaveSettings::class.java).outputFolder = folder
    handler.getStateModel(ProgressState::class.java).addCallback {
        println("progress ${(it as ProgressState).exportProgress}")
    }
    RoxSaverVideo(RoxSaveOperation(handler)).save()
    print(folder.listFiles()!!.single().readText())
}
