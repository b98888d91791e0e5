/*
 * Wraps a state handler binding as a zero-argument function that returns its ProgressState model
 * when invoked.
 */
package ly.img.android.pesdk.backend.operator.rox.saver

import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerBindable
import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class RoxSaverVideoProgressStateProvider(private val bindable: StateHandlerBindable) :
    () -> StateObservable {
    override fun invoke(): StateObservable {
        // Each call reads stateHandler again, so this class holds no model of its own.
        return bindable.stateHandler.getStateModel(ProgressState::class.java)
    }
}
