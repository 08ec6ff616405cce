/*
 * Shows a bottom sheet with one key's details and a list of tokens kept current by a watcher, and
 * lets the user pick one token. onCreateView binds the views, reads the key and builds the watcher
 * and the adapter, which onStart and onStop then start and stop. Watcher events toggle the spinner
 * and refresh button and fill the list. Tapping a row hands that token and the key to the host
 * callback and dismisses the sheet.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.selector.token;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.TokenKey;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.adapters.key.TokenKeysAdapter;
import com.dorvilio.ukey.ui.dialogs.base.BaseBottomSheetDialogFragmentWithCallback;
import com.dorvilio.ukey.ui.views.key.KeyIconView;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.watchers.token.IITActiveTokenWatcher;
import com.dorvilio.ukey.util.watchers.token.TokenWatcherCallback;

import java.util.List;
import java.util.Objects;

public class TokenKeySourceSelectorDialog extends BaseBottomSheetDialogFragmentWithCallback<TokenKeySourceSelectorCallback> {
    /**
     * These views are bound in onCreateView and nulled by unbinder.unbind in onDestroyView, so
     * they are only usable in between.
     */
    RecyclerView tokensRecyclerView;
    ProgressBar tokenLoader;
    ImageButton refreshTokensButton;
    TextView noDataText;
    TextView availableTokensTitle;
    KeyIconView keyIcon;
    TextView keyName;
    TextView keyId;
    Unbinder unbinder;
    private View rootView;
    private Key key;
    private IITActiveTokenWatcher tokenWatcher;
    private TokenKeysAdapter tokensAdapter;

    public TokenKeySourceSelectorDialog() {
    }

    /**
     * bindKeyArgument reads the key back under the same "key" name.
     */
    public static TokenKeySourceSelectorDialog newInstance(final Key key) {
        final Bundle args = new Bundle();
        args.putParcelable("key", key);

        final TokenKeySourceSelectorDialog fragment = new TokenKeySourceSelectorDialog();
        fragment.setArguments(args);

        return fragment;
    }

    private void bindKeyArgument() {
        Util.withExtras(getArguments(), extras -> {
            // requireNonNull makes a missing key fail here rather than later, when the views or
            // the callback use it.
            key = Objects.requireNonNull((Key) extras.get("key"));

            keyIcon.setFromKey(key);
            keyId.setText(key.getKeyId());
            keyName.setText(key.getName());
        }, new String[]{"key"});
    }

    private void setupTokensList() {
        // Events may arrive after the dialog is detached, so each handler returns early when
        // isAdded is false, before touching any view. onError logs first, so the error is recorded
        // either way.
        tokenWatcher = new IITActiveTokenWatcher(requireActivity(), new TokenWatcherCallback() {
            @Override
            public void onLoadingFinished() {
                if (!isAdded()) {
                    return;
                }

                refreshTokensButton.setVisibility(View.VISIBLE);
                tokenLoader.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onError(Throwable error) {
                Log.logErrorWithTrace("An unexpected error occurred when trying to update hardware keys", error);

                if (!isAdded()) {
                    return;
                }

                showError(R.string.token_key_watcher_error);
            }

            @Override
            public void onTokensLoaded(List<TokenKey> tokenKeys) {
                if (!isAdded()) {
                    return;
                }

                showTokens(tokenKeys);
            }

            @Override
            public void onLoadingStarted() {
                if (!isAdded()) {
                    return;
                }

                tokenLoader.setVisibility(View.VISIBLE);
                refreshTokensButton.setVisibility(View.INVISIBLE);
            }
        });

        // The lambda reads tokensAdapter when a row is clicked, after the field has been set. The
        // local key shadows the field, hence this.key for the dialog's own key.
        tokensAdapter = new TokenKeysAdapter(null, (view, position) -> {
            final TokenKey key = tokensAdapter.getItem(position);

            callback.onTokenKeySelected(key, this.key);
            dismissAllowingStateLoss();
        });

        tokensRecyclerView.setAdapter(tokensAdapter);
    }

    /**
     * An empty list, as judged by Util.isListEmpty, shows the no-data text and hides the title;
     * otherwise the reverse. The sheet height is adjusted after the content changes.
     */
    private void showTokens(final List<TokenKey> tokens) {
        final boolean isEmpty = Util.isListEmpty(tokens);

        noDataText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        availableTokensTitle.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        tokensAdapter.replaceItems(tokens);

        adjustBottomSheetHeight();
    }

    public void showError(int stringId) {
        showMessage(getString(stringId));
    }

    public void showMessage(String text) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void onCancelClick() {
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_token_key_source_selector, container, false);
        // This must run before bindKeyArgument and setupTokensList, which both write to bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);

        bindKeyArgument();
        setupTokensList();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the view fields; the binding throws if it is unbound a second time.
        unbinder.unbind();
    }

    public void onRefreshTokensClick() {
        tokenWatcher.refresh();
    }

    @Override
    public void onStart() {
        super.onStart();

        adjustBottomSheetHeight();

        // The watcher runs only while the dialog is started and is stopped in onStop; it was
        // already created in onCreateView.
        tokenWatcher.start();
    }

    @Override
    public void onStop() {
        super.onStop();

        tokenWatcher.stop();
    }
}
