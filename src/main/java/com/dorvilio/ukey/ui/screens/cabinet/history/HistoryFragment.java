/*
 * Shows the signature history as a paged, pull-to-refresh list, sends user actions to
 * HistoryPresenter and takes its results back through the HistoryView methods. The lifecycle runs
 * onCreateView, onViewCreated and onStart in that order. So views are bound and set up first, then
 * the presenter's flags are cleared, and then the profile and first page are requested. Scrolling
 * asks the presenter for more pages, which arrive through appendSignatures, while full reloads
 * arrive through showSignatures. Tapping a row opens a details screen chosen by the signature's
 * payload type.
 */
package com.dorvilio.ukey.ui.screens.cabinet.history;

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
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.constants.enums.request.PayloadType;
import com.dorvilio.ukey.data.model.signature.CommonSignature;
import com.dorvilio.ukey.data.model.user.Profile;
import com.dorvilio.ukey.ui.adapters.listeners.EndlessRecyclerOnScrollListener;
import com.dorvilio.ukey.ui.adapters.signature.SignaturesEndlessAdapter;
import com.dorvilio.ukey.ui.screens.base.BaseMvpFragment;
import com.dorvilio.ukey.ui.screens.base.callbacks.RefreshDataCallback;
import com.dorvilio.ukey.ui.screens.cabinet.main.CabinetActivity;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.buffer.BufferSignatureDetailsActivity;
import com.dorvilio.ukey.ui.screens.cabinet.signature.details.file.FileSignatureDetailsActivity;
import com.dorvilio.ukey.util.Log;
import com.dorvilio.ukey.util.ViewUtil;

import java.util.List;

public class HistoryFragment extends BaseMvpFragment<HistoryView, HistoryPresenter> implements HistoryView,
        RefreshDataCallback {

    /**
     * These four view fields stay package-private and unassigned here because
     * HistoryFragment_ViewBinding sets them from the inflated layout and nulls them again on
     * unbind.
     */
    SwipeRefreshLayout refreshLayout;

    LinearLayout noDataLayout;

    RecyclerView signaturesRecyclerView;

    LinearLayout loadingErrorLayout;

    private View rootView;

    private SignaturesEndlessAdapter signaturesAdapter;
    private EndlessRecyclerOnScrollListener scrollListener;

    private void setupViews() {
        refreshLayout.setColorSchemeColors(ViewUtil.getLoaderColors(requireContext()));
        refreshLayout.setOnRefreshListener(() -> getPresenter().reloadSignatures(true));

        // BUFFER and FILE each open their own details activity with the signature id. Any other
        // non-null type leaves intent null, so nothing opens. A null type shows the not-supported
        // message instead.
        signaturesAdapter = new SignaturesEndlessAdapter(null, null, (view, position) -> {
            CommonSignature item = signaturesAdapter.getItem(position);
            PayloadType signatureDataType = item.getSignatureDataType();
            if (signatureDataType != null) {
                Intent intent = null;
                switch (signatureDataType) {
                    case BUFFER:
                        intent = BufferSignatureDetailsActivity.createIntent(requireContext(), item.getSignatureId());
                        break;
                    case FILE:
                        intent = FileSignatureDetailsActivity.newIntent(requireContext(), item.getSignatureId());
                        break;
                }

                if (intent != null) {
                    startActivity(intent);
                }
            } else {
                showMessageResource(R.string.message_operation_not_supported);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        // The listener supplies the page number to onLoadMore; for page 3, loadPage receives 2.
        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager, 5) {
            @Override
            public void onLoadMore(int currentPage) {
                // pages are counted from 1, offsets from 0
                int offset = currentPage - 1;
                Log.logVerbose("Start load signatures with offset " + offset);
                getPresenter().loadPage(offset);
            }
        };

        signaturesRecyclerView.setAdapter(signaturesAdapter);
        signaturesRecyclerView.setHasFixedSize(false);
        signaturesRecyclerView.setLayoutManager(layoutManager);
        signaturesRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public int getSignaturesCount() {
        // Uses getDataCount, not getItemCount; the presenter sizes a full reload from this number.
        return signaturesAdapter.getDataCount();
    }

    @Override
    public void setProfile(Profile profile) {
        signaturesAdapter.setProfile(profile);
    }

    @Override
    public HistoryPresenter createPresenter() {
        return new HistoryPresenter();
    }

    @Override
    public void refreshData() {
        // Skips the reload while the fragment is not attached to an activity. Passing false lets
        // the presenter show the spinner only when nothing has loaded yet.
        if (isAdded()) {
            getPresenter().reloadSignatures(false);
        }
    }

    @Override
    public void showServerUnavailable() {
        // requireActivity throws if the fragment is detached. Inside CabinetActivity a dialog is
        // shown, and anywhere else a toast.
        FragmentActivity activity = requireActivity();
        if (activity instanceof CabinetActivity) {
            ((CabinetActivity) activity).showServerUnavailableDialog();
        } else {
            showToastResource(R.string.server_unavailable_error);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showSignatures(List<CommonSignature> signaturesList) {
        loadingErrorLayout.setVisibility(View.GONE);

        // An empty result still calls addItems, with null, and reveals the no-data layout.
        if (signaturesList.size() > 0) {
            signaturesAdapter.addItems(signaturesList);
            noDataLayout.setVisibility(View.GONE);
        } else {
            signaturesAdapter.addItems(null);
            noDataLayout.setVisibility(View.VISIBLE);
        }

        // Runs after every full load so the scroll listener's paging state matches the new list.
        scrollListener.resetState();
    }

    @Override
    public void setLoadingFooter(boolean loading) {
        // Posting defers the adapter change to a later main-thread pass. This matters because
        // loadPage calls it from inside the scroll callback, where RecyclerView rejects adapter
        // updates.
        signaturesRecyclerView.post(() -> signaturesAdapter.setLoaderVisible(loading));
    }

    @Override
    public void appendSignatures(List<CommonSignature> signaturesList) {
        signaturesAdapter.appendItems(signaturesList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_history, container, false);
        // Binding must happen before setupViews, which dereferences the bound fields.
        ButterKnife.bind(this, rootView);

        setupViews();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The profile request goes out before the list reload; the two complete independently.
        getPresenter().loadProfile();
        refreshData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before onStart, so the first refreshData sees signaturesLoaded false and shows the
        // spinner.
        getPresenter().reset();
    }

    /**
     * Target of the retry button click; counts as a user action, so the spinner always shows.
     */
    public void updateData() {
        loadingErrorLayout.setVisibility(View.GONE);
        getPresenter().reloadSignatures(true);
    }

    @Override
    public void showLoadError() {
        noDataLayout.setVisibility(View.GONE);
        // When rows are already on screen they are kept and only a toast appears; otherwise the
        // full-screen error layout replaces the list.
        if (signaturesAdapter.getItemCount() > 0) {
            Toast.makeText(getActivity(), R.string.signs_download_error, Toast.LENGTH_SHORT).show();
        } else {
            loadingErrorLayout.setVisibility(View.VISIBLE);
        }
    }
}
