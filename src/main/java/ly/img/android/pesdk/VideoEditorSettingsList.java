package ly.img.android.pesdk;

import android.support.annotation.RequiresApi;

import ly.img.android.IMGLYProduct;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

/**
 * SettingsList bound to the video editor product.
 *
 * @see ly.img.android.pesdk.backend.model.state.manager.SettingsList
 **/
@RequiresApi(18)
public class VideoEditorSettingsList extends SettingsList {
    /**
     * Creates settings for the video editor; the class requires API level 18 or higher.
     */
    public VideoEditorSettingsList() {
        // The VESDK product value is what binds these settings to the video editor.
        super(IMGLYProduct.VESDK);
    }
}
