/*
 * A Fragment that shows a grid of quick-setting tiles, reads the device's current system state
 * into their icons, and changes that state when a tile is tapped. onCreateView calls init, which
 * binds the views and registers the fragment as the click listener for every tile. onResume opens
 * the camera, fetches the Bluetooth adapter and AudioManager, then calls updateCurrentState; that
 * order matters because the state refresh and several click branches use those fields. onClick
 * dispatches on the view id: Wi-Fi, Bluetooth, ringer, rotation, torch and brightness tiles change
 * settings directly, while mobile data, airplane mode and GPS open system settings screens.
 */
package quicksetting.kale.kundan.com.quicksettings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class MainActivity extends Fragment implements View.OnClickListener {

	AppCompatImageView wifi_image_view;
	AppCompatImageView mobile_data_image_view;
	AppCompatImageView airplanemode_image_view;
	AppCompatImageView tourch_image_view;
	AppCompatImageView gps_image_view;
	AppCompatImageView bluetooth_image_view;
	AppCompatImageView ring_image_view;
	AppCompatImageView meeting_image_view;
	AppCompatImageView vibration_image_view;
	AppCompatImageView autorotate_image_view;
	AppCompatImageView brightness_image_view;
	AppCompatImageView adaptivebrightness_image_view;
	AppCompatTextView brightness_text_view;

	LinearLayout ll_wifi, ll_mdata, ll_airoplanemode, ll_autorotate, ll_ringer, ll_meeting, ll_vibration, ll_flashlight, ll_gps, ll_bluetooth, ll_adaptivebrightness, ll_brightness;
	/**
	 * Static, so the torch state is shared by every instance and outlives a recreated fragment;
	 * onResume skips reopening the camera while it is true, and the flash methods use it to decide
	 * whether to act.
	 */
	private static boolean isFlashOn = false;
	/**
	 * Opened by getCamera and released in onDestroy; camera and params must both be non-null for
	 * the flash methods to change the torch.
	 */
	private Camera camera;
	Camera.Parameters params;
	/**
	 * Both are assigned in onResume, before updateCurrentState reads them.
	 */
	BluetoothAdapter bluetoothadapter;
	AudioManager audiomanager;
	private static final String TAG = "QuickSetting";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.activity_main, container, false);
		init(view);
		return view;
	}

	/**
	 * The image views are looked up once here and reused by every later icon change; each tile
	 * layout routes its taps to onClick, which tells them apart by id.
	 */
	private void init(View view) {

		ll_flashlight = view.findViewById(R.id.ll_flash);
		ll_gps = view.findViewById(R.id.ll_gps);
		ll_bluetooth = view.findViewById(R.id.ll_bluetooth);
		ll_wifi = view.findViewById(R.id.ll_wifi);
		ll_mdata = view.findViewById(R.id.ll_mdata);
		ll_airoplanemode = view.findViewById(R.id.ll_airmode);
		ll_ringer = view.findViewById(R.id.ll_ring);
		ll_vibration = view.findViewById(R.id.ll_vibration);
		ll_meeting = view.findViewById(R.id.ll_meeting);
		ll_autorotate = view.findViewById(R.id.ll_autorotate);
		ll_brightness = view.findViewById(R.id.ll_brightness);
		ll_adaptivebrightness = view.findViewById(R.id.ll_adaptivebrightness);

		brightness_text_view = view.findViewById(R.id.brightness_text_view);
		wifi_image_view = view.findViewById(R.id.wifi_image_view);
		mobile_data_image_view = view.findViewById(R.id.mobile_data_image_view);
		airplanemode_image_view = view.findViewById(R.id.airplane_image_view);
		tourch_image_view = view.findViewById(R.id.flashlight_image_view);
		gps_image_view = view.findViewById(R.id.gps_image_view);
		bluetooth_image_view = view.findViewById(R.id.bluetooth_image_view);
		ring_image_view = view.findViewById(R.id.ringing_image_view);
		vibration_image_view = view.findViewById(R.id.vibratio_image_view);
		meeting_image_view = view.findViewById(R.id.meeting_image_view);
		autorotate_image_view = view.findViewById(R.id.auto_rotate_image_view);
		brightness_image_view = view.findViewById(R.id.brightness_image_view);
		adaptivebrightness_image_view = view.findViewById(R.id.adaptive_brightness_image_view);

		ll_flashlight.setOnClickListener(this);
		ll_gps.setOnClickListener(this);
		ll_bluetooth.setOnClickListener(this);
		ll_wifi.setOnClickListener(this);
		ll_mdata.setOnClickListener(this);
		ll_airoplanemode.setOnClickListener(this);
		ll_ringer.setOnClickListener(this);
		ll_vibration.setOnClickListener(this);
		ll_meeting.setOnClickListener(this);
		ll_autorotate.setOnClickListener(this);
		ll_brightness.setOnClickListener(this);
		ll_adaptivebrightness.setOnClickListener(this);
	}

	/**
	 * Each block reads one live setting and picks the matching icon, so the tiles reflect changes
	 * made outside the app whenever the fragment resumes.
	 */
	private void updateCurrentState() {

		if (wifiState()) {
			Log.e(TAG, "wifistate : true");
			wifi_image_view.setImageResource(R.drawable.ic_wifi_enabled);
		} else {
			Log.e(TAG, "wifistate : false");
			wifi_image_view.setImageResource(R.drawable.ic_switch_wifi_disabled);
		}

		if (checkMobileDataConnectivity()) {
			Log.e(TAG, "mobiledata: true");
			mobile_data_image_view.setImageResource(R.drawable.ic_switch_data_enabled);
		} else {
			Log.e(TAG, "mobiledata: false");
			mobile_data_image_view.setImageResource(R.drawable.ic_switch_data_disabled);
		}

		// Runs after the Wi-Fi and data checks, so in airplane mode it overrides both of their
		// icons with the disabled ones, whatever those checks returned.
		if (isAirplaneModeOn()) {
			airplanemode_image_view.setImageResource(R.drawable.airplanemode_on);
			mobile_data_image_view.setImageResource(R.drawable.ic_switch_data_disabled);
			wifi_image_view.setImageResource(R.drawable.ic_switch_wifi_disabled);
		} else {
			airplanemode_image_view.setImageResource(R.drawable.airplanemode_off);
		}

		if (isFlashOn) {
			tourch_image_view.setImageResource(R.drawable.tourch_on);
		} else {
			tourch_image_view.setImageResource(R.drawable.tourch_off);
		}
		if (chkGpsEnable()) {
			gps_image_view.setImageResource(R.drawable.gps_on);
		} else {
			gps_image_view.setImageResource(R.drawable.gps_off);
		}
		if (bluetoothadapter.isEnabled())
			bluetooth_image_view.setImageResource(R.drawable.bluetooth_on);
		else
			bluetooth_image_view.setImageResource(R.drawable.bluetooth_off);

		// Exactly one of the ring, vibrate and meeting icons ends up on; any mode other than
		// silent or vibrate is shown as ringing.
		if (audiomanager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
			meeting_image_view.setImageResource(R.drawable.meeting_on);
			ring_image_view.setImageResource(R.drawable.ringtone_off);
			vibration_image_view.setImageResource(R.drawable.vibrate_off);
		} else if (audiomanager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
			vibration_image_view.setImageResource(R.drawable.vibrate_on);
			ring_image_view.setImageResource(R.drawable.ringtone_off);
			meeting_image_view.setImageResource(R.drawable.meeting_off);
		} else {
			ring_image_view.setImageResource(R.drawable.ringtone_on);
			vibration_image_view.setImageResource(R.drawable.vibrate_off);
			meeting_image_view.setImageResource(R.drawable.meeting_off);
		}

		if (checkAutoRoate()) {
			autorotate_image_view.setImageResource(R.drawable.autorotate_on);
		} else {
			autorotate_image_view.setImageResource(R.drawable.autorotate_off);
		}

		brightness_image_view.setImageResource(R.drawable.brightness_on);
		// The cast happens before the division, so it is floating point; a stored value of 128
		// gives 128 / 255 * 100 = 50.19, shown as 50 %. A missing setting reads as 0.
		float current_brightness_per = ((float) Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0)) / 255 * 100;
		brightness_text_view.setText("Brightness: \n" + (int) current_brightness_per + " %");

		int bmode = getBrightMode();
		// Overrides the brightness icon set above: in automatic mode the manual brightness tile is
		// shown off.
		if (bmode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
			adaptivebrightness_image_view.setImageResource(R.drawable.autobrightness_on);
			brightness_image_view.setImageResource(R.drawable.brightness_off);
		} else {
			adaptivebrightness_image_view.setImageResource(R.drawable.autobrightness_off);
			brightness_image_view.setImageResource(R.drawable.brightness_on);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_wifi:

			// Taps on the Wi-Fi tile are ignored while airplane mode is on. The icon is switched
			// before the call, so an exception caught below leaves the new icon showing.
			if (!isAirplaneModeOn()) {
				try {
					if (wifiState()) {
						wifi_image_view.setImageResource(R.drawable.ic_switch_wifi_disabled);
						updateWifi(false);
					} else {
						wifi_image_view.setImageResource(R.drawable.ic_wifi_enabled);
						updateWifi(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		case R.id.ll_mdata:
			if (!isAirplaneModeOn()) {
				try {

					// Both branches open the same settings screen through mobileData; the current
					// state only decides which icon is shown before the user changes it there.
					if (checkMobileDataConnectivity()) {
						Log.e(TAG, "mobiledata: true");
						mobile_data_image_view.setImageResource(R.drawable.ic_switch_data_disabled);
						mobileData();
					} else {
						Log.e(TAG, "mobiledata: false");
						mobile_data_image_view.setImageResource(R.drawable.ic_switch_data_enabled);
						mobileData();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;

		case R.id.ll_airmode:
			try {
				// Airplane mode is not written here; the tile only opens the system settings
				// screen, and a failure to start it is ignored.
				Intent intentAirplaneMode = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
				intentAirplaneMode.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intentAirplaneMode);
			} catch (Exception e) {

			}
			break;

		case R.id.ll_flash:

			try {
				// Without a flash unit a dialog is shown whose OK button finishes the host
				// activity, and the return leaves onClick before the toggle below.
				boolean hasFlash = getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

				/* check for flash */
				if (!hasFlash) {
					AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
					alert.setTitle("Error");
					alert.setMessage("Sorry, your device doesn't support flash light!");
					alert.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							getActivity().finish();
						}
					});
					alert.show();
					return;
				}

				// The toggle direction comes from the static flag, not from the camera, so it
				// matches what turnOnFlash or turnOffFlash last recorded.
				if (isFlashOn) {
					tourch_image_view.setImageResource(R.drawable.tourch_off);
					turnOffFlash();
				} else {
					tourch_image_view.setImageResource(R.drawable.tourch_on);
					turnOnFlash();

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.ll_gps:
			try {
				// GPS is not switched directly; the location settings screen is opened for the
				// user.
				Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(viewIntent);
			} catch (Exception e) {
			}
			break;

		case R.id.ll_bluetooth:

			try {
				// The adapter's own enabled state picks the direction; the icon is set from that
				// choice rather than read back after the request.
				if (bluetoothadapter.isEnabled()) {
					bluetooth_image_view.setImageResource(R.drawable.bluetooth_off);
					bluetoothadapter.disable();
				} else {
					bluetooth_image_view.setImageResource(R.drawable.bluetooth_on);
					bluetoothadapter.enable();

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;

		case R.id.ll_ring:
			try {
				// The three ringer tiles each set one mode and the same icon combination
				// updateCurrentState shows for that mode.
				audiomanager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				ring_image_view.setImageResource(R.drawable.ringtone_on);
				vibration_image_view.setImageResource(R.drawable.vibrate_off);
				meeting_image_view.setImageResource(R.drawable.meeting_off);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.ll_vibration:
			try {
				audiomanager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
				ring_image_view.setImageResource(R.drawable.ringtone_off);
				vibration_image_view.setImageResource(R.drawable.vibrate_on);
				meeting_image_view.setImageResource(R.drawable.meeting_off);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.ll_meeting:
			try {
				audiomanager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				ring_image_view.setImageResource(R.drawable.ringtone_off);
				vibration_image_view.setImageResource(R.drawable.vibrate_off);
				meeting_image_view.setImageResource(R.drawable.meeting_on);

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.ll_autorotate:

			try {
				// Reads the current rotation setting and writes its opposite through the static
				// helper.
				if (checkAutoRoate()) {
					MainActivity.setAutoOrientationEnabled(getActivity(), false);
					autorotate_image_view.setImageResource(R.drawable.autorotate_off);

				} else {
					MainActivity.setAutoOrientationEnabled(getActivity(), true);
					autorotate_image_view.setImageResource(R.drawable.autorotate_on);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.ll_brightness:
			try {
				showBrightnessDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_adaptivebrightness:
			try {

				// A mode that cannot be read comes back as 0, which is the manual mode, so a tap
				// then switches to automatic.
				int brightnessmode = getBrightMode();
				ContentResolver contentresolver = getActivity().getApplicationContext().getContentResolver();
				Log.e(TAG, "brightness mode: " + brightnessmode);
				if (brightnessmode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
					// adaptive enable
					Settings.System.putInt(contentresolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
					adaptivebrightness_image_view.setImageResource(R.drawable.autobrightness_off);
					brightness_image_view.setImageResource(R.drawable.brightness_on);

				}
				// The local mode is not updated by the branch above, so only one of the two
				// branches runs on a tap; a value matching neither leaves the setting and icons
				// unchanged.
				if (brightnessmode == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
					Settings.System.putInt(contentresolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
					adaptivebrightness_image_view.setImageResource(R.drawable.autobrightness_on);
					brightness_image_view.setImageResource(R.drawable.brightness_off);

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		default:

			break;
		}

	}

	/**
	 * Returns the stored brightness mode, or 0 when reading it throws, for example when the
	 * setting is absent.
	 */
	protected int getBrightMode() {
		int brightnessmode = 0;
		try {
			brightnessmode = Settings.System.getInt(getActivity().getApplicationContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (Exception e) {
			Log.d("tag", e.toString());
		}

		return brightnessmode;
	}

	/**
	 * Builds a dialog whose slider maps directly onto the system brightness value; every slider
	 * change is written to the setting immediately, with no confirm step.
	 */
	private void showBrightnessDialog() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.setContentView(R.layout.brightness_alyout);
		SeekBar seekBar = dialog.findViewById(R.id.seekBar1);
		// The slider's 0..255 range equals the setting's range, so progress values are written
		// without scaling.
		seekBar.setMax(255);

		int screen_brightness = Settings.System.getInt(getActivity().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);

		// The starting position is set before the listener is attached, so opening the dialog does
		// not write the setting.
		seekBar.setProgress(screen_brightness);
		Log.e(TAG, "current_brightness: " + screen_brightness);

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			int progress = 0;

			@Override
			public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
				progress = progresValue;
				Log.e(TAG, "on seekchangeTouch: " + progress);
				ContentResolver cResolver = getActivity().getApplicationContext().getContentResolver();
				Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, progress);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}
		});
		dialog.show();
	}

	/**
	 * A missing rotation setting reads as 0, so it counts as off; only the value 1 counts as on.
	 */
	private boolean checkAutoRoate() {
		return Settings.System.getInt(getActivity().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
	}

	/**
	 * Only the GPS provider is checked, so network-based location alone still shows the tile as
	 * off.
	 */
	private boolean chkGpsEnable() {
		LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			return false;
		}
		return true;
	}

	private void turnOnFlash() {
		if (!isFlashOn) {
			// Without an opened camera this returns without changing isFlashOn, and sets back
			// the icon that onClick has already switched.
			if (camera == null || params == null) {
				tourch_image_view.setImageResource(R.drawable.tourch_off);
				return;
			}
			// Parameters are read afresh from the camera so only the flash mode changes; the torch
			// mode needs the preview started to light.
			params = camera.getParameters();
			params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(params);
			camera.startPreview();
			isFlashOn = true;

		}
	}

	/**
	 * With no opened camera this returns leaving the flag true, while onClick has already shown
	 * the off icon.
	 */
	private void turnOffFlash() {

		if (isFlashOn) {
			if (camera == null || params == null) {
				return;
			}
			params = camera.getParameters();
			params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(params);
			camera.stopPreview();
			isFlashOn = false;

		}
	}

	/**
	 * A handle that is already held is released before reopening. The reopened camera starts with
	 * the torch off, so the flag is cleared too. If opening fails, camera or params stays null and
	 * both flash methods leave the torch and the flag as they are.
	 */
	private void getCamera() {
		if (camera == null) {
			try {
				camera = Camera.open();
				params = camera.getParameters();
			} catch (Exception e) {

			}
		} else if (camera != null) {
			// Reached when onResume runs again with a camera still held and the torch off, so the
			// old handle is dropped before opening a new one.
			camera.release();
			camera = null;
			try {
				camera = Camera.open();
				params = camera.getParameters();
			} catch (Exception e) {

			}
			isFlashOn = false;
		}
	}

	/**
	 * Opens the data usage screen by its component name in the system settings package; if that
	 * activity does not exist, startActivity throws and the caller's catch absorbs it.
	 */
	private void mobileData() {

		if (!isAirplaneModeOn()) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));

			// The new-task flag lets the activity start from this context, and clear-top reuses an
			// existing instance of the screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);

		}

	}

	/**
	 * Returns true when there is an active network that is not Wi-Fi, so any non-Wi-Fi type counts
	 * as mobile data; no active network gives false.
	 */
	private boolean checkMobileDataConnectivity() {
		boolean mConnected = false;

		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm != null) {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();

			if (networkInfo != null) {
				int type = networkInfo.getType();
				String typeName = networkInfo.getTypeName();
				networkInfo.isConnected();
				Log.e(TAG, "type: " + type);
				Log.e(TAG, "typeName: " + typeName);
				if (type != ConnectivityManager.TYPE_WIFI) {// not wifi
					mConnected = true;

				}
			}

		}
		return mConnected;
	}

	public boolean wifiState() {

		WifiManager mng;

		// Uses the application context for the Wi-Fi service; a null manager is reported as Wi-Fi
		// off.
		mng = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

		if (mng == null)
			return false;
		else
			return mng.isWifiEnabled();

	}

	public void updateWifi(boolean bState) {

		WifiManager wifi;

		// Asks the system to switch Wi-Fi to the given state; the result of the request is not
		// checked.
		wifi = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

		wifi.setWifiEnabled(bState);

	}

	/**
	 * Gets the state of Airplane Mode.
	 *
	 * @return true if enabled.
	 */
	@SuppressLint("NewApi")
	public boolean isAirplaneModeOn() {

		boolean bFlag = true;

		// Before API 17 the airplane flag is stored in Settings.System, from API 17 in
		// Settings.Global; in both, a missing value reads as 0 and any non-zero value means on.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (Settings.System.getInt(getActivity().getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 0)
				bFlag = false;
			else
				bFlag = true;

		}

		else {
			if (Settings.Global.getInt(getActivity().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 0)
				bFlag = false;
			else
				bFlag = true;
		}

		return bFlag;

	}

	/**
	 * Static so it needs only a context; writes 1 to enable and 0 to disable rotation. The log
	 * prints the setting's key, not its value.
	 */
	public static void setAutoOrientationEnabled(Context context, boolean enabled) {
		Log.e(TAG, "Auto rotate: " + Settings.System.ACCELEROMETER_ROTATION);
		Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, enabled ? 1 : 0);

	}

	@Override
	public void onResume() {
		super.onResume();
		// While the torch is lit the camera is left alone, because getCamera would release and
		// reopen it and clear the flag.
		if (!isFlashOn)
			getCamera();
		bluetoothadapter = BluetoothAdapter.getDefaultAdapter();
		audiomanager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
		// Runs last so the Bluetooth adapter and AudioManager it reads are already assigned.
		updateCurrentState();

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Releasing the camera turns the torch off, and the next instance can open it again.
		if (camera != null) {
			camera.release();
			camera = null;
		}
		// Clearing the shared flag lets the next instance's onResume open the camera again.
		isFlashOn = false;
	}

}
