/*
 * Lists keys in a pull-to-refresh grid and opens a key's detail screen when an item is tapped. The
 * fragment owns the views and the adapter. KeysPresenter decides when to load and calls back
 * through KeysView to show keys, toggle the spinner or report errors. Each onStart starts a
 * non-forced load, while a swipe or the retry button forces one.
 */
package com.dorvilio.ukey.ui.screens.cabinet.key.keys;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.ui.adapters.key.KeysAdapter;
import com.dorvilio.ukey.ui.screens.base.BaseMvpFragment;
import com.dorvilio.ukey.ui.screens.base.callbacks.RefreshDataCallback;
import com.dorvilio.ukey.ui.screens.cabinet.key.details.KeyDetailActivity;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class KeysFragment extends BaseMvpFragment<KeysView, KeysPresenter> implements KeysView, RefreshDataCallback {

    CoordinatorLayout rootLayout;
    LinearLayout noDataLayout;
    SwipeRefreshLayout refreshLayout;
    RecyclerView keysRecyclerView;
    LinearLayout loadingErrorLayout;

    private KeysAdapter keysAdapter;
    private View rootView;

    // Number of key cards that fit into the screen width
    private int calculateColumnCount() {
        // Example: a 1080 px wide screen and a 320 px minimum card width give 1080 / 320 = 3.375,
        // cut to 3 columns. A screen narrower than one card still gets 1 column through Math.max.
        float cardWidth = getResources().getDimension(R.dimen.key_min_width);
        return Math.max(1, (int) ((float) getResources().getDisplayMetrics().widthPixels / cardWidth));
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), calculateColumnCount());
        keysRecyclerView.setLayoutManager(layoutManager);
        keysRecyclerView.setHasFixedSize(true);
        keysRecyclerView.setAdapter(keysAdapter);
        refreshLayout.setColorSchemeColors(ViewUtil.getLoaderColors(getActivity()));
        // A pull gesture always forces a load, so the spinner stays on until the presenter stops
        // it.
        refreshLayout.setOnRefreshListener(() ->
                getPresenter().loadKeys(true));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler reads keysAdapter only when a tap happens, so it can refer to the field even
        // though the field is assigned in this same statement.
        keysAdapter = new KeysAdapter(null, (view, position) -> {
            Key key = keysAdapter.getItem(position);
            startActivity(KeyDetailActivity.createIntent(getActivity(), key.getKeyId()));
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_keys, container, false);
        ButterKnife.bind(this, rootView);

        setupRecyclerView();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView and before onStart, so the load that onStart starts sees
        // isDataLoaded false and shows the spinner for the new view.
        getPresenter().resetState();
    }

    @Override
    public KeysPresenter createPresenter() {
        return new KeysPresenter();
    }

    @Override
    public void showKeys(List<Key> keys) {
        // An empty list clears the grid and shows the no-data layout. Either way, any earlier
        // load-error layout is hidden.
        if (keys.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            keysAdapter.replaceItems(keys);
        } else {
            keysAdapter.replaceItems(new ArrayList<>());
            noDataLayout.setVisibility(View.VISIBLE);
        }

        loadingErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        refreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public void handleFatalError() {
        // requireActivity throws if the fragment is no longer attached. Outside CabinetActivity,
        // the server error falls back to a toast.
        FragmentActivity activity = requireActivity();

        if (activity instanceof CabinetActivity) {
            ((CabinetActivity) activity).showServerUnavailableDialog();
        } else {
            showToastResource(R.string.server_unavailable_error);
        }
    }

    /**
     * Also reached from the retry button: hides the error layout and forces a fresh load.
     */
    public void updateData() {
        loadingErrorLayout.setVisibility(View.GONE);
        getPresenter().loadKeys(true);
    }

    @Override
    public void showLoadError() {
        noDataLayout.setVisibility(View.GONE);

        // Keep already shown keys and only report the failure
        if (keysAdapter.getItemCount() > 0) {
            Toast.makeText(getActivity(), R.string.keys_download_error, Toast.LENGTH_SHORT).show();
        } else {
            loadingErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshData() {
        // Refresh calls that arrive while the fragment is not added are ignored instead of
        // starting a load.
        if (isAdded()) {
            getPresenter().loadKeys(false);
        }
    }
}
