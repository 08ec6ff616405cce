/*
 * Holds the subject name, validity window and signature algorithm for a certificate that is to be
 * generated, and moves them across Android Parcels. writeToParcel writes the four fields, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in the same sequence.
 * Lombok supplies the accessors, equals, hashCode, toString and the no-argument and all-argument
 * constructors.
 */
package com.dorvilio.ukey.data.model.key.generation;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.util.helpers.ParcelableHelper;

import java.util.Calendar;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CertificateGenerationParameters implements Parcelable {
    private CertificateX500Name subject;
    private Calendar validFrom;
    private Calendar validTo;
    private String signatureAlgorithm;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: subject, validFrom,
     * validTo, signatureAlgorithm. Parcel data carries no field names, so reordering either side
     * misaligns every later value.
     */
    protected CertificateGenerationParameters(Parcel in) {
        subject = in.readParcelable(CertificateX500Name.class.getClassLoader());
        validFrom = ParcelableHelper.readCalendar(in);
        validTo = ParcelableHelper.readCalendar(in);
        signatureAlgorithm = in.readString();
    }

    public static final Creator<CertificateGenerationParameters> CREATOR = new Creator<CertificateGenerationParameters>() {
        @Override
        public CertificateGenerationParameters createFromParcel(Parcel in) {
            return new CertificateGenerationParameters(in);
        }

        @Override
        public CertificateGenerationParameters[] newArray(int size) {
            return new CertificateGenerationParameters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(subject, flags);
        ParcelableHelper.writeCalendar(dest, validFrom);
        ParcelableHelper.writeCalendar(dest, validTo);
        dest.writeString(signatureAlgorithm);
    }
}
