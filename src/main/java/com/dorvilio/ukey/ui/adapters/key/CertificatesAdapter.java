/*
 * Lists certificates as RecyclerView rows built from item_certificate, each holding one
 * CertificateView. onCreateViewHolder inflates the row and builds a CertificateViewHolder, which
 * binds the view through ButterKnife. onBindViewHolder looks up the CertificateInfo at the
 * position and passes it to that view, which does all the rendering.
 */
package com.dorvilio.ukey.ui.adapters.key;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.key.certificate.CertificateInfo;
import com.dorvilio.ukey.ui.adapters.base.BaseRecyclerViewAdapter;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewItemClickListener;
import com.dorvilio.ukey.ui.views.request.CertificateView;

import java.util.List;

/**
 * Адаптер для сертификатов
 */
public class CertificatesAdapter extends BaseRecyclerViewAdapter<CertificateInfo, CertificatesAdapter.CertificateViewHolder> {


    public CertificatesAdapter(List<CertificateInfo> certificateInfos, OnRecyclerViewItemClickListener listener) {
        // The click listener goes straight to the base class, unlike the file adapters, which keep
        // theirs for a single button.
        super(certificateInfos, listener);
    }

    @Override
    public void onBindViewHolder(CertificateViewHolder holder, int position) {
        CertificateInfo item = getItem(position);
        holder.bindCertificate(item);
    }

    @Override
    public CertificateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_certificate, parent, false);
        return new CertificateViewHolder(itemView);
    }

    class CertificateViewHolder extends ItemHolder {

        CertificateView certificateView;

        public CertificateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindCertificate(CertificateInfo info) {
            // All field formatting is left to CertificateView, and this holder only forwards the
            // item.
            certificateView.setCertificateInfo(info);
        }
    }
}
