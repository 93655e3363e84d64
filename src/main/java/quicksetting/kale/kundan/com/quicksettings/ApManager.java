package quicksetting.kale.kundan.com.quicksettings;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Reads and flips the Wi-Fi access point through WifiManager's hidden methods, found by
 * reflection on the running platform.
 */
public class ApManager {

    /**
     * Whether the access point is enabled; false where the hidden call fails.
     */
    public static boolean isApOn(Context context) {
        try {
            WifiManager wifimanager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            Method method = wifimanager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(wifimanager);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Turns the access point to the opposite of isApOn, with the saved configuration. From API 26
     * the platform has startSoftAp / stopSoftAp, before it setWifiApEnabled. Returns whether the
     * call went through.
     */
    public static boolean configApState(Context context) {
        boolean turnOn = !isApOn(context);
        try {
            WifiManager wifimanager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            Method method;
            Object[] args;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                method = turnOn ? wifimanager.getClass().getDeclaredMethod("startSoftAp", WifiConfiguration.class)
                        : wifimanager.getClass().getDeclaredMethod("stopSoftAp");
                args = turnOn ? new Object[] {null} : new Object[0];
            } else {
                method = wifimanager.getClass().getDeclaredMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
                args = new Object[] {null, turnOn};
            }
            method.setAccessible(true);
            return (Boolean) method.invoke(wifimanager, args);
        } catch (Exception e) {
            return false;
        }
    }
}
