/*
 * Shows a request's sender from one setInitiator call. init inflates
 * R.layout.request_initiator_view into this vertical layout and binds four views. The name is
 * always set, while module and description go through setOptionalText. The logo is loaded
 * asynchronously by Picasso into a circle.
 */
package com.dorvilio.ukey.ui.views.request;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.helpers.FitCircleTransformation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Shows who sent a request: the initiator's logo and name, and the request's module and
 * description. Empty module or description rows are hidden.
 */
public class RequestInitiatorView extends LinearLayout {

    private ImageView initiatorLogo;
    private TextView initiatorName;
    private TextView requestModule;
    private TextView requestDescription;

    public RequestInitiatorView(Context context) {
        super(context);
        init(context);
    }

    public RequestInitiatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RequestInitiatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.request_initiator_view, this);

        initiatorLogo = findViewById(R.id.initiatorLogo);
        initiatorName = findViewById(R.id.initiatorName);
        requestModule = findViewById(R.id.requestModule);
        requestDescription = findViewById(R.id.requestDescription);
    }

    /**
     * The text is set even when the row is hidden, so stale text is replaced. Util.isStringEmpty
     * decides visibility; for example, a null description hides its row.
     */
    private void setOptionalText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(Util.isStringEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * The logo is loaded by Picasso from logoPath; logoDrawable stands in while it loads and when
     * it fails.
     */
    public void setInitiator(String name, String module, String description, String logoPath, Drawable logoDrawable) {
        // A null name is set as is; this row is never hidden.
        initiatorName.setText(name);
        setOptionalText(requestModule, module);
        setOptionalText(requestDescription, description);

        RequestCreator creator = Picasso.get().load(logoPath);
        creator.placeholder(logoDrawable);
        creator.error(logoDrawable);
        // Picasso applies FitCircleTransformation to the loaded bitmap before it reaches
        // initiatorLogo; the placeholder and error drawables are not transformed.
        creator.transform(new FitCircleTransformation());
        creator.into(initiatorLogo);
    }
}
