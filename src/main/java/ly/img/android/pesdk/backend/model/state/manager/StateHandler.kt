package ly.img.android.pesdk.backend.model.state.manager

class StateHandler(val settingsList: SettingsList) {
    private val models = HashMap<Class<*>, StateObservable>()

    /** The one model of [type] bound to this handler, created on its first request. */
    fun <T : StateObservable> getStateModel(type: Class<T>): T = type.cast(models.getOrPut(type) {
        // Needs a no-argument constructor; stateHandler is set before the model is stored and
        // returned.
        type.getDeclaredConstructor().newInstance().also { it.stateHandler = this }
    })
}
