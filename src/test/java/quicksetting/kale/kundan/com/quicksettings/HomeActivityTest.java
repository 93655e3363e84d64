/*
 * Checks that the launcher opens on page 0 with its twelve first-page rows visible and the hotspot
 * row off-screen. It then switches the pager to page 1 without animation and checks that the five
 * second-page rows show and the Wi-Fi row does not.
 */
package quicksetting.kale.kundan.com.quicksettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;

import org.junit.Test;

public class HomeActivityTest extends PageTest {

    /**
     * getGlobalVisibleRect returns false when no part of the view lies inside the window, as with
     * a row on the page the pager is not showing.
     */
    private boolean onScreen(int id) {
        return activity.findViewById(id).getGlobalVisibleRect(new Rect());
    }

    @Test
    public void launcherShowsPageOneThenPageTwo() {
        start(0);
        for (int id : new int[] {R.id.ll_wifi, R.id.ll_mdata, R.id.ll_airmode, R.id.ll_flash, R.id.ll_gps,
                R.id.ll_bluetooth, R.id.ll_ring, R.id.ll_vibration, R.id.ll_meeting, R.id.ll_autorotate,
                R.id.ll_brightness, R.id.ll_adaptivebrightness}) {
            assertTrue(onScreen(id));
        }
        assertFalse(onScreen(R.id.ll_hotspot));

        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1, false);
        // Drains the main looper so the page change has been laid out before visibility is
        // checked.
        idle();
        for (int id : new int[] {R.id.ll_dataroaming, R.id.ll_hotspot, R.id.ll_syncsetting, R.id.ll_appmanager,
                R.id.ll_syssetting}) {
            assertTrue(onScreen(id));
        }
        assertFalse(onScreen(R.id.ll_wifi));
        // No access point is enabled at this point, so the hotspot row starts with its off icon.
        assertEquals(R.drawable.hotspot_off, icon(R.id.hotspot_image_view));
    }
}
