/*
 * Base for alert-style dialog fragments: subclasses supply a layout, a theme and an init hook, and
 * the base inflates the layout, binds its views, wraps them in an AlertDialog and shows it only on
 * a live FragmentManager. The context saved in onAttach is the one onCreateDialog later builds
 * with, which relies on attach coming before dialog creation.
 */
package com.talvafen.dialogs.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so an overriding subclass has its dependencies before the
        // base fragment's own creation runs; the default does nothing.
        injectDependencies();
        super.onCreate(savedInstanceState);
        // Fills annotated argument fields from the fragment's arguments, after super.onCreate has
        // run.
        FragmentArgs.inject(this);
    }

    protected void injectDependencies() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
         AlertDialog.Builder builder = new AlertDialog.Builder(context, getThemeResId());
         View view = View.inflate(context, getLayoutId(), null);
         ButterKnife.bind(this, view);
         builder.setView(view);

         // Called after ButterKnife.bind and before create(), so subclasses can already use their
         // bound views here.
         onInit();

         return builder.create();
    }

    protected abstract int getLayoutId();
    protected abstract int getThemeResId();
    protected abstract void onInit();

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            // A show on a destroyed manager is skipped, and any exception from showing is printed,
            // not rethrown.
            if (!fragmentManager.isDestroyed()) {
                super.show(fragmentManager, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
