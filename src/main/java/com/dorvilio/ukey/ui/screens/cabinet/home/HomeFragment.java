/*
 * Shows the cabinet home screen: a swipe-refreshable list of the user's keys and requests, loaded
 * by HomePresenter and pushed back through the HomeView callbacks. The lifecycle drives the flow.
 * onCreateView binds the views and wires the adapters, onViewCreated clears the presenter flags,
 * onStart reloads keys and requests and starts listening for outdated-request events, and onStop
 * stops listening. Scrolling near the end asks the presenter for the next page, and tapping a
 * request goes through RequestRouter, whose refusals become toasts.
 */
package com.dorvilio.ukey.ui.screens.cabinet.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.key.Key;
import com.dorvilio.ukey.data.model.request.CommonRequest;
import com.dorvilio.ukey.exception.OpenRequestException;
import com.dorvilio.ukey.ui.adapters.key.MinKeyAdapter;
import com.dorvilio.ukey.ui.adapters.listeners.EndlessRecyclerOnScrollListener;
import com.dorvilio.ukey.ui.adapters.request.HomePageAdapter;
import com.dorvilio.ukey.ui.screens.base.BaseMvpFragment;
import com.dorvilio.ukey.ui.screens.base.callbacks.RefreshDataCallback;
import com.dorvilio.ukey.ui.screens.cabinet.key.details.KeyDetailActivity;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.ViewUtil;
import com.dorvilio.ukey.util.helpers.DialogsHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseMvpFragment<HomeView, HomePresenter> implements HomeView, RefreshDataCallback {

    LinearLayout noRequestsData;
    RecyclerView homeRecyclerView;
    SwipeRefreshLayout refreshLayout;

    private View rootView;
    private MinKeyAdapter keyAdapter;
    private HomePageAdapter requestAdapter;
    private EndlessRecyclerOnScrollListener scrollListener;

    /**
     * Each status the router cannot open arrives as an OpenRequestException, so the user sees its
     * message as a toast instead of the tap doing nothing.
     */
    private void openRequest(CommonRequest request) {
        try {
            Intent intent = RequestRouter.getRequestIntent(request, requireContext());
            startActivity(intent);
        } catch (OpenRequestException exception) {
            showToast(exception.getMessage());
        }
    }

    private void setupViews() {
        refreshLayout.setColorSchemeColors(ViewUtil.getLoaderColors(requireContext()));
        // A manual pull passes true so the spinner stays on even when requests have already loaded
        // once, and keys are reloaded alongside.
        refreshLayout.setOnRefreshListener(() -> {
            getPresenter().refreshRequests(true);
            getPresenter().loadKeys();
        });

        // The click lambdas read the adapter fields at click time, after both fields are assigned
        // here. The key adapter must be built first because the request adapter takes it as an
        // argument.
        keyAdapter = new MinKeyAdapter(null, (view, pos) -> {
            Key key = keyAdapter.getKey(pos);
            startActivity(KeyDetailActivity.createIntent(getActivity(), key.getKeyId()));
        }, view -> DialogsHelper.createAddKeyDialog(requireContext()).show());
        requestAdapter = new HomePageAdapter(null, keyAdapter, (view, pos) -> openRequest(requestAdapter.getRequest(pos)));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        scrollListener = new EndlessRecyclerOnScrollListener(manager, 5) {
            @Override
            public void onLoadMore(int offset) {
                // The listener's offset is shifted down by three before paging requests; for
                // example, an offset of 28 loads requests from 25.
                int requestOffset = offset - 3;
                Log.logVerbose("Start load requests with offset " + requestOffset);
                getPresenter().loadMoreRequests(requestOffset);
            }
        };

        homeRecyclerView.setAdapter(requestAdapter);
        homeRecyclerView.setHasFixedSize(false);
        homeRecyclerView.setLayoutManager(manager);
        homeRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public int getRequestCount() {
        return requestAdapter.getRequestCount();
    }

    @Override
    public void showPendingCount(long count) {
        requestAdapter.setRequestCount(count);
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void refreshData() {
        // Skips the reload while the fragment is not attached to an activity.
        if (isAdded()) {
            getPresenter().loadKeys();
            getPresenter().refreshRequests(false);
        }
    }

    @Override
    public void showKeys(List<Key> result) {
        keyAdapter.replaceKeys(result);
    }

    @Override
    public void showServerUnavailable() {
        FragmentActivity activity = requireActivity();
        if (activity instanceof CabinetActivity) {
            ((CabinetActivity) activity).showServerUnavailableDialog();
        } else {
            showToastResource(R.string.server_unavailable_error);
        }
    }

    @Override
    public void showRequests(List<CommonRequest> result) {
        // An empty result still replaces the adapter's list, so old rows disappear and the
        // empty-state layout is shown in their place.
        if (result.size() > 0) {
            requestAdapter.refreshRequests(result);
            noRequestsData.setVisibility(View.GONE);
        } else {
            requestAdapter.refreshRequests(new ArrayList<>());
            noRequestsData.setVisibility(View.VISIBLE);
        }
        // Resetting the scroll listener after every full replacement lets endless paging start
        // over from the new list.
        scrollListener.resetState();
    }

    @Override
    public void setRequestsLoading(boolean value) {
        // Posting defers the adapter change until RecyclerView has finished its current pass.
        // loadMoreRequests sets this from inside the scroll listener, where RecyclerView rejects
        // adapter updates.
        homeRecyclerView.post(() -> requestAdapter.setLoading(value));
    }

    @Override
    public void appendRequests(List<CommonRequest> result) {
        requestAdapter.addRequests(result);
    }

    @Override
    public void setRefreshing(boolean value) {
        refreshLayout.setRefreshing(value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Views must be bound before setupViews, which uses all three of them.
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onViewCreated has reset the presenter flags, so the first load shows the
        // spinner because nothing counts as loaded yet.
        refreshData();
        getPresenter().subscribeToBus();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().unsubscribeFromBus();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getPresenter().resetFlags();
    }
}
