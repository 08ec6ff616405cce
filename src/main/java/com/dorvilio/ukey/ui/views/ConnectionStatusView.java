/*
 * Shows a collapsible banner for network status, switching between a red no-internet style with a
 * spinner and a green connection-restored style. Callers pass 1 or 2 to setConnectionStatus. The
 * state field remembers the last style, so repeated calls with the same status do not restyle. The
 * child views are bound by ButterKnife once inflation finishes, so they are only usable after
 * that.
 */
package com.dorvilio.ukey.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.util.animation.AnimationHelper;

public class ConnectionStatusView extends LinearLayout {

    ProgressBar connectionStatusLoader;
    TextView connectionStatusText;
    LinearLayout connectionStatusWrapper;

    // 1 = connected, 2 = no internet connection
    private int state;

    /**
     * Kept as one shared instance so that showNoInternet can cancel a pending collapse with
     * removeCallbacks.
     */
    private final Runnable collapseWrapper = () ->
            AnimationHelper.collapse(connectionStatusWrapper, 500);

    public ConnectionStatusView(Context context) {
        super(context);
        init(context);
    }

    public ConnectionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ConnectionStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_connection_status, this);

        // Starting as connected means an initial status of 1 changes no styling; only a later
        // status of 2 shows the banner.
        state = 1;
    }

    private boolean isWrapperVisible() {
        return connectionStatusWrapper.getVisibility() == View.VISIBLE;
    }

    private void showConnectionRestored() {
        if (state != 1) {
            connectionStatusWrapper.setBackgroundColor(getResources().getColor(R.color.green));
            connectionStatusText.setText(R.string.label_connection_restored);
            connectionStatusLoader.setVisibility(GONE);
            state = 1;
        }
        // Runs even when already connected, so a visible banner is collapsed half a second later.
        if (isWrapperVisible())
            connectionStatusWrapper.postDelayed(collapseWrapper, 500);
    }

    private void showNoInternet() {
        // Cancels a collapse queued by a recent restore; otherwise the banner would shrink away
        // while the connection is still down.
        connectionStatusWrapper.removeCallbacks(collapseWrapper);
        if (!isWrapperVisible())
            AnimationHelper.expand(connectionStatusWrapper, 500);
        if (state != 2) {
            connectionStatusWrapper.setBackgroundColor(getResources().getColor(R.color.red));
            connectionStatusText.setText(R.string.error_no_internet_connection);
            connectionStatusLoader.setVisibility(VISIBLE);
            state = 2;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void setConnectionStatus(int status) {
        // Values other than 1 and 2 are ignored.
        switch (status) {
            case 1:
                showConnectionRestored();
                break;
            case 2:
                showNoInternet();
                break;
        }
    }
}
