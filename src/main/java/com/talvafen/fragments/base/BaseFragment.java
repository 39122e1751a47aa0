package com.talvafen.fragments.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talvafen.activities.base.BaseActivity;

/**
 * Base of the fragments that declare their layout and their injection: dependencies are injected
 * on create, the layout is inflated and bound in onCreateView and unbound with the view.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The hosting screen, when it is a BaseActivity.
     */
    protected BaseActivity activity;

    protected Context context;

    private Unbinder unbinder;

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void injectDependencies();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Whether the fragment is attached and its views exist, so results arriving late may touch
     * them.
     */
    protected boolean isInUI() {
        return isAdded() && !isDetached() && getView() != null && getActivity() != null;
    }
}
