/*
 * Shows the signed-in user's profile read-only and lets the user change or remove the avatar, open
 * the personal-details and password screens, or delete the account. A bottom sheet built in
 * onCreate offers take, import, remove and cancel. A picked image comes back through
 * onActivityResult and is cropped to a 300×300 oval JPEG. The crop is then uploaded to Firebase
 * Storage, and its storage path is sent through TroveApiFacade by syncUserAvatar. All network
 * subscriptions share one CompositeSubscription that onDestroy unsubscribes, and updateUI reloads
 * the fields from UserDao and the Firebase user on every resume and after each avatar change.
 */
package com.talvafen.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.firebase.ui.auth.AuthUI;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.DialogConfirmation;
import com.talvafen.dialogs.DialogConfirmationBuilder;
import com.talvafen.dialogs.DialogFullscreenLoading;
import com.talvafen.dialogs.DialogOk;
import com.talvafen.dialogs.DialogOkBuilder;
import com.talvafen.dialogs.UploadingProductDialog;
import com.talvafen.fragments.avatar.ProfilePhotoCameraFragment;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.network.models.RequestSyncUserProfile;
import com.talvafen.reporting.CleverTap;
import com.talvafen.reporting.EventProperty;
import com.talvafen.utils.RxUtils;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class EditProfileActivity extends BaseActivity {

	private static final String TAG = "EditProfileActivity";
	@Inject Utils utils;
	@BindView(R.id.text_toolbar_title) TextView textToolbarTitle;
	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.image_avatar) ImageView imageAvatar;
	@BindView(R.id.input_name) EditText inputName;
	@BindView(R.id.input_email) EditText inputEmail;
	@BindView(R.id.group_change_password) ViewGroup groupChangePassword;

	@Inject SettingsManager settingsManager;
	@Inject UserDao userDao;
	@Inject Navigator navigator;
	@Inject TroveApiFacade troveApiFacade;


	private BottomSheetDialog bottomSheetDialog;
	private FirebaseAuth firebaseAuth;
	private CompositeSubscription subscription;
	private UploadingProductDialog uploadPhotoDialog;
	private DialogFullscreenLoading loadingDialog;

	/**
	 * Holds the last cropped image handed to uploadPhoto, so the retry button in
	 * showUploadingFailure can upload it again.
	 */
	private Uri photoUri;

	@Override
	protected void injectDependencies() {
		ApplicationTrove.getAppComponent().inject(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_edit_profile;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		firebaseAuth = FirebaseAuth.getInstance();
		// Created before any click can arrive, because deleteAccount, the remove handler and
		// uploadPhoto all add to it.
		subscription = new CompositeSubscription();

		setupToolbar();
		setupUI();
		// Built here so that bottomSheetDialog already exists when onProfilePhotoClick fires.
		setupBottomSheet();
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateUI();
	}

	@Override
	protected void onDestroy() {
        // Unsubscribing stops pending callbacks from touching views or showing dialogs on a
        // destroyed activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
		super.onDestroy();
	}

	@OnClick({R.id.button_personal_details})
	public void onEditPersonalDetailsClick() {
		navigator.showEditPersonalDetailsScreen(this);
	}

	@OnClick({R.id.button_edit_password})
	public void onEditPasswordClick() {
		navigator.showChangePasswordScreen(this);
	}

	@OnClick({R.id.button_delete_account})
	public void onDeleteClick() {
		DialogConfirmation dialogDelete = new DialogConfirmationBuilder(getString(R.string.delete_account_message),
				getString(R.string.delete_account))
				.inverseButtonsColor(true)
				.buttonPositiveTitle(getString(R.string.delete_now))
				.build();
		// Only the positive button is wired; it leads to deleteAccount.
		dialogDelete.setPositiveClickListener(this::deleteAccount);
		dialogDelete.show(getSupportFragmentManager(),DialogConfirmation.TAG );

				}

	@OnClick(R.id.image_avatar)
	public void onProfilePhotoClick() {
		User user = userDao.getUser();
		// The remove button is found through the dialog because setupBottomSheet made the inflated
		// layout its content. It is hidden when there is no stored user or the avatar URL is null
		// or empty.
		View buttonRemove = bottomSheetDialog.findViewById(R.id.button_remove_photo);
		boolean hasProfilePhoto = user != null && !TextUtils.isEmpty(user.getAvatarImage());
		buttonRemove.setVisibility(hasProfilePhoto ? View.VISIBLE : View.GONE);


		bottomSheetDialog.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private void setupToolbar() {
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);
			// The built-in title is turned off and this TextView shows the title instead; it is
			// set only when getSupportActionBar returned non-null.
			textToolbarTitle.setText(R.string.edit_profile);
		}
	}

	private void setupUI() {
		// Both fields only display values on this screen.
		inputName.setEnabled(false);
		inputEmail.setEnabled(false);
	}
	private void updateUI() {
		FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
		User user = userDao.getUser();


		// If either user is missing, the screen keeps what it showed before and clears nothing.
		if (firebaseUser == null || user == null) {
			return;
		}

		boolean isSignInWithEmail = TroveUtils.isSignInWithEmail();
		boolean isEmailEmpty = TextUtils.isEmpty(user.getEmail());
		// The change-password group shows only when both hold. For example, an email sign-in with
		// an empty stored email hides it.
		groupChangePassword.setVisibility(isSignInWithEmail && !isEmailEmpty
				? View.VISIBLE : View.GONE);

		// Falls back to the Firebase display name when the stored name is null or empty.
		String userName = !TextUtils.isEmpty(user.getName())
				? user.getName() : firebaseUser.getDisplayName();
		inputName.setText(userName);
		inputEmail.setText(user.getEmail());

		String url = user.getAvatarImage();
		TroveUtils.loadUserAvatar(this, url, imageAvatar);
	}

	private void setupBottomSheet() {
		bottomSheetDialog = new BottomSheetDialog(this);
		View contentView = getLayoutInflater().inflate(R.layout.layout_profile_photo_chooser, null);
		View buttonTakePhoto = contentView.findViewById(R.id.button_take_photo);
		View buttonImportPhoto = contentView.findViewById(R.id.button_import_photo);
		View buttonRemove = contentView.findViewById(R.id.button_remove_photo);
		View buttonCancel = contentView.findViewById(R.id.button_close);

		// When the sheet shows, the parent of view_container gets a transparent background, so
		// only the inflated layout's own background is visible.
		bottomSheetDialog.setOnShowListener((dialogInterface) -> {
			View viewContainer = bottomSheetDialog.findViewById(R.id.view_container);
			if (viewContainer != null && viewContainer.getParent() != null) {
				((View)viewContainer.getParent()).setBackgroundColor(Color.TRANSPARENT);
			}
		});

		buttonTakePhoto.setOnClickListener(view -> {
			bottomSheetDialog.dismiss();

			navigator.showProfilePhotoScreen(this);

		});

		buttonImportPhoto.setOnClickListener(view -> {
			bottomSheetDialog.dismiss();

			// 1006 is the request code that onActivityResult matches to crop the picked image.
			navigator.showImagePickerScreen(this, 1006);
		});

		buttonRemove.setOnClickListener(view -> {
			bottomSheetDialog.dismiss();

			DialogConfirmationBuilder dialogBuilder = new DialogConfirmationBuilder(getString(R.string.remove_profile_photo_prompt),
					getString(R.string.remove_profile_photo))
					.buttonNegativeTitle(getString(R.string.text_cancel))
					.buttonPositiveTitle(getString(R.string.text_remove_now))
					.inverseButtonsColor(true);
			DialogConfirmation dialogConfirmation = dialogBuilder.build();
			// After confirmation, the fullscreen loader stays up while deleteAvatar runs. On
			// success, the returned user is saved and the screen refreshed. Both success and
			// failure hide the loader and show a DialogOk.
			dialogConfirmation.setPositiveClickListener(() -> {
				showLoadingDialog();
				subscription.add(troveApiFacade.deleteAvatar()
						.subscribe(user -> {
					hideLoadingDialog();
					userDao.saveUser(user);
					updateUI();

					DialogOk dialogBuilderOk = DialogOkBuilder.newDialogOk(getString(R.string.remove_profile_photo_success),
							getString(R.string.remove_profile_photo));
					dialogBuilderOk.show(getSupportFragmentManager(), DialogOk.TAG);
				}, e  -> {
					hideLoadingDialog();
					DialogOk dialogBuilderOk = DialogOkBuilder.newDialogOk(getString(R.string.unable_remove_profile_photo),
							getString(R.string.remove_profile_photo));
					dialogBuilderOk.show(getSupportFragmentManager(), DialogOk.TAG);
				}));

			});
			dialogConfirmation.show(getSupportFragmentManager(), DialogConfirmation.TAG);
		});

		buttonCancel.setOnClickListener(v -> bottomSheetDialog.dismiss());
		bottomSheetDialog.setContentView(contentView);
	}

	private void deleteAccount() {
		// On success the progress stays up until the sign-out in logoutFirebaseUser completes and
		// hides it. On a false result or an error it is hidden here.
		utils.showProgress(this, R.string.text_deleting);
		subscription.add(troveApiFacade.deleteAccount()
				.subscribe(isSuccess -> {
					// A false result is handled the same way as an error: progress is hidden and
					// the internet-error dialog is shown.
					if (isSuccess) {
						logoutFirebaseUser();
					} else {
						utils.hideProgress();
						DialogOk dialogBuilder = DialogOkBuilder.newDialogOk(getString(R.string.text_internet_error),
								getString(R.string.delete_account));
						dialogBuilder.show(getSupportFragmentManager(), DialogOk.TAG);
					}
				}, throwable -> {
					Log.e(TAG, "Error", throwable);
					utils.hideProgress();
					DialogOk dialogBuilder = DialogOkBuilder.newDialogOk(getString(R.string.text_internet_error),
							getString(R.string.delete_account));
					dialogBuilder.show(getSupportFragmentManager(), DialogOk.TAG);
				}));

	}



	public void logoutFirebaseUser() {
		AuthUI.getInstance()
				.signOut(this)
				.addOnCompleteListener(task -> {
					utils.hideProgress();
					// Local user data and settings are cleared only after sign-out succeeds, and
					// the OK button then opens sign-in. On failure, the only other effect is a log
					// line, and the user stays here with progress hidden.
					if (task.isSuccessful()) {
						// Sign out is successful
						Log.d("LOGOUT_ISSUE", "SUCCESS");
						TroveUtils.clearAllUserData(userDao, settingsManager);
						DialogOk dialogOk = new DialogOkBuilder(getString(R.string.delete_account_success), getString(R.string.delete_account))
						.build();
						dialogOk.setPositiveClickListener(() -> {
							navigator.showSignInScreen(this);
						});
						dialogOk.show(getSupportFragmentManager(), DialogOk.TAG);
					} else {
						// Sign out failed
						Log.d("LOGOUT_ISSUE", "FAILURE");
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 1006:
				// 1005 and 1006 follow the same path: a non-null content URI is cropped, while
				// cancels and empty intents are ignored.
				if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
					Uri contentUri = data.getData();
					cropImage(contentUri);
				}
				break;
			case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
				CropImage.ActivityResult result = CropImage.getActivityResult(data);
				// A crop result that is neither OK nor the error code, such as a cancel, is
				// ignored silently.
				if (result != null) {
					if (resultCode == Activity.RESULT_OK) {
						Uri resultUri = result.getUri();
						uploadPhoto(resultUri);
					} else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
						Exception error = result.getError();
						Log.e(TAG, "Error", error);
						showUploadingFailure();
					}
				}
				break;
			case 1005:
				if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
					Uri contentUri = data.getData();
					cropImage(contentUri);
				}
				break;
		}
	}
	private void cropImage(Uri localUri) {
		// The crop is a fixed 1:1 oval, saved as JPEG at quality 100 and resized to 300 by 300.
		// Its result returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
		CropImage.activity(localUri)
				.setCropShape(CropImageView.CropShape.OVAL)
				.setGuidelines(CropImageView.Guidelines.OFF)
				.setBorderCornerColor(Color.TRANSPARENT)
				.setFixAspectRatio(true)
				.setAspectRatio(1, 1)
				.setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
				.setOutputCompressQuality(100)
				.setRequestedSize(300, 300)
				.start(this);
	}
	private void uploadPhoto(Uri localUri) {
		// The URI is stored before the Firebase check so a retry can reuse it. With no signed-in
		// user, nothing is shown and nothing uploads.
		this.photoUri = localUri;
		FirebaseUser firebaseUser = firebaseAuth.getCurrentUser();
		if (firebaseUser != null) {
			showUploadingPhotoDialog(localUri.toString());
			// getIdToken(true) forces a refresh, and the new token is saved only when it differs
			// from the stored one. Because the listener is bound to this activity, it is dropped
			// once the activity stops.
			firebaseUser.getIdToken(true)
					.addOnCompleteListener(this, task -> {
						if (task.isSuccessful() && task.getResult() != null) {
							String token = task.getResult().getToken();
							if (!settingsManager.getUserToken().equals(token)) {
								settingsManager.setUserToken(token);
								settingsManager.save();
							}

							// The crop result's path is rebuilt as a file URI for putFile.
							Uri uri = Uri.fromFile(new File(localUri.getPath()));
							FirebaseStorage storage = FirebaseStorage.getInstance();
							StorageReference storageReference = storage.getReference();

							// The millisecond timestamp keeps paths unique. For example, uid abc
							// at 1700000000000 gives usr-avatars/prod/orgnl/abc-1700000000000.jpg.
							// This storage path, not a download URL, is what syncUserAvatar sends.
							String destinationPath = "usr-avatars/prod/orgnl/" + firebaseUser.getUid() + "-" + System.currentTimeMillis() + ".jpg";
							StorageReference destinationRef = storageReference.child(destinationPath);

							// Progress moves to 30 after the storage upload and to 100 after the
							// profile sync. The one-second delay keeps 100 on screen before the
							// dialog closes. A failure in either step ends in
							// showUploadingFailure.
							subscription.add(upload(destinationRef, uri)
									.doOnNext(taskSnapshot -> uploadPhotoDialog.updateProgressValue(30))
									.flatMap(taskSnapshot -> syncUserAvatar(destinationPath))
									.doOnNext(user -> uploadPhotoDialog.updateProgressValue(100))
									.delay(1, TimeUnit.SECONDS)
									.compose(RxUtils.applySchedulers())
									.subscribe(user -> {
										CleverTap.logEvent("User Profile Updated", new EventProperty()
												.put("Type", "Profile Picture")
												.build());

										hideUploadingPhotoDialog();
										updateUI();
									}, error -> {
										showUploadingFailure();
									}));

						} else {
							showUploadingFailure();
						}
					});
		}
	}

	private Observable<UploadTask.TaskSnapshot> upload(StorageReference storageReference, Uri localUri) {
		// Turns putFile's one-shot task into an Observable that emits the snapshot and completes
		// on success. On failure it sends the error, but only while a subscriber is still
		// attached.
		return Observable.unsafeCreate(subscriber -> {
			storageReference.putFile(localUri).addOnSuccessListener((taskSnapshot) -> {

				Log.e(TAG, "PROGRESS COMPLETE");
				subscriber.onNext(taskSnapshot);
				subscriber.onCompleted();

			}).addOnFailureListener((error) -> {

				if (!subscriber.isUnsubscribed()) {
					subscriber.onError(error);
				}

			});
		});
	}

	private void showUploadingFailure() {
		hideUploadingPhotoDialog();

		// The dialog has an empty title. Its retry button re-runs uploadPhoto with the remembered
		// photoUri and does nothing if none was stored.
		DialogOkBuilder dialogOkBuilder = new DialogOkBuilder(getString(R.string.upload_photo_fail), "")
				.imageNoticeResId(R.drawable.ic_empty_picture)
				.buttonOkTitle(getString(R.string.text_retry))
				.cancelable(true);
		DialogOk dialogOk = dialogOkBuilder.build();
		dialogOk.setPositiveClickListener(() -> {
			if (photoUri != null) {
				uploadPhoto(photoUri);
			}
		});
		dialogOk.show(getSupportFragmentManager(), ProfilePhotoCameraFragment.TAG);
	}

	/**
	 * The returned user is saved to UserDao as it passes through, before the caller's subscriber
	 * receives it.
	 */
	private Observable<User> syncUserAvatar(String uploadedFileUrl) {
		RequestSyncUserProfile request = new RequestSyncUserProfile();
		request.setAvatarImage(uploadedFileUrl);
		return troveApiFacade.syncUserProfile(request)
				.doOnNext((user) -> userDao.saveUser(user));

	}

	// ----- DIALOGS
	private void showUploadingPhotoDialog(String imagePath) {
		// Any earlier upload dialog is dismissed first, so only one is on screen.
		hideUploadingPhotoDialog();

		uploadPhotoDialog = UploadingProductDialog.newInstance(imagePath, true, getString(R.string.text_uploading_profile_photo), true);
		uploadPhotoDialog.show(getSupportFragmentManager(), UploadingProductDialog.TAG);
	}

	private void hideUploadingPhotoDialog() {
		if (uploadPhotoDialog != null) {
			// dismissAllowingStateLoss lets this run from asynchronous callbacks even after the
			// activity has saved its state.
			uploadPhotoDialog.dismissAllowingStateLoss();
		}
	}

	private void showLoadingDialog() {
		hideUploadingPhotoDialog();

		loadingDialog = new DialogFullscreenLoading();
		loadingDialog.show(getSupportFragmentManager(), UploadingProductDialog.TAG);
	}

	private void hideLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismissAllowingStateLoss();
		}
	}

}
