/*
 * Displays one Message passed in through its launch Intent. newIntent stores it under the
 * "message" extra, and onCreate binds the views. showMessage then reads that extra back to fill
 * the background, title, optional description and image. The only action is the OK button, which
 * closes the screen.
 */
package com.dorvilio.ukey.ui.screens.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.data.model.common.Message;
import com.dorvilio.ukey.ui.screens.base.BaseMvpActivity;
import com.dorvilio.ukey.util.ViewUtil;

public class MessageActivity extends BaseMvpActivity<MessageView, MessagePresenter> implements MessageView {

    /**
     * The Message must be Parcelable, because showMessage reads it back with getParcelableExtra
     * under the same "message" key.
     */
    public static Intent newIntent(Context context, Message messageText) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("message", messageText);
        return intent;
    }

    TextView title;
    TextView description;
    ImageView image;
    CoordinatorLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must come after setContentView because the fields are looked up in the inflated
        // layout; showMessage relies on them being set.
        ButterKnife.bind(this);
        showMessage();
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    private void showMessage() {
        Message messageText = getIntent().getParcelableExtra("message");
        rootLayout.setBackground(ViewUtil.getDrawable(messageText.getMessageType().getBackgroundResource(), (Context) this));
        title.setText(messageText.getTitle());
        String description = messageText.getDescription();
        // A null or empty description hides the view with GONE, so it takes no layout space
        // instead of leaving a blank gap.
        if (description != null && description.length() > 0) {
            this.description.setText(description);
            this.description.setVisibility(View.VISIBLE);
        } else {
            this.description.setVisibility(View.GONE);
        }
        Drawable imageResource = ViewUtil.getDrawable(messageText.getImageResource(), (Context) this);
        image.setImageDrawable(imageResource);
    }

    public void onOkClicked() {
        finish();
    }
}
