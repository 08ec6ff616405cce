/*
 * Realm record describing who started a request, keyed by the request id, with an initiator type
 * kept as a string, a display name and a logo path. Its fields are read back from Parcel in the
 * same order they are written, and getLogoDrawable builds a round letter avatar from the name.
 */
package com.dorvilio.ukey.data.model.request;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.amulyakhare.textdrawable.TextDrawable;
import com.dorvilio.ukey.constants.enums.request.RequestInitiatorType;
import com.dorvilio.ukey.util.ColorGenerator;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class RequestInitiator extends RealmObject implements Parcelable {

    @Getter(AccessLevel.NONE)
    public static final Parcelable.Creator<RequestInitiator> CREATOR = new Parcelable.Creator<RequestInitiator>() {
        @Override
        public RequestInitiator createFromParcel(Parcel source) {
            return new RequestInitiator(source);
        }

        @Override
        public RequestInitiator[] newArray(int size) {
            return new RequestInitiator[size];
        }
    };

    @PrimaryKey
    private String requestId;

    private String initType;
    private String name;
    private String logoPath;

    public RequestInitiator(String requestId, RequestInitiatorType requestInitiatorType, String name, String logoPath) {
        this.requestId = requestId;
        this.setRequestInitiatorType(requestInitiatorType);
        this.name = name;
        this.logoPath = logoPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.requestId);
        dest.writeString(this.initType);
        dest.writeString(this.name);
        dest.writeString(this.logoPath);
    }

    /**
     * Returns null instead of throwing when the stored type is missing or matches no
     * RequestInitiatorType constant.
     */
    public RequestInitiatorType getRequestInitiatorType() {
        try {
            return RequestInitiatorType.valueOf(initType);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    /**
     * A null argument throws NullPointerException here, so an initiator type cannot be cleared
     * through this setter.
     */
    public void setRequestInitiatorType(RequestInitiatorType requestInitiatorType) {
        this.initType = requestInitiatorType.toString();
    }

    protected RequestInitiator(Parcel in) {
        this.requestId = in.readString();
        this.initType = in.readString();
        this.name = in.readString();
        this.logoPath = in.readString();
    }

    /**
     * Uses the first character of the name as the avatar letter, so "Bank" gives "B", and uses an
     * empty string when the name is null or empty; the color comes from ColorGenerator.DEFAULT,
     * keyed by the full name.
     */
    public Drawable getLogoDrawable() {
        String logoText = this.getName() != null && this.getName().length() > 0
                ? String.valueOf(this.getName().charAt(0))
                : "";
        return TextDrawable.builder()
                .buildRound(logoText, ColorGenerator.DEFAULT.getColor(getName()));
    }
}
