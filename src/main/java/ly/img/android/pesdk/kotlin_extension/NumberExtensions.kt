/*
 * butMin is coerceAtLeast: 3L.butMin(5) gives 5, 7L.butMin(5) gives 7.
 */
package ly.img.android.pesdk.kotlin_extension

fun Long.butMin(min: Long) = coerceAtLeast(min)
