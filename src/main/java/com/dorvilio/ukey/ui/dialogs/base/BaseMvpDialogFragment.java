/*
 * Base for dialogs that run a Mosby presenter. Each lifecycle override first calls the framework
 * method and then forwards the same event to one FragmentMvpDelegate, which works with the
 * presenter through createPresenter, getMvpView, setPresenter and getPresenter. The message and
 * toast helpers all end in a short toast. The resource variants resolve the string id first.
 */
package com.dorvilio.ukey.ui.dialogs.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegateImpl;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;
import com.dorvilio.ukey.R;

public abstract class BaseMvpDialogFragment<V extends BaseDialogMvpView, P extends MvpPresenter<V>>
        extends BaseDialogFragment
        implements MvpDelegateCallback<V, P>, BaseDialogMvpView {
    
    /**
     * The MvpDelegate being used by this dialog fragment.
     */
    protected FragmentMvpDelegate<V, P> mvpDelegate;
    private P presenter;

    @Override
    public void showToastResource(int stringId) {
        // Goes through showMessage. The Message and Toast paths behave the same, so either pair
        // can be used.
        String string = getString(stringId);
        showMessage(string);
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showToast(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessageResource(int stringId) {
        String string = getString(stringId);
        showToast(string);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public P getPresenter() {
        return presenter;
    }

    protected FragmentMvpDelegate<V, P> getMvpDelegate() {
        if (this.mvpDelegate == null) {
            // Created lazily on the first lifecycle call, and the same delegate then serves every
            // later callback. The two true flags ask Mosby to keep the presenter across
            // orientation changes and while the fragment is on the back stack.
            this.mvpDelegate = new FragmentMvpDelegateImpl<V, P>(this, this, true, true);
        }

        return this.mvpDelegate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Every override calls super first, then the delegate, so the delegate sees each event
        // after the framework has handled it.
        super.onActivityCreated(savedInstanceState);
        this.getMvpDelegate().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Uses the Activity overload of onAttach, which the support library still calls when the
        // host is an Activity.
        this.getMvpDelegate().onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getMvpDelegate().onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which happens after onCreate, so the
        // untitled BaseDialogStyle takes effect here.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogStyle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.getMvpDelegate().onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.getMvpDelegate().onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.getMvpDelegate().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getMvpDelegate().onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the delegate write its own state into the same bundle the fragment saves.
        this.getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.getMvpDelegate().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.getMvpDelegate().onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses overriding onViewCreated must call super, or the delegate never hears that
        // the view exists.
        this.getMvpDelegate().onViewCreated(view, savedInstanceState);
    }
}
