/*
 * Receives a token refresh: start and finish notices around either the loaded list or the error.
 */
package com.dorvilio.ukey.util.watchers.token;

import com.dorvilio.ukey.data.model.TokenKey;

import java.util.List;

public interface TokenWatcherCallback {

    void onTokensLoaded(List<TokenKey> tokenKeys);

    void onLoadingStarted();

    void onLoadingFinished();

    void onError(Throwable e);

}
