/*
 * Shows an editable username row that checks each change, first against local rules and then for
 * availability on the server. bindViewHolder fills in the initial name, forces lowercase with a
 * 20-character cap and subscribes to text changes. Each change runs getUsernameAvailability, which
 * either shows a rule message or starts an ApiService request and shows its result. The
 * text-change subscription is kept in textChangeSubscription, while server requests live in
 * compositeDisposable. The caller reads getCurrentUsername and isInputUsernameValid, and calls
 * disposeComposite when the row is done.
 */
package com.talvafen.ui.listitems;

import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.services.ApiService;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EditableUserNameTextItem extends AbstractSectionableItem<EditableUserNameTextItem.ViewHolder, AbstractHeaderItem> {

    private static final String TAG = EditableUserNameTextItem.class.getSimpleName();
    /**
     * The name passed in; it is used for the first fill of the field and for equals, and is never
     * changed.
     */
    private String previousUsername;
    /**
     * Stays null until either the initial name is non-empty or the server's reply stores a name.
     */
    private String currentUsername;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private rx.Subscription textChangeSubscription;
    /**
     * Lets the first text change after construction pass without a check; rebinding does not reset
     * it.
     */
    private boolean isFirstLoad = true;
    /**
     * The message of the rule that failed last, set by isUsernameValid.
     */
    private int errorMessageUsername = R.string.msg_username_invalid;
    private boolean isUsernameValid = true;

    public EditableUserNameTextItem(AbstractHeaderItem header, String userName) {
        super(header);
        this.previousUsername = userName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EditableUserNameTextItem that = (EditableUserNameTextItem) o;
        // Only the initial name counts, so typing does not change equality; previousUsername must
        // be non-null.
        return previousUsername.equals(that.previousUsername);
    }

    @Override
    public EditableUserNameTextItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new EditableUserNameTextItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, EditableUserNameTextItem.ViewHolder holder, int position, List<Object> payloads) {
        // An empty initial name leaves both the field and currentUsername as they are.
        if (!previousUsername.isEmpty()) {
            holder.etText.setText(previousUsername);
            currentUsername = previousUsername;
        }
        // Replaces each inserted piece with its lowercase form; for example, typing "A" inserts
        // "a". It runs before the length filter, which then caps the text at 20 characters.
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> source.toString().toLowerCase();
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(20);
        holder.etText.setFilters(new InputFilter[] {inputFilter, lengthFilter});

        // Drops the listener from an earlier bind, so one row never runs two checks per change.
        if (textChangeSubscription != null) {
            textChangeSubscription.unsubscribe();
        }
        // Errors from the change stream are only logged.
        textChangeSubscription = UIHelpers.afterUsernameTextChange(holder.etText)
                .subscribe(textViewAfterTextChangeEvent -> getUsernameAvailability(holder), e -> Log.e(TAG, e.getLocalizedMessage(), e));

    }

    private void getUsernameAvailability(EditableUserNameTextItem.ViewHolder holder) {
        String username = holder.etText.getText().toString().toLowerCase();
        if (isFirstLoad) {
            isFirstLoad = false;
            return;
        }
        // Cancels any request still running, so a late reply for an older name cannot overwrite
        // this one's message. A cancelled request never reaches doOnTerminate, which is why the
        // progress bar is hidden here.
        compositeDisposable.clear();
        holder.pbLoading.setVisibility(View.GONE);
        if (isUsernameValid(username.toLowerCase())) {
            holder.tvUsernameInfo.setVisibility(View.GONE);
            holder.pbLoading.setVisibility(View.VISIBLE);

            // The request runs on the io scheduler, and its result is handled on the main thread;
            // doOnTerminate hides the progress bar after either success or error.
            compositeDisposable.add(ApiService.getUsernameAvailability(username)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(() -> holder.pbLoading.setVisibility(View.GONE))
                    .subscribe(isAvailable -> {
                        // A false response stores the name, sets isUsernameValid and shows the
                        // available message. A true response shows the taken message and leaves
                        // both fields as they were.
                        if(!isAvailable) {
                            currentUsername = username;
                            isUsernameValid = true;
                            holder.tvUsernameInfo.setText(R.string.msg_username_available);
                        } else {
                            holder.tvUsernameInfo.setText(R.string.msg_username_taken);
                        }
                        holder.tvUsernameInfo.setVisibility(View.VISIBLE);
                    }, throwable -> {
                        // On error the message is hidden, and currentUsername and isUsernameValid
                        // keep their last values.
                        Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                        holder.tvUsernameInfo.setVisibility(View.GONE);
                    }));
        } else {
            // The text shown is the message saved by the rule that failed.
            isUsernameValid = false;
            holder.tvUsernameInfo.setVisibility(View.VISIBLE);
            holder.tvUsernameInfo.setText(errorMessageUsername);
        }
    }

    /**
     * Checks the rules in order and stops at the first failure, saving its message. For example,
     * "ab" is too short, "ab!" has a disallowed character, "_abc" starts with a special character,
     * "a..b" puts two side by side, and "john.doe" passes every rule.
     */
    private boolean isUsernameValid(String username) {
        if (username.length() < 3) {
            errorMessageUsername = R.string.msg_error_username_minimal_character;
            return false;
        }

        // First case study
        if (!username.matches("^[a-z0-9._-]+$")) {
            // Reached when any character falls outside lowercase letters, digits, '.', '_' and
            // '-'.
            errorMessageUsername = R.string.msg_error_username_special_character;
            return false;
        }

        // Second case study
        if (username.startsWith(".") || username.startsWith("_") || username.startsWith("-") ||
                username.endsWith(".")|| username.endsWith("_") || username.endsWith("-")) {
            // Reached when the name starts or ends with '.', '_' or '-'.
            errorMessageUsername = R.string.msg_error_username_can_not_start_or_end_special_character;
            return false;
        }

        // Last case study
        if (username.contains("--") || username.contains("-.") || username.contains(".-") || username.contains("-_") ||
                username.contains("_-") ||username.contains("..") ||username.contains("__") ||username.contains("._") ||
                username.contains("_.")) {
            // Reached when two of '.', '_' and '-' stand side by side; the nine pairs tested cover
            // every such pair.
            errorMessageUsername = R.string.msg_error_username_can_not_combine_special_character;
            return false;
        }
        return true;
    }


    /**
     * Disposes every pending request. Requests added afterwards are disposed at once, so call this
     * only when the row is finished.
     */
    public void disposeComposite() {
        compositeDisposable.dispose();
    }

    public String getCurrentUsername() {
        // Strips one leading '@' and stores the result back in currentUsername; null while no
        // name has been set or confirmed.
        if(currentUsername != null && currentUsername.startsWith("@")) {
           currentUsername = currentUsername.substring(1);
        }
        return currentUsername;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_editable_username;
    }

    /**
     * Holds the result of the last check. It is true before any check and stays unchanged when a
     * name is reported taken.
     */
    public boolean isInputUsernameValid() {
        return isUsernameValid;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_editable_username_etText)
        EditText etText;

        @BindView(R.id.item_editable_username_tvUsernameInfo)
        TextView tvUsernameInfo;

        @BindView(R.id.item_editable_username_pbLoading)
        ProgressBar pbLoading;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

    }

}
