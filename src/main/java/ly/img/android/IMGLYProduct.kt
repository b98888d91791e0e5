/*
 * Products a SettingsList can name; VESDK is the only one.
 */
package ly.img.android

enum class IMGLYProduct { VESDK }
