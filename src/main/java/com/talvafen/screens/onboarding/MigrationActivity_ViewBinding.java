/*
 * Binds MigrationActivity's views by id into its fields and sends taps on Next, through a
 * debouncing listener, to onCTAButtonClick. unbind clears all of that and may be called only once.
 */
package com.talvafen.screens.onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvafen.R;
import com.talvafen.ui.custom.CTAButton;

public class MigrationActivity_ViewBinding implements Unbinder {
  private MigrationActivity target;

  private View btnNextView;

  public MigrationActivity_ViewBinding(MigrationActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public MigrationActivity_ViewBinding(final MigrationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has another
    // type.
    target.tvMigration = Utils.findRequiredViewAsType(source, R.id.migration_tvMigration, "field 'tvMigration'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.migration_progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivCompleted = Utils.findRequiredViewAsType(source, R.id.migration_ivCompleted, "field 'ivCompleted'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.migration_btnNext, "field 'btnNext' and method 'onCTAButtonClick'");
    target.btnNext = Utils.castView(view, R.id.migration_btnNext, "field 'btnNext'", CTAButton.class);
    // Kept so that unbind can remove the click listener.
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCTAButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    MigrationActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMigration = null;
    target.progressBar = null;
    target.ivCompleted = null;
    target.btnNext = null;

    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
