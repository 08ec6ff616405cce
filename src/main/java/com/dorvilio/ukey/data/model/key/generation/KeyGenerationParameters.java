/*
 * Bundles a key's name, password, algorithm, length and certificate settings so they can pass
 * between Android components as one Parcelable. writeToParcel and the Parcel constructor, reached
 * through CREATOR, handle the fields in one fixed order. The enum goes through ParcelableHelper,
 * and the nested CertificateGenerationParameters goes through its own Parcelable methods.
 */
package com.dorvilio.ukey.data.model.key.generation;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.constants.enums.algorithm.KeyAlgorithm;
import com.dorvilio.ukey.util.helpers.ParcelableHelper;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class KeyGenerationParameters implements Parcelable {
    private String name;
    private String password;
    private KeyAlgorithm algorithm;
    private int length;
    private CertificateGenerationParameters certificateParameters;

    /**
     * The read sequence must match writeToParcel: string, string, enum, int, then parcelable. The
     * nested certificate parameters are read with their own class's loader so the Parcel can
     * locate that class's CREATOR.
     */
    protected KeyGenerationParameters(Parcel in) {
        name = in.readString();
        password = in.readString();
        algorithm = ParcelableHelper.readEnum(in, KeyAlgorithm.class);
        length = in.readInt();
        certificateParameters = in.readParcelable(CertificateGenerationParameters.class.getClassLoader());
    }

    public static final Creator<KeyGenerationParameters> CREATOR = new Creator<KeyGenerationParameters>() {
        @Override
        public KeyGenerationParameters createFromParcel(Parcel in) {
            return new KeyGenerationParameters(in);
        }

        @Override
        public KeyGenerationParameters[] newArray(int size) {
            return new KeyGenerationParameters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(password);
        ParcelableHelper.writeEnum(dest, algorithm);
        dest.writeInt(length);
        dest.writeParcelable(certificateParameters, flags);
    }
}
