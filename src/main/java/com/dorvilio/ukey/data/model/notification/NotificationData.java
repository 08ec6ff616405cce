/*
 * Holds a notification's title, body, type and string parameters, and passes them between Android
 * components as a Parcelable. The type is kept as raw text and becomes a NotificationType only
 * when read, so the exact string written to a parcel comes back unchanged. The parcel constructor
 * and writeToParcel handle the fields in the same order.
 */
package com.dorvilio.ukey.data.model.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.constants.enums.notification.NotificationType;
import com.dorvilio.ukey.util.helpers.ParcelableHelper;

import java.util.Map;

import lombok.Data;

@Data
public class NotificationData implements Parcelable {

    private String title;
    private String body;
    /**
     * Kept as text, so parceling and toString carry the stored string and not the enum object.
     */
    private String notificationType;
    private Map<String, String> params;

    public NotificationData() {
    }

    public NotificationData(String title, String body, String notificationType, Map<String, String> params) {
        this.title = title;
        this.body = body;
        this.notificationType = notificationType;
        this.params = params;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    /**
     * Converted on every call through NotificationType.fromString, so the result for an
     * unrecognised string depends entirely on that method.
     */
    public NotificationType getNotificationType() {
        return NotificationType.fromString(notificationType);
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * Stores the enum's toString form; a null argument throws NullPointerException here.
     */
    public void setNotificationType(NotificationType notificationType) {
        this.notificationType = notificationType.toString();
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null both when no params map is set and when the key is absent, so a caller cannot
     * tell these two cases apart.
     */
    public String getParamValue(String key) {
        return params !=null ? params.get(key) : null;
    }

    @Override
    public String toString() {
        return "NotificationData{" +
                "title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", notificationType='" + notificationType + '\'' +
                ", params=" + params +
                '}';
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other shifts every later field.
     */
    protected NotificationData(Parcel in) {
        title = in.readString();
        body = in.readString();
        notificationType = in.readString();
        params = ParcelableHelper.readSerializableMap(in, String.class);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(notificationType);
        // The map goes through ParcelableHelper and is read back by the parcel constructor with
        // readSerializableMap and String values, so the two calls must stay paired.
        ParcelableHelper.writeSerializableMap(dest, params);
    }

    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };
}
