/*
 * Wraps a state handler binding as a zero-argument function that returns its LoadSettings state
 * model when invoked.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class RoxSaverVideoLoadSettingsProvider(private val bindable: StateHandlerBindable) :
    () -> StateObservable {
    override fun invoke(): StateObservable {
        // Looked up anew on each call, not cached.
        return bindable.stateHandler.getStateModel(LoadSettings::class.java)
    }
}
