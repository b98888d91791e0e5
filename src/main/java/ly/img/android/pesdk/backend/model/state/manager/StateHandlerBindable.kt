/*
 * Gives an object the StateHandler whose shared models it reads.
 */
package ly.img.android.pesdk.backend.model.state.manager

interface StateHandlerBindable {
    val stateHandler: StateHandler
}
