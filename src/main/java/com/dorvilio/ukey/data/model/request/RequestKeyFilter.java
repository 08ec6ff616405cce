/*
 * Realm record of the key constraints attached to a request: either an explicit list of key ids,
 * or the EDRPOU and DRFO values, which getAsKeyFilter turns into a KeyFilter. It is also passed
 * through Parcel, and on reading the key id list is rebuilt into a new RealmList.
 */
package com.dorvilio.ukey.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorvilio.ukey.data.model.KeyFilter;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.helpers.ParcelableHelper;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class RequestKeyFilter extends RealmObject implements Parcelable {

    @Getter(AccessLevel.NONE)
    public static final Parcelable.Creator<RequestKeyFilter> CREATOR = new Parcelable.Creator<RequestKeyFilter>() {
        @Override
        public RequestKeyFilter createFromParcel(Parcel source) {
            return new RequestKeyFilter(source);
        }

        @Override
        public RequestKeyFilter[] newArray(int size) {
            return new RequestKeyFilter[size];
        }
    };

    @PrimaryKey
    private String requestId;

    private RealmList<String> keyIds;
    private String EDRPOU;
    private String DRFO;

    public RequestKeyFilter(String requestId, RealmList<String> keyIds, String EDRPOU, String DRFO) {
        this.requestId = requestId;
        this.keyIds = keyIds;
        this.EDRPOU = EDRPOU;
        this.DRFO = DRFO;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.requestId);
        dest.writeStringList(this.keyIds);
        dest.writeString(this.EDRPOU);
        dest.writeString(this.DRFO);
    }

    /**
     * Reads in the same order writeToParcel wrote; the ids are copied into a fresh unmanaged
     * RealmList because the model field has that type.
     */
    protected RequestKeyFilter(Parcel in) {
        this.requestId = in.readString();
        List<String> keyIdList = ParcelableHelper.readList(in, String.class);
        this.keyIds = new RealmList<>();
        this.keyIds.addAll(keyIdList);
        this.EDRPOU = in.readString();
        this.DRFO = in.readString();
    }

    /**
     * Key ids take priority: with ids ["a", "b"] the filter uses those and ignores EDRPOU and
     * DRFO, which are used only when the id list is empty.
     */
    public KeyFilter getAsKeyFilter() {
        if (Util.isListEmpty(this.getKeyIds())) {
            return new KeyFilter(EDRPOU, DRFO);
        } else {
            return new KeyFilter(keyIds);
        }
    }
}
