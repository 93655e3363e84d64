/*
 * Tests the second-page rows, all of them started on page 1. The hotspot row is checked through
 * ApManager and its icon, the data roaming row through Settings.Global, and three rows through the
 * Intent actions they start.
 */
package quicksetting.kale.kundan.com.quicksettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import org.junit.Test;

public class SettingTest extends PageTest {

    @Test
    public void hotspotRowTurnsWifiOffAndFlipsAccessPoint() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is on first, so the test can show that the hotspot click turns Wi-Fi off as well
        // as turning the access point on.
        wifi.setWifiEnabled(true);
        start(1);
        click(R.id.ll_hotspot);
        assertFalse(wifi.isWifiEnabled());
        // isApOn calls the hidden isWifiApEnabled through reflection and gives false if that call
        // throws.
        assertTrue(ApManager.isApOn(app));
        assertEquals(R.drawable.hotspot_on, icon(R.id.hotspot_image_view));
        // After pause and resume the icon is still on, so it is redrawn from the access point
        // state and not only set by the click.
        resume();
        assertEquals(R.drawable.hotspot_on, icon(R.id.hotspot_image_view));

        click(R.id.ll_hotspot);
        assertFalse(ApManager.isApOn(app));
        assertEquals(R.drawable.hotspot_off, icon(R.id.hotspot_image_view));
    }

    @Test
    public void dataRoamingRowFollowsSettingAndOpensRoamingSettings() {
        start(1);
        assertEquals(R.drawable.dataroaming_off, icon(R.id.data_roaming_image_view));
        // DATA_ROAMING is written after start, so the on icon appears only because resume rereads
        // the setting.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DATA_ROAMING, 1);
        resume();
        assertEquals(R.drawable.dataroaming_on, icon(R.id.data_roaming_image_view));
        click(R.id.ll_dataroaming);
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, started().getAction());
    }

    @Test
    public void syncAppManagerAndSystemRowsOpenTheirScreens() {
        start(1);
        // Each started() call consumes one Intent, so every click is checked before the next. The
        // literal actions are the values of ACTION_SYNC_SETTINGS, ACTION_APPLICATION_SETTINGS and
        // ACTION_SETTINGS.
        click(R.id.ll_syncsetting);
        assertEquals("android.settings.SYNC_SETTINGS", started().getAction());
        click(R.id.ll_appmanager);
        assertEquals("android.settings.APPLICATION_SETTINGS", started().getAction());
        click(R.id.ll_syssetting);
        assertEquals("android.settings.SETTINGS", started().getAction());
    }
}
