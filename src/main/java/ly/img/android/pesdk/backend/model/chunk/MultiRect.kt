package ly.img.android.pesdk.backend.model.chunk

/** A pooled rect: take one by [obtain], give it back by [recycle]. */
class MultiRect private constructor() {
    var width = 0f
    var height = 0f

    /**
     * Call once per obtain and drop the reference; the next obtain may return this rect.
     */
    fun recycle() {
        pool += this
    }

    companion object {
        private val pool = ArrayDeque<MultiRect>()

        @JvmStatic
        fun obtain() = pool.removeLastOrNull() ?: MultiRect()
    }
}
