/*
 * Base of state models: the handler sets stateHandler on creation, and dispatchEvent passes this
 * model to each callback in the order added.
 */
package ly.img.android.pesdk.backend.model.state.manager

abstract class StateObservable : StateHandlerBindable {
    override lateinit var stateHandler: StateHandler
    private val callbacks = mutableListOf<(StateObservable) -> Unit>()

    fun addCallback(callback: (StateObservable) -> Unit) {
        callbacks += callback
    }

    protected fun dispatchEvent() = callbacks.forEach { it(this) }
}
