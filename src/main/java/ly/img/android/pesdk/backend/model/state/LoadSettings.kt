package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.StateObservable

/**
 * Created empty by StateHandler; source stays null until a caller sets it.
 */
class LoadSettings : StateObservable() {
    /** The path or URI of the video to edit. */
    var source: String? = null
}
