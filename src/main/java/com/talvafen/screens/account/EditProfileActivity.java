/*
 * Loads the current user, shows each editable profile field as a row in a FlexibleAdapter list,
 * and saves them in one step. Clicking the photo row opens the image picker. The picked image is
 * written to a local file, and its path is stored on the photo row. On save, that file is uploaded
 * first if present, and the profile update request is sent after it. The row items are kept as
 * fields, because save reads the current input back from them. A success dialog closes the screen
 * once it is dismissed, and any failure shows a generic error dialog.
 */
package com.talvafen.screens.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.data.models.users.network.UpdateUserProfileRequest;
import com.talvafen.navigation.Navigator;
import com.talvafen.services.StorageService;
import com.talvafen.ui.listitems.EditableBioTextItem;
import com.talvafen.ui.listitems.EditableTextItem;
import com.talvafen.ui.listitems.EditableUserNameTextItem;
import com.talvafen.ui.listitems.EditableVisibilityItem;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits the signed-in user's profile: photo, name, username, bio and profile visibility. A new
 * photo is picked from the gallery, uploaded on save, and the profile is then updated at once.
 */
public class EditProfileActivity extends BaseActivity {
    private static final String TAG = EditProfileActivity.class.getSimpleName();
    /**
     * Ties the picker's result back to this screen in onActivityResult.
     */
    private static final int RC_PICK_PROFILE_PHOTO = 1019;
    /**
     * Storage folder for the uploaded file; it is also recorded as the photo's basePath.
     */
    private static final String PROFILE_PHOTO_FOLDER = "usr-avatars";

    @BindView(R.id.edit_profile_rvList)
    RecyclerView rvList;

    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    private User user;

    /**
     * Replaced on every updateUI. The click handler compares rows against the current photoItem by
     * identity.
     */
    private EditableTextItem photoItem;
    private EditableTextItem nameItem;
    private EditableUserNameTextItem usernameItem;
    private EditableBioTextItem bioItem;
    private EditableVisibilityItem visibilityItem;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_profile_edit;
    }

    /**
     * The screen reads nothing from its intent.
     */
    @Override
    protected void getIntentData(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUI();
        // setupUI must come first, because updateUI writes into the adapter it creates.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // The username item holds its own subscriptions and is disposed here. It is null if the
        // user never loaded.
        if (usernameItem != null) {
            usernameItem.disposeComposite();
        }
        super.onDestroy();
    }

    private void setupUI() {
        setHeaderBarTitle(getString(R.string.edit_profile));
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, View.VISIBLE);
        setHeaderBarRightIcon(0, View.GONE);
        setHeaderBarRightButton(R.string.text_save, View.VISIBLE);

        adapter = new FlexibleAdapter<>(null);
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            // Only the photo row reacts to clicks in this handler.
            if (adapter.getItem(position) == photoItem) {
                Navigator.showImagePickerScreen(this, RC_PICK_PROFILE_PHOTO);
            }
            return true;
        });
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new FlexibleItemDecoration(this)
                .withDivider(R.drawable.shape_divider_padding_horizontal));
    }

    private void loadData() {
        // Fetched on the io scheduler and delivered on the main thread, since updateUI touches
        // views. On failure the error is only logged, user stays null, and save does nothing.
        compositeDisposable.add(Repositories.getInstance().userRepository.getCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(currentUser -> {
                    user = currentUser;
                    updateUI();
                }, e -> Log.e(TAG, e.getLocalizedMessage(), e)));
    }

    private void updateUI() {
        // Each load builds all five rows anew and swaps them in with updateDataSet.
        photoItem = new EditableTextItem(null, getString(R.string.edit_profile_photo), null, false, true);
        photoItem.setGravatarUrl(user.gravatarUrl);
        photoItem.setPhoto(user.profilePhoto);

        nameItem = new EditableTextItem(null, getString(R.string.edit_profile_name), user.name, true, false);
        nameItem.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        // A missing username or bio is shown as an empty string.
        usernameItem = new EditableUserNameTextItem(null, user.username != null ? user.username : "");
        bioItem = new EditableBioTextItem(null, user.bio != null ? user.bio : "");
        visibilityItem = new EditableVisibilityItem(null, user.visibility);

        List<AbstractFlexibleItem> items = new ArrayList<>();
        items.add(photoItem);
        items.add(nameItem);
        items.add(usernameItem);
        items.add(bioItem);
        items.add(visibilityItem);
        adapter.updateDataSet(items);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a result without a uri, or a result arriving before the rows exist is
        // ignored.
        if (requestCode == RC_PICK_PROFILE_PHOTO && resultCode == RESULT_OK
                && data != null && data.getData() != null && photoItem != null) {
            // Kept as a local file until the user saves.
            GeneralHelpers.getBitmapFromUri(this, data.getData())
                    .flatMap(bitmap -> GeneralHelpers.saveBitmapToFile(this, bitmap))
                    .subscribe(photoPath -> {
                        // An empty path means nothing was saved, so the row keeps its previous
                        // photo.
                        if (!TextUtils.isEmpty(photoPath)) {
                            photoItem.setLocalPhotoPath(photoPath);
                            // Only the photo row is redrawn, found by its position in the adapter.
                            adapter.notifyItemChanged(adapter.getGlobalPositionOf(photoItem));
                        }
                    }, e -> Log.e(TAG, e.getLocalizedMessage(), e));
        }
    }

    @OnClick(R.id.header_bar_btnRightButton)
    public void onSaveClick() {
        // Nothing is loaded yet, or the username item shows why the username cannot be used.
        if (user == null || !usernameItem.isInputUsernameValid()) {
            // user is checked first. Since updateUI assigns usernameItem right after user is set,
            // the username check never meets a null item.
            return;
        }
        UIHelpers.dismissKeyboard(this);
        showLoading(R.string.text_saving);

        UpdateUserProfileRequest request = new UpdateUserProfileRequest();
        request.name = nameItem.getRightText();
        request.username = usernameItem.getCurrentUsername();
        // A null bio from the row falls back to the stored bio, while an empty string is sent as
        // typed.
        request.bio = bioItem.getCurrentBio() != null ? bioItem.getCurrentBio() : user.bio;
        request.visibility = visibilityItem.getUserVisibility();

        // The upload runs before the update. If the upload fails, the update is skipped and the
        // error dialog is shown.
        compositeDisposable.add(uploadProfilePhotoIfNeeded()
                .flatMap(photo -> {
                    // Compared by reference with the marker. When the photo is unchanged, the
                    // request's profilePhoto is left unset.
                    if (photo != NO_NEW_PHOTO) {
                        request.profilePhoto = photo;
                    }
                    return Repositories.getInstance().userRepository.updateUserProfile(request);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideLoading)
                .subscribe(updatedUser -> UIHelpers.showNoButtonDialog(this, R.drawable.ic_valid,
                                R.string.text_saved, dialogInterface -> finish()),
                        e -> {
                            // The error is logged, and the user only sees a generic message.
                            Log.e(TAG, e.getLocalizedMessage(), e);
                            UIHelpers.showUnknownErrorDialog(this, null);
                        }));
    }

    /**
     * A marker instance that is never sent; the save flow only compares against it by reference.
     */
    private static final SelfiePhoto NO_NEW_PHOTO = new SelfiePhoto();

    /**
     * Emits the uploaded photo, or NO_NEW_PHOTO when the photo was not changed. Avatars are kept
     * in the shared avatars folder, which every user can read.
     */
    private Observable<SelfiePhoto> uploadProfilePhotoIfNeeded() {
        String localPhotoPath = photoItem.getLocalPhotoPath();
        // No local file means the photo was not changed, so nothing is uploaded.
        if (TextUtils.isEmpty(localPhotoPath)) {
            return Observable.just(NO_NEW_PHOTO);
        }
        File file = new File(localPhotoPath);
        // setCancellable disposes the storage subscription when the save subscription is disposed,
        // which stops an upload whose result is no longer wanted.
        return Observable.create(emitter ->
                emitter.setCancellable(StorageService.INSTANCE.uploadPublicFile(PROFILE_PHOTO_FOLDER + "/" + file.getName(), file)
                        .subscribe(result -> {
                            // For a local file /cache/x.jpg, the upload key is usr-avatars/x.jpg,
                            // and both fileName and thumbFileName are "x.jpg".
                            SelfiePhoto photo = new SelfiePhoto();
                            photo.bucketName = StorageService.BUCKET_NAME;
                            photo.basePath = PROFILE_PHOTO_FOLDER;
                            photo.fileName = file.getName();
                            photo.thumbFileName = file.getName();
                            photo.creationTimeMillis = System.currentTimeMillis();
                            photo.updatedTimeMillis = photo.creationTimeMillis;
                            photo.contentType = "image/jpg";
                            emitter.onNext(photo);
                            emitter.onComplete();
                        }, error -> {
                            // An error that arrives after the save was disposed is dropped instead
                            // of being sent to a disposed emitter.
                            if (!emitter.isDisposed()) {
                                emitter.onError(error);
                            }
                        })::dispose));
    }

    @OnClick(R.id.header_bar_ivLeftButton)
    public void onBackClick() {
        finish();
    }
}
