/*
 * A base settings list that records the product it is for.
 */
package ly.img.android.pesdk.backend.model.state.manager

import ly.img.android.IMGLYProduct

open class SettingsList(val product: IMGLYProduct)
