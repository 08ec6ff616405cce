/*
 * Reads and writes values to an Android Parcel for types that Parcel has no direct method for.
 * Each read must be called in the same order as its matching write.
 */
package com.dorvilio.ukey.util.helpers;

import android.os.Bundle;
import android.os.Parcel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParcelableHelper {
    public static <E extends Enum<E>> E readEnum(Parcel source, Class<E> type) {
        String enumName = source.readString();
        // Stores the enum by name; Enum.valueOf throws if that name no longer exists in the type.
        return enumName == null ? null : Enum.valueOf(type, enumName);
    }

    public static <E extends Enum<E>> void writeEnum(Parcel dest, E value) {
        dest.writeString(value != null ? value.name() : null);
    }

    public static void writeCalendar(Parcel dest, Calendar calendar) {
        // A null calendar is written as 0, which readCalendar turns back into null.
        dest.writeLong(calendar != null ? calendar.getTimeInMillis() : 0);
    }

    public static void writeDate(Parcel dest, Date date) {
        dest.writeLong(date != null ? date.getTime() : 0);
    }

    public static void writeSerializableMap(Parcel dest, Map<String, ? extends Serializable> map) {
        if(map != null) {
            Bundle bundle = new Bundle();
            // Values are copied into a Bundle, which does the Serializable encoding.
            for (String key : map.keySet()) {
                bundle.putSerializable(key, map.get(key));
            }
            dest.writeBundle(bundle);
        } else {
            dest.writeBundle(null);
        }
    }

    public static void writeBoolean(Parcel dest, boolean value) {
        dest.writeByte((byte) (value ? 1 : 0));
    }

    public static boolean readBoolean(Parcel src) {
        // Any nonzero byte reads as true, matching the 1 or 0 that writeBoolean writes.
        return src.readByte() != 0;
    }

    public static Calendar readCalendar(Parcel in) {
        long timeInMillis = in.readLong();
        // Only positive times are restored, so zero or negative values, including pre-epoch
        // instants, come back as null.
        if (timeInMillis > 0) {
            // The result uses the device's default time zone, not the zone the calendar was
            // written with.
            Calendar result = Calendar.getInstance();
            result.setTimeInMillis(timeInMillis);
            return result;
        }
        return null;
    }

    public static <T> List<T> readList(Parcel source, Class<T> type) {
        ArrayList<T> result = new ArrayList<>();
        // The element type's class loader is needed to rebuild custom Parcelable elements.
        source.readList(result, type.getClassLoader());
        return result;
    }

    public static Date readDate(Parcel source) {
        long timeInMillis = source.readLong();
        // Dates and calendars share the same long format, so either reader can read either
        // writer's output.
        return timeInMillis > 0 ? new Date(timeInMillis) : null;
    }

    public static <T extends Serializable> Map<String, T> readSerializableMap(Parcel source, Class<T> valueType) {
        Bundle serializableBundle = source.readBundle(valueType.getClassLoader());
        if (serializableBundle != null) {
            Map<String, T> result = new HashMap<>();

            for (String key : serializableBundle.keySet()) {
                // cast throws ClassCastException if a stored value is not of valueType.
                T value = valueType.cast(serializableBundle.getSerializable(key));
                result.put(key, value);
            }

            return result;
        }

        // A null bundle means writeSerializableMap was given a null map.
        return null;
    }
}
