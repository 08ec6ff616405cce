/*
 * Fixes up models parsed from API responses before the app uses them: it stamps a user id on keys,
 * requests and signatures, copies each parent id into nested objects, flags whether each key is
 * usable on this device, and joins relative URLs onto apiService.getBaseUrl(). Every prepare and
 * resolve method mutates its argument in place and returns the same instance. The methods build on
 * each other: prepareFileSignature calls prepareSignature, which calls prepareRequest and
 * prepareKey, which delegates to prepareKeyForDevice. toJson uses a Gson set up like the Retrofit
 * converter's.
 */
package com.dorvilio.ukey.data.remote.api;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvilio.ukey.constants.enums.key.KeyCategory;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.key.KeyDevice;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.data.model.request.RequestKeyFilter;
import com.dorvilio.ukey.data.model.request.RequestRequirements;
import com.dorvilio.ukey.data.model.request.file.FileItem;
import com.dorvilio.ukey.data.model.request.file.FileRequest;
import com.dorvilio.ukey.data.model.signature.CommonSignature;
import com.dorvilio.ukey.data.model.signature.file.FileSignature;
import com.dorvilio.ukey.data.model.signature.file.FileSignatureItem;
import com.dorvilio.ukey.data.model.user.Device;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.data.remote.ApiService;
import com.dorvilio.ukey.util.DeviceUtil;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.annotations.JsonIgnore;
import com.dorvilio.ukey.util.date.ISODateAdapter;

import java.util.Date;
import java.util.List;

public class ApiModelsUtil {

    /**
     * Used only for getBaseUrl when making relative URLs absolute.
     */
    private ApiService apiService;
    /**
     * Needed to describe the current device, which decides key availability.
     */
    private Context context;

    private Gson gson;

    public ApiModelsUtil(ApiService apiService, Context context) {
        this.apiService = apiService;
        this.context = context;

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Same date adapter the Retrofit converter's Gson registers, so dates serialize
        // identically in both.
        gsonBuilder.registerTypeAdapter(Date.class, new ISODateAdapter());
        // Skip fields annotated with @JsonIgnore, as the API's own Gson does
        gsonBuilder.setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getAnnotation(JsonIgnore.class) != null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> incomingClass) {
                // No whole class is excluded; only annotated fields are.
                return false;
            }
        });
        this.gson = gsonBuilder.create();
    }

    /**
     * Null keys pass through untouched; a non-null key must carry device info, since
     * getDeviceInfo() is dereferenced without a check. The key id is copied onto that device
     * record so it points back to its key.
     */
    private Key prepareKeyForDevice(Key key, String userId, Device userDevice) {
        if (key != null) {
            key.setUserId(userId);
            KeyDevice keyDevice = key.getDeviceInfo();
            keyDevice.setKeyId(key.getKeyId());
            // Any category other than FILE counts as usable everywhere; a FILE key is usable only
            // when DeviceUtil.isSameDevice matches this device to the key's device, so a FILE key
            // whose device differs yields false.
            key.setAvailableOnThisDevice(key.getKeyCategory() != KeyCategory.FILE || DeviceUtil.isSameDevice(userDevice, keyDevice));
        }
        return key;
    }

    /**
     * A null or empty URL is left as is; anything else is joined onto the base URL.
     */
    private void resolveSignatureItemUrl(FileSignatureItem signatureItem) {
        String url = signatureItem.getUrl();
        if (!Util.isStringEmpty(url)) {
            signatureItem.setUrl(Util.joinPath(apiService.getBaseUrl(), url));
        }
    }

    public String toJson(Object model) {
        return gson.toJson(model);
    }

    /**
     * Builds a fresh current Device on every call, whereas prepareKeys builds one per list. The
     * helper's return value is dropped because the key changes in place; null comes back as null.
     */
    public Key prepareKey(Key key, String userId) {
        prepareKeyForDevice(
                key,
                userId,
                DeviceUtil.createCurrentDevice(context));
        return key;
    }

    /**
     * A null request is returned unchanged. The request initiator must be present, as it is
     * dereferenced directly, while requirements and key filters are optional; each present child
     * receives the request's own id.
     */
    public <T extends CommonRequest> T prepareRequest(T request, String userId) {
        if (request != null) {
            request.setUserId(userId);
            String requestId = request.getRequestId();
            request.getRequestInitiator().setRequestId(requestId);
            RequestRequirements requirements = request.getRequirements();
            if (requirements != null) {
                requirements.setRequestId(requestId);
                RequestKeyFilter keyFilters = requirements.getKeyFilters();
                if (keyFilters != null) {
                    keyFilters.setRequestId(requestId);
                }
            }
        }
        return request;
    }

    public FileItem resolveFileItemUrl(FileItem fileItem) {
        String url = fileItem.getUrl();
        if (!Util.isStringEmpty(url)) {
            fileItem.setUrl(Util.joinPath(apiService.getBaseUrl(), url));
        }
        return fileItem;
    }

    /**
     * Null passes through, but a non-null request needs a file payload with a non-null payload
     * list, because both are dereferenced before the URL loop.
     */
    public FileRequest prepareFileRequest(FileRequest fileRequest, String userId) {
        if (fileRequest != null) {
            prepareRequest(fileRequest, userId);
            resolveFileItemUrls(fileRequest.getFilePayload().getPayload());
        }
        return fileRequest;
    }

    /**
     * Unlike prepareFileRequest there is no null check, so the signature, its file signatures and
     * their payload must all be present. Id stamping runs first, then the signed-item URLs and the
     * payload file URLs are made absolute.
     */
    public FileSignature prepareFileSignature(FileSignature fileSignature, String userId) {
        prepareSignature(fileSignature, userId);
        resolveSignatureItemUrls(fileSignature.getFileSignatures().getSignatures());
        resolveFileItemUrls(fileSignature.getFileSignatures().getFilePayload().getPayload());
        return fileSignature;
    }

    /**
     * The signature and its key details must be non-null; the nested request and key may be null
     * because prepareRequest and prepareKey pass null through.
     */
    public <T extends CommonSignature> T prepareSignature(T signature, String userId) {
        signature.setUserId(userId);
        signature.getKeyDetails().setSignatureId(signature.getSignatureId());
        CommonRequest request = signature.getRequest();
        prepareRequest(request, userId);
        Key key = signature.getKeyDetails().getKey();
        prepareKey(key, userId);
        return signature;
    }

    /**
     * An empty list is returned as is; a null list makes the for-each throw a
     * NullPointerException.
     */
    public List<FileItem> resolveFileItemUrls(List<FileItem> fileItems) {
        for (FileItem fileItem : fileItems) {
            resolveFileItemUrl(fileItem);
        }
        return fileItems;
    }

    /**
     * Only null stays null here, so an empty URL, unlike in resolveFileItemUrl, is still passed to
     * Util.joinPath.
     */
    public Profile resolveProfileUrl(Profile profile) {
        String profileImageURL = profile.getProfileImageURL();
        String modifiedImageURL = profileImageURL;
        if (modifiedImageURL != null) {
            modifiedImageURL = Util.joinPath(apiService.getBaseUrl(), profileImageURL);
        }
        profile.setProfileImageURL(modifiedImageURL);
        return profile;
    }

    public <T extends CommonRequest> List<T> prepareRequests(List<T> requestModels, String userId) {
        for (T requestModel :requestModels) {
            prepareRequest(requestModel, userId);
        }
        return requestModels;
    }

    public List<FileSignatureItem> resolveSignatureItemUrls(List<FileSignatureItem> signatureItemList) {
        for (FileSignatureItem signatureItem : signatureItemList) {
            resolveSignatureItemUrl(signatureItem);
        }
        return signatureItemList;
    }

    /**
     * One Device describes this phone for the whole list; null entries are skipped by
     * prepareKeyForDevice.
     */
    public List<Key> prepareKeys(List<Key> keys, String userId) {
        Device device = DeviceUtil.createCurrentDevice(context);
        for (Key key : keys) {
            prepareKeyForDevice(key, userId, device);
        }
        return keys;
    }

    /**
     * Repeats prepareSignature's steps inline so the single Device built above is shared instead
     * of prepareKey creating one per signature. A null signature element is not tolerated, unlike
     * a null key.
     */
    public <T extends CommonSignature> List<T> prepareSignatures(List<T> signatures, String userId) {
        Device device = DeviceUtil.createCurrentDevice(context);
        for (T signature : signatures) {
            signature.setUserId(userId);
            signature.getKeyDetails().setSignatureId(signature.getSignatureId());
            CommonRequest request = signature.getRequest();
            prepareRequest(request, userId);
            Key key = signature.getKeyDetails().getKey();
            prepareKeyForDevice(key, userId, device);
        }
        return signatures;
    }
}
