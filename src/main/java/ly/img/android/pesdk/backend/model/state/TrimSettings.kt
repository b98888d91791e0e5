package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.StateObservable

class TrimSettings : StateObservable() {
    /**
     * Both bounds are in nanoseconds, unlike VideoState's duration in microseconds.
     */
    var startTimeInNanoseconds = 0L

    /** 0 or less: no end trim. */
    var endTimeInNanoseconds = 0L
}
