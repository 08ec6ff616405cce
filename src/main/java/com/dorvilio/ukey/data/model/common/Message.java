/*
 * Carries a titled message with a type, description and image resource id, and can be flattened
 * into an Android Parcel and rebuilt from one. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and CREATOR lets the framework rebuild instances.
 * MessageType pairs each kind of message with a background drawable.
 */
package com.dorvilio.ukey.data.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.R;

import lombok.Data;

@Data
public class Message implements Parcelable {
    private MessageType messageType;
    private String title;
    private String description;
    private int imageResource;

    /**
     * Reads fields in exactly the order writeToParcel writes them; valueOf throws
     * IllegalArgumentException if the stored name matches no MessageType constant.
     */
    protected Message(Parcel in) {
        messageType = MessageType.valueOf(in.readString());
        title = in.readString();
        description = in.readString();
        imageResource = in.readInt();
    }

    public Message(MessageType messageType, String title, String description, int imageResource) {
        this.messageType = messageType;
        this.title = title;
        this.description = description;
        this.imageResource = imageResource;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the enum by name so the reader can restore it with valueOf; messageType must not
        // be null here or name() throws NullPointerException.
        dest.writeString(messageType.name());
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(imageResource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so Android can recreate Message objects and arrays from a Parcel.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    /**
     * Each constant stores a drawable resource id, e.g. ERROR maps to the error background
     * pattern.
     */
    public enum MessageType {
        ERROR(R.drawable.bg_pattern_error),
        INFO(R.drawable.bg_pattern);

        private int backgroundResource;

        MessageType(int backgroundResource) {
            this.backgroundResource = backgroundResource;
        }

        public int getBackgroundResource() {
            return backgroundResource;
        }
    }
}
