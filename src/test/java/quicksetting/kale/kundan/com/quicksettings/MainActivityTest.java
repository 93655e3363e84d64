/*
 * Exercises each first-page row under Robolectric. Each test sets device state through a system
 * service, its shadow or Settings, starts on page 0, clicks a row, then checks the device state or
 * the Intent that was started, and the drawable resource the row's icon shows. Calls to resume()
 * after a change check that icons are redrawn from the device on pause and resume, not only set by
 * the click.
 */
package quicksetting.kale.kundan.com.quicksettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends PageTest {

    private final ContentResolver resolver = app.getContentResolver();

    /**
     * Writes the global setting directly and sends no broadcast, so each caller follows it with
     * resume() or a click before checking anything.
     */
    private void airplaneMode(boolean on) {
        Settings.Global.putInt(resolver, Settings.Global.AIRPLANE_MODE_ON, on ? 1 : 0);
    }

    @Test
    public void wifiRowTogglesWifiExceptInAirplaneMode() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is on before start, so the first click must turn it off.
        wifi.setWifiEnabled(true);
        start(0);
        click(R.id.ll_wifi);
        assertFalse(wifi.isWifiEnabled());
        assertEquals(R.drawable.ic_switch_wifi_disabled, icon(R.id.wifi_image_view));
        click(R.id.ll_wifi);
        assertTrue(wifi.isWifiEnabled());
        assertEquals(R.drawable.ic_wifi_enabled, icon(R.id.wifi_image_view));

        // In airplane mode, both the Wi-Fi and mobile data icons show disabled after resume, even
        // though Wi-Fi itself is still on.
        airplaneMode(true);
        resume();
        assertEquals(R.drawable.ic_switch_wifi_disabled, icon(R.id.wifi_image_view));
        assertEquals(R.drawable.ic_switch_data_disabled, icon(R.id.mobile_data_image_view));
        // Wi-Fi is already on here, so the following assertTrue shows that the click in airplane
        // mode leaves it on.
        click(R.id.ll_wifi);
        assertTrue(wifi.isWifiEnabled());
    }

    @Test
    public void mobileDataRowShowsMobileNetworkAndOpensDataUsage() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is a connected TYPE_MOBILE network, so the data row starts with its
        // enabled icon.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        start(0);
        assertEquals(R.drawable.ic_switch_data_enabled, icon(R.id.mobile_data_image_view));
        click(R.id.ll_mdata);
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", started().getComponent().getClassName());

        airplaneMode(true);
        click(R.id.ll_mdata);
        // started() removed the earlier Intent from the queue, so null here means this click in
        // airplane mode started nothing.
        assertNull(started());
    }

    @Test
    public void airplaneRowOpensAirplaneModeSettings() {
        start(0);
        assertEquals(R.drawable.airplanemode_off, icon(R.id.airplane_image_view));
        click(R.id.ll_airmode);
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, started().getAction());
    }

    @Test
    public void flashRowTogglesTorch() {
        // Declares a camera flash, so the click takes the torch path instead of the error dialog
        // that the next test checks.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        start(0);
        click(R.id.ll_flash);
        resume();
        assertEquals(R.drawable.tourch_on, icon(R.id.flashlight_image_view));
        click(R.id.ll_flash);
        resume();
        assertEquals(R.drawable.tourch_off, icon(R.id.flashlight_image_view));
        // Reads the private field camera from the first fragment held by the support fragment
        // manager. It has to be read before destroy, which the next line checks releases it.
        Camera camera = ReflectionHelpers.getField(activity.getSupportFragmentManager().getFragments().get(0), "camera");
        controller.pause().stop().destroy();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void flashRowWithoutFlashShowsErrorAndFinishes() {
        // No flash feature is declared here, so the click shows the error alert.
        start(0);
        click(R.id.ll_flash);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error", shadowOf(alert).getTitle().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The finish triggered by the button runs on the looper, so idle is needed before
        // isFinishing is checked.
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gpsRowFollowsProviderAndOpensLocationSettings() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS is off at start and then turned on, so the second icon check shows that resume
        // rereads the provider.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        start(0);
        assertEquals(R.drawable.gps_off, icon(R.id.gps_image_view));
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        resume();
        assertEquals(R.drawable.gps_on, icon(R.id.gps_image_view));
        click(R.id.ll_gps);
        // This string is the value of Settings.ACTION_LOCATION_SOURCE_SETTINGS.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", started().getAction());
    }

    @Test
    public void bluetoothRowTogglesAdapter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
        start(0);
        assertEquals(R.drawable.bluetooth_on, icon(R.id.bluetooth_image_view));
        click(R.id.ll_bluetooth);
        assertFalse(adapter.isEnabled());
        assertEquals(R.drawable.bluetooth_off, icon(R.id.bluetooth_image_view));
        click(R.id.ll_bluetooth);
        assertTrue(adapter.isEnabled());
        assertEquals(R.drawable.bluetooth_on, icon(R.id.bluetooth_image_view));
    }

    /**
     * Clicks the row, then checks the ringer mode and all three icons twice: once right after the
     * click and once after a pause and resume. This shows the state survives a redraw from
     * AudioManager. Expected values are drawable resource ids.
     */
    private void assertRinger(int row, int mode, int ring, int vibrate, int meeting) {
        click(row);
        for (int pass = 0; pass < 2; pass++) {
            assertEquals(mode, ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
            assertEquals(ring, icon(R.id.ringing_image_view));
            assertEquals(vibrate, icon(R.id.vibratio_image_view));
            assertEquals(meeting, icon(R.id.meeting_image_view));
            resume();
        }
    }

    @Test
    public void ringerRowsSetModeAndLightOneIcon() {
        start(0);
        // The order vibrate, silent, normal makes every click change the mode from the one before.
        // In each case exactly one of the three icons is the on variant.
        assertRinger(R.id.ll_vibration, AudioManager.RINGER_MODE_VIBRATE, R.drawable.ringtone_off, R.drawable.vibrate_on, R.drawable.meeting_off);
        assertRinger(R.id.ll_meeting, AudioManager.RINGER_MODE_SILENT, R.drawable.ringtone_off, R.drawable.vibrate_off, R.drawable.meeting_on);
        assertRinger(R.id.ll_ring, AudioManager.RINGER_MODE_NORMAL, R.drawable.ringtone_on, R.drawable.vibrate_off, R.drawable.meeting_off);
    }

    @Test
    public void autoRotateRowFlipsSetting() {
        start(0);
        assertEquals(R.drawable.autorotate_off, icon(R.id.auto_rotate_image_view));
        click(R.id.ll_autorotate);
        // The default of -1 makes a missing setting fail the check instead of reading as 0.
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
        assertEquals(R.drawable.autorotate_on, icon(R.id.auto_rotate_image_view));
        click(R.id.ll_autorotate);
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
        assertEquals(R.drawable.autorotate_off, icon(R.id.auto_rotate_image_view));
    }

    @Test
    public void brightnessRowShowsPercentAndDialogWritesBrightness() {
        // Stores a raw brightness of 128. The row shows this as 50 %, while the seek bar below
        // starts at the raw 128.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 128);
        start(0);
        assertEquals("Brightness: \n50 %", ((TextView) activity.findViewById(R.id.brightness_text_view)).getText().toString());
        click(R.id.ll_brightness);
        SeekBar seekBar = ShadowDialog.getLatestDialog().findViewById(R.id.seekBar1);
        assertEquals(128, seekBar.getProgress());
        // Moving the bar to 200 is expected to write 200 to SCREEN_BRIGHTNESS without any other
        // button press.
        seekBar.setProgress(200);
        assertEquals(200, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0));
    }

    @Test
    public void adaptiveBrightnessRowFlipsMode() {
        // Starts in mode 0, manual. The first click should set it to 1, automatic, with the
        // adaptive icon on and the brightness icon off, and the second click should reverse both.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        start(0);
        click(R.id.ll_adaptivebrightness);
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertEquals(R.drawable.autobrightness_on, icon(R.id.adaptive_brightness_image_view));
        assertEquals(R.drawable.brightness_off, icon(R.id.brightness_image_view));
        click(R.id.ll_adaptivebrightness);
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertEquals(R.drawable.autobrightness_off, icon(R.id.adaptive_brightness_image_view));
        assertEquals(R.drawable.brightness_on, icon(R.id.brightness_image_view));
    }
}
