/*
 * Fragment that shows quick-setting tiles for data roaming, hotspot, sync, app manager and system
 * settings. onCreateView inflates the layout, and init binds the views and registers the fragment
 * as click listener for all five rows. onResume calls updateCurrentState to paint the roaming and
 * hotspot icons from device state. onClick routes by view id: most rows open a system settings
 * screen, while the hotspot row turns Wi-Fi off, calls ApManager and repaints its icon from
 * chkHotspot.
 */
package quicksetting.kale.kundan.com.quicksettings;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Method;

public class Setting extends Fragment implements View.OnClickListener {

    /**
     * Clickable rows, set in init and null until the view is created.
     */
    LinearLayout ll_data_roaming, ll_hotspot, ll_syncsetting, ll__appmanager, ll_syssetting;
    /**
     * Icons switched between on and off drawables by updateCurrentState and the hotspot click.
     */
    AppCompatImageView dataroaming_image_view, hotspot_image_view;

    /**
     * The Fragment framework needs a public no-argument constructor to recreate the fragment.
     */
    public Setting() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.second_setting, container, false);

        init(view);


        return view;
    }

    /**
     * Each id must exist in the second_setting layout; a missing id leaves a field null, and the
     * setOnClickListener call on it throws.
     */
    public void init(View view) {

        ll_data_roaming = view.findViewById(R.id.ll_dataroaming);
        ll_hotspot = view.findViewById(R.id.ll_hotspot);
        ll_syncsetting = view.findViewById(R.id.ll_syncsetting);
        ll__appmanager = view.findViewById(R.id.ll_appmanager);
        ll_syssetting = view.findViewById(R.id.ll_syssetting);
        dataroaming_image_view = view.findViewById(R.id.data_roaming_image_view);
        hotspot_image_view = view.findViewById(R.id.hotspot_image_view);
        ll_data_roaming.setOnClickListener(this);
        ll_hotspot.setOnClickListener(this);
        ll_syncsetting.setOnClickListener(this);
        ll__appmanager.setOnClickListener(this);
        ll_syssetting.setOnClickListener(this);


    }

    /**
     * Uses getActivity, so it must run only while the fragment is attached, which onResume
     * ensures.
     */
    public void updateCurrentState() {

        if (isDataRoamingEnabled(getActivity())) {
            dataroaming_image_view.setImageResource(R.drawable.dataroaming_on);
        } else {
            dataroaming_image_view.setImageResource(R.drawable.dataroaming_off);
        }
        if (ApManager.isApOn(getActivity())) {
            hotspot_image_view.setImageResource(R.drawable.hotspot_on);
        } else {
            hotspot_image_view.setImageResource(R.drawable.hotspot_off);
        }

    }

    @Override
    public void onClick(View view) {

        // Ids not listed are ignored. Each case catches exceptions, so a missing settings activity
        // or a failed toggle only prints a stack trace.
        switch (view.getId()) {
            case R.id.ll_dataroaming:
                try {

                    if (isDataRoamingEnabled(getActivity())) {
                        Intent intent = new Intent();
                        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);
                        startActivity(intent);
                    } else {

                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setAction(Settings.ACTION_DATA_ROAMING_SETTINGS);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_hotspot:

                try {

                    // Wi-Fi is switched off before the ApManager calls, and the icon is then set
                    // from chkHotspot rather than from ApManager.
                    updateWifi(false);

                    ApManager.isApOn(getActivity());
                    ApManager.configApState(getActivity());

                    if (chkHotspot()) {
                        hotspot_image_view.setImageResource(R.drawable.hotspot_on);

                    } else {
                        hotspot_image_view.setImageResource(R.drawable.hotspot_off);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.ll_syncsetting:

                try {
                    Intent isync = new Intent(Settings.ACTION_SYNC_SETTINGS);
                    startActivity(isync);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_appmanager:
                try {
                    Intent iapp = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                    startActivity(iapp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_syssetting:

                try {
                    Intent iSetting = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(iSetting);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * DATA_ROAMING is read as 1 for on: below API 17 (JELLY_BEAN_MR1) from Settings.System, and
     * from then on from Settings.Global. A missing value defaults to 0, and any exception gives
     * false, so a failed read shows roaming as off.
     */
    public Boolean isDataRoamingEnabled(Context context) {
        Boolean isEnabled = false;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (Settings.System.getInt(context.getContentResolver(), Settings.System.DATA_ROAMING, 0) == 1) {
                    isEnabled = true;
                } else {
                    isEnabled = false;
                }
            } else {

                if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.DATA_ROAMING, 0) == 1) {
                    isEnabled = true;
                } else {
                    isEnabled = false;
                }
            }
        } catch (Exception ex) {

            isEnabled = false;
        }

        return isEnabled;
    }

    public void updateWifi(boolean bState) {
        // The service is taken from the application context rather than the activity.
        WifiManager wifi = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(bState);
    }


    /**
     * Looks up getWifiApState by name at run time through reflection and logs the raw state under
     * the HOTSPOT tag.
     */
    public boolean chkHotspot() {
        int actualState = 10;
        try {
            WifiManager wifimanager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            Method method = wifimanager.getClass().getDeclaredMethod("getWifiApState"); //this MUST be called getWifiApState
            method.setAccessible(true); //in the case it has access restrictions
            actualState = (Integer) method.invoke(wifimanager);
            Log.e("HOTSPOT", "actualstate: " + actualState);
        } catch (Exception e) {
        }

        // Only states 12 (enabling) and 13 (enabled) count as on. If the reflective call fails,
        // actualState stays at 10, so the result is false rather than an exception.
        return (actualState == 12 || actualState == 13);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repaints both icons each time the fragment resumes, so changes made in the settings
        // screens it opened are shown.
        updateCurrentState();
    }
}
