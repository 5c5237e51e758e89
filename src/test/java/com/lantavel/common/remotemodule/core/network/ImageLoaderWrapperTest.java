/*
 * Checks that ImageLoaderWrapper shows local drawables addressed by LocalResUtils URLs. The URLs
 * are built from a resource id, from a drawable name, and from a colour selector that has to be
 * drawn into a bitmap. Each URL is posted to a fresh ImageView, and the test waits until that view
 * holds a drawable.
 */
package com.lantavel.common.remotemodule.core.network;

import android.app.Application;
import android.widget.ImageView;

import com.lantavel.barley.common.R;
import com.lantavel.common.remotemodule.core.utils.LocalResUtils;
import com.lantavel.testsupport.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderWrapperTest {

    @Test
    public void showsLocalDrawablesByIdAndByName() {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        String[] urls = {
                LocalResUtils.assembleInstalledResUrl(R.drawable.rate_icon, "drawable", pkg),
                LocalResUtils.assembleInstalledResUrl(app, "ic_wallpaper_customize_img", "drawable", pkg),
                // a selector of colours, drawn into a bitmap
                LocalResUtils.assembleInstalledResUrl(R.drawable.new_dlg_ok_btn_background, "drawable", pkg),
        };
        for (String url : urls) {
            // A new view for each URL means each wait sees only its own load finish.
            ImageView view = new ImageView(app);
            ImageLoaderWrapper.postDisplayTask(url, view);
            TestSupport.waitFor(() -> view.getDrawable() != null);
        }
    }
}
