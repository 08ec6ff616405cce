/*
 * Builds a Device record for the phone the app runs on and compares devices by OS name and uuid.
 * createCurrentDevice fills the uuid from the Android ID, along with OS version, app version,
 * notification token, IMEI and a readable model name. The isSameDevice overloads compare that uuid
 * and OS name against a Device or a KeyDevice.
 */
package com.dorvilio.ukey.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.dorvilio.ukey.data.model.key.KeyDevice;
import com.dorvilio.ukey.data.model.user.Device;

public class DeviceUtil {
    private static String getDeviceModelName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // When the model string already begins with the manufacturer, the manufacturer isn't
        // prefixed again; this check is case-sensitive.
        if (model.startsWith(manufacturer)) {
            return Util.capitalize(model);
        } else {
            return Util.capitalize(manufacturer) + " " + model;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(final Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isSameDevice(Device currentDevice, KeyDevice other) {
        // Null devices give false, but a non-null device with a null OS or uuid throws, because
        // getOs and getUuid are dereferenced. OS names are compared ignoring case, uuids exactly.
        return currentDevice != null && other != null
                && currentDevice.getOs().equalsIgnoreCase(other.getOs())
                && currentDevice.getUuid().equals(other.getUuid());
    }

    public static boolean isSameDevice(Device currentDevice, Device other) {
        return currentDevice != null && other != null
                && currentDevice.getOs().equalsIgnoreCase(other.getOs())
                && currentDevice.getUuid().equals(other.getUuid());
    }

    public static Device createCurrentDevice(Context context) {
        Device device = new Device();
        device.setOs("Android");
        device.setOsVersion(Build.VERSION.RELEASE);
        device.setNotificationsToken(FirebaseInstanceId.getInstance().getToken());
        device.setApplicationId("com.dorvilio.ukey");
        device.setApplicationVersion(Util.getAppVersion(context));
        // The uuid is the Android ID, which is what isSameDevice compares.
        device.setUuid(getAndroidId(context));
        device.setImei(getImei(context));
        device.setDeviceModel(DeviceUtil.getDeviceModelName());
        return device;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    private static String getImei(Context context) {
        // Any exception, such as a refused phone-state permission, and a missing telephony service
        // both yield an empty IMEI instead of an error.
        try {
            TelephonyManager telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                return telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            //do nothing
        }
        return "";
    }
}
