/*
 * Feeds the cabinet screen by fetching the profile on an I/O thread and handing it to the view on
 * the main thread. It also reads and clears a stored config flag to decide whether the instruction
 * appears. Its data managers are injected in the constructor, so they are set before any method
 * runs.
 */
package com.dorvilio.ukey.ui.screens.cabinet.main;

import android.content.Context;

import com.dorvilio.ukey.UKeyApplication;
import com.dorvilio.ukey.data.datamanagers.ConfigDataManager;
import com.dorvilio.ukey.data.datamanagers.ProfileDataManager;
import com.dorvilio.ukey.ui.screens.base.BasePresenter;
import com.dorvilio.ukey.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Loads the signed-in user's profile for the cabinet header and decides whether the instruction
 * is shown on start.
 */
public class CabinetPresenter extends BasePresenter<CabinetView> {

    @Inject
    Context context;
    @Inject
    ProfileDataManager profileDataManager;
    @Inject
    ConfigDataManager configDataManager;

    public CabinetPresenter() {
        UKeyApplication.getComponent().inject(this);
    }

    public void loadProfile() {
        // The true flag on observeOn makes an error wait until profiles emitted before it reach
        // the view; a failure is only logged, and the header keeps what it showed.
        addDetachDisposable(profileDataManager.getProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(profile -> withView(view -> view.showProfile(profile)),
                        throwable -> Log.logErrorWithTrace("Can't load profile", throwable)));
    }

    /**
     * The instruction is shown once; settings can ask for it again.
     */
    public void checkInstruction() {
        if (configDataManager.isShowInstructionOnAppStart()) {
            // The flag is cleared before the view is asked, so a later call finds it false and
            // shows nothing.
            configDataManager.setShowInstructionOnAppStart(false);
            withView(CabinetView::showInstruction);
        }
    }
}
