/*
 * Presenter for the about screen. It reads the app version and the server URL, fetches the server
 * version in the background, and builds the website and email intents that the view launches.
 * Context and DataManager are injected in the constructor, so every method relies on that having
 * run. Asynchronous results check that a view is still attached before touching it.
 */
package com.dorvilio.ukey.ui.screens.about;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorvilio.ukey.R;
import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.DataManager;
import com.dorvilio.ukey.data.model.ErrorResponse;
import com.dorvilio.ukey.exception.RequestException;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Util;
import com.dorvilio.ukey.util.observers.RequestObserver;

import de.cketti.mailto.EmailIntentBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class AboutPresenter
        extends BasePresenter<AboutView> {
    @Inject
    Context context;

    @Inject
    DataManager dataManager;

    public AboutPresenter() {
        super();

        // The fields stay null until this inject call fills them from the application component.
        UKeyApplication.getComponent().inject(this);
    }

    public void loadAppInfo() {
        String version = Util.getAppVersion(context);

        getView().showAppVersion(version);
        getView().showServerUrl(dataManager.getBaseUrl());
    }

    public void checkServerVersion() {
        getView().setServerVersionLoading(true);

        // The fetch runs on the io scheduler and results come back on the main thread; the true
        // flag holds an error back until earlier items are delivered.
        dataManager.fetchApiVersion()
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribeOn(Schedulers.io())
                .doFinally(() -> {
                    if (isViewAttached()) {
                        getView().setServerVersionLoading(false);
                    }
                })
                .subscribe(new RequestObserver<String>() {
                    @Override
                    public void onRequestError(RequestException exception, ErrorResponse errorResponse) {
                        if (isViewAttached()) {
                            // Any request failure shows the unavailable label in place of a
                            // version.
                            getView().showServerVersion(context.getString(R.string.label_server_unavailable));
                        }
                    }

                    @Override
                    public void onNext(String version) {
                        if (isViewAttached()) {
                            getView().showServerVersion(version);
                        }
                    }
                });
    }

    public void openWebsite() {
        final Uri url = Uri.parse("http://company.example");
        getView().openUrl(url);
    }

    public void sendEmailToDeveloper() {
        final EmailIntentBuilder emailIntentBuilder = EmailIntentBuilder.from(context);
        emailIntentBuilder.to("dev@company.example");
        emailIntentBuilder.subject(context.getString(R.string.application_name));

        // The body starts with two blank lines and a dashed separator, then the app name and
        // version, e.g. "Name 1.4" as the last line.
        final String body = String.format("\n\n-------------------------------------\n%s %s",
                context.getString(R.string.application_name),
                Util.getAppVersion(this.context));

        emailIntentBuilder.body(body);

        final Intent intent = emailIntentBuilder.build();

        getView().sendEmail(intent);
    }
}
