/*
 * RecyclerView adapter listing a user's devices. Each row shows the model, the OS with its
 * version, and a platform icon on a background tinted from the device's UUID. It also shows either
 * a current-device label or a logout button. The item-click listener goes to the base adapter. The
 * logout listener is wired once per holder and is told the row's adapter position. The current
 * device passed in decides which row gets the label.
 */
package com.dorvilio.ukey.ui.adapters.profile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.user.Device;
import com.dorvilio.ukey.ui.adapters.base.BaseRecyclerViewAdapter;
import com.dorvilio.ukey.ui.adapters.listeners.OnRecyclerViewItemClickListener;
import com.dorvilio.ukey.util.ColorGenerator;
import com.dorvilio.ukey.util.DeviceUtil;
import com.dorvilio.ukey.util.ViewUtil;

import java.util.List;

public class DevicesAdapter extends BaseRecyclerViewAdapter<Device, DevicesAdapter.DeviceHolder> {
    /**
     * May be null. In that case no row shows a logout button.
     */
    private OnRecyclerViewItemClickListener logoutListener;
    /**
     * Compared with each row through DeviceUtil.isSameDevice to choose between the label and the
     * logout button.
     */
    private Device currentDevice;

    public DevicesAdapter(List<Device> items, Device currentDevice, OnRecyclerViewItemClickListener itemClickListener, OnRecyclerViewItemClickListener logoutListener) {
        super(items, itemClickListener);
        this.currentDevice = currentDevice;
        this.logoutListener = logoutListener;
    }

    @Override
    public void onBindViewHolder(DeviceHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
        return new DeviceHolder(view);
    }

    class DeviceHolder extends ItemHolder {
        ImageView platformIcon;
        TextView deviceName;
        TextView devicePlatform;
        TextView currentDeviceLabel;
        ImageButton logoutButton;

        public DeviceHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
            // The click handler is attached once here, not in bind, so rebinding a recycled holder
            // does not add listeners.
            initLogoutButton();
        }

        private void bind(Device device) {
            String platform = device.getOs();

            deviceName.setText(device.getDeviceModel());
            // For example, OS "Android" and version "9" show as "Android 9".
            devicePlatform.setText(String.format("%s %s", platform, device.getOsVersion()));

            // Logout is offered only for other devices and only when a listener exists. The
            // current device shows the label instead. Both views are set on every bind so a reused
            // holder never keeps the previous row's state.
            if (!DeviceUtil.isSameDevice(currentDevice, device)) {
                logoutButton.setVisibility(logoutListener == null ? View.GONE : View.VISIBLE);
                currentDeviceLabel.setVisibility(View.GONE);
            } else {
                currentDeviceLabel.setVisibility(View.VISIBLE);
                logoutButton.setVisibility(View.GONE);
            }

            // Tinting by UUID gives each device a stable color across rebinds.
            int bgColor = ColorGenerator.DEFAULT.getColor(device.getUuid());
            ViewUtil.setBackgroundTint(platformIcon, bgColor);

            int icon;
            // Matching ignores case, so "iOS" and "IOS" both get the Apple icon. Any other OS gets
            // the generic smartphone icon.
            if (platform.equalsIgnoreCase("android")) {
                icon = R.drawable.ic_android;
            } else if (platform.equalsIgnoreCase("ios")) {
                icon = R.drawable.ic_apple;
            } else {
                icon = R.drawable.ic_smartphone;
            }

            Context ctx = platformIcon.getContext();
            // The icon is tinted white so it stands out on the colored background.
            platformIcon.setImageDrawable(ViewUtil.tintDrawable(icon, ctx.getResources().getColor(R.color.white), ctx));
        }

        /**
         * The visibility set here is only a default; bind sets it again for each device.
         */
        public void initLogoutButton() {
            if (logoutListener != null) {
                logoutButton.setVisibility(View.VISIBLE);
                logoutButton.setOnClickListener(logoutButtonView -> {
                    // The position is read at click time, not at creation, so it follows the
                    // current row. NO_POSITION, for a holder no longer tied to an item, is
                    // skipped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        logoutListener.onItemClick(logoutButtonView, position);
                    }
                });
            } else {
                logoutButton.setVisibility(View.GONE);
            }
        }
    }

}
