package quicksetting.kale.kundan.com.quicksettings;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiManager;

/**
 * Stand-in for the device's Wi-Fi hotspot: Robolectric's WifiManager keeps no access point, so
 * this shadow keeps its state for the hidden calls that ApManager and Setting make.
 */
@Implements(WifiManager.class)
public class ShadowHotspotWifiManager extends ShadowWifiManager {

    private int apState = WifiManager.WIFI_AP_STATE_DISABLED;

    @Implementation
    protected boolean isWifiApEnabled() {
        return apState == WifiManager.WIFI_AP_STATE_ENABLED;
    }

    @Implementation
    protected int getWifiApState() {
        return apState;
    }

    @Implementation
    protected boolean startSoftAp(WifiConfiguration config) {
        apState = WifiManager.WIFI_AP_STATE_ENABLED;
        return true;
    }

    @Implementation
    protected boolean stopSoftAp() {
        apState = WifiManager.WIFI_AP_STATE_DISABLED;
        return true;
    }
}
