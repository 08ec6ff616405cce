/*
 * Records who started a signing request as a Realm object keyed by requestId and renders a logo
 * for that initiator. The initiator type is stored as the enum's toString() text in initType.
 * getInitiatorType parses that text back with valueOf, so the two must match. For an app
 * initiator, the logo is the installed app's icon, looked up using the identifier as a package
 * name. In every other case, including a package that is not found, a round letter badge is drawn
 * from the name. The six fields are parceled in a fixed order, and the Parcel constructor reads
 * them back in that same order.
 */
package com.dorvilio.ukey.data.model.sign;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import com.amulyakhare.textdrawable.TextDrawable;
import com.dorvilio.ukey.lib.adapter.data.Initiator;
import com.dorvilio.ukey.lib.adapter.data.InitiatorType;
import com.dorvilio.ukey.util.ColorGenerator;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
@NoArgsConstructor
public class SignInitiator extends RealmObject implements Parcelable {

    @PrimaryKey
    private String requestId;
    private String initType;
    private String name;
    private String description;
    private String identifier;
    private String logoPath;

    /**
     * setInitiatorType runs first, so a null InitiatorType throws NullPointerException before any
     * field is set.
     */
    public SignInitiator(InitiatorType initType, String requestId, String name, String identifier, String description, String logoPath) {
        setInitiatorType(initType);
        setRequestId(requestId);
        setName(name);
        setIdentifier(identifier);
        setDescription(description);
        setLogoPath(logoPath);
    }

    /**
     * Binds the given requestId, which becomes the primary key, to the Initiator's type, name,
     * identifier, description and logo path; the type must not be null.
     */
    public static SignInitiator generateFromInitiator(String requestId, Initiator initiator) {
        return new SignInitiator(
                initiator.getType(),
                requestId,
                initiator.getName(),
                initiator.getIdentifier(),
                initiator.getDescription(),
                initiator.getLogoPath()
        );
    }

    public void setInitiatorType(InitiatorType type) {
        setInitType(type.toString());
    }

    /**
     * getApplicationIcon throws NameNotFoundException when no installed package has that
     * identifier, and that case falls back to the letter badge; logoPath plays no part here.
     */
    public Drawable getLogoDrawable(Context context) {
        if (getInitiatorType() == InitiatorType.APP &&
                getIdentifier() != null) {
            try {
                return context.getPackageManager().getApplicationIcon(getIdentifier());
            } catch (PackageManager.NameNotFoundException ex) {
                /* Return a generated app icon */
                return generateSimpleLogo();
            }
        } else {
            /* Return a generated app icon */
            return generateSimpleLogo();
        }
    }

    /**
     * Returns null rather than throwing when initType is null or names no constant, so callers
     * comparing with == simply get no match.
     */
    public InitiatorType getInitiatorType() {
        if (getInitType() == null) {
            return null;
        }
        try {
            return InitiatorType.valueOf(getInitType());
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    /**
     * Takes the name's first character, or an empty string for a null or empty name, so "Bank"
     * gives "B"; the colour comes from ColorGenerator.DEFAULT applied to the full name, even when
     * the name is null.
     */
    private Drawable generateSimpleLogo() {
        String firstLetter = (getName() != null && getName().length() > 0)
                ? String.valueOf(getName().charAt(0))
                : "";
        return TextDrawable.builder()
                .buildRound(firstLetter,
                        ColorGenerator.DEFAULT.getColor(getName()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestId);
        dest.writeString(initType);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(identifier);
        dest.writeString(logoPath);
    }

    /**
     * Reads the strings in writeToParcel's order: requestId, initType, name, description,
     * identifier, then logoPath.
     */
    protected SignInitiator(Parcel in) {
        setRequestId(in.readString());
        setInitType(in.readString());
        setName(in.readString());
        setDescription(in.readString());
        setIdentifier(in.readString());
        setLogoPath(in.readString());
    }

    /**
     * Lets Parcel readers rebuild instances through the protected Parcel constructor; newArray
     * only allocates an array of nulls.
     */
    public static final Creator<SignInitiator> CREATOR = new Creator<SignInitiator>() {
        @Override
        public SignInitiator createFromParcel(Parcel in) {
            return new SignInitiator(in);
        }

        @Override
        public SignInitiator[] newArray(int size) {
            return new SignInitiator[size];
        }
    };
}
