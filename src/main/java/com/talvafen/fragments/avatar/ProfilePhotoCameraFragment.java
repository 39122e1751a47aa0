/*
 * Runs a front-camera preview and turns a shutter tap into a saved photo returned to the host
 * Activity. onAttach injects the helpers, onViewCreated builds the camera on the preview view, and
 * onStart and onStop run it only while camera permission is held. The permission result either
 * starts the camera or closes the host. takePhoto sends the capture through rotate and
 * Utils.savePhoto, and onDestroyView drops a capture still in flight.
 */
package com.talvafen.fragments.avatar;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.utils.Utils;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.result.adapter.rxjava.ObservableAdapter;
import io.fotoapparat.result.transformer.ResolutionTransformersKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.view.CameraView;

import java.io.File;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Front camera preview with a shutter. The photo taken is turned upright, saved to a file and
 * handed back to the hosting screen as its result.
 */
public class ProfilePhotoCameraFragment extends Fragment {

    public static final String TAG = ProfilePhotoCameraFragment.class.getSimpleName();

    /**
     * Lets onRequestPermissionsResult tell this fragment's camera request from any other request
     * reaching it.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 1007;

    /**
     * Package-private because the members injector sets them directly; they are filled in
     * onAttach.
     */
    @Inject
    Utils utils;
    @Inject
    SettingsManager settingsManager;
    @Inject
    Navigator navigator;
    @Inject
    UserDao userDao;

    /**
     * Built in onViewCreated, so onStart and the permission result rely on the view existing
     * first.
     */
    private Fotoapparat fotoapparat;
    private View buttonTakePhoto;
    /**
     * Set only by takePhoto; null until the first tap.
     */
    private Subscription subscription;

    public static ProfilePhotoCameraFragment newInstance() {
        return new ProfilePhotoCameraFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile_photo_camera, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CameraView cameraView = view.findViewById(R.id.camera_view);
        fotoapparat = Fotoapparat.with(requireContext())
                .into(cameraView)
                .lensPosition(LensPositionSelectorsKt.front())
                .build();
        buttonTakePhoto = view.findViewById(R.id.button_take_photo);
        buttonTakePhoto.setOnClickListener(v -> takePhoto());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (hasCameraPermission()) {
            fotoapparat.start();
        } else {
            // The camera starts later, from onRequestPermissionsResult, if the user grants access.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onStop() {
        // Skipped without permission, matching onStart, which never started the camera in that
        // case.
        if (hasCameraPermission()) {
            fotoapparat.stop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Cancels a capture still running, so its callbacks cannot reach a view or Activity that
        // is going away.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        if (hasCameraPermission()) {
            fotoapparat.start();
        } else {
            Toast.makeText(getContext(), R.string.message_camera_permission, Toast.LENGTH_LONG).show();
            // Denial closes the host Activity after the toast without setting a result, so the
            // caller gets the default cancelled result.
            requireActivity().finish();
        }
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void takePhoto() {
        // Disabled until the capture succeeds or fails, so a second tap cannot start a second
        // capture; the error path turns it back on.
        buttonTakePhoto.setEnabled(false);
        // The bitmap is scaled by half in each dimension, e.g. a 1920×1080 capture becomes
        // 960×540, then turned upright and saved; results are delivered on the main thread.
        subscription = fotoapparat.takePicture()
                .toBitmap(ResolutionTransformersKt.scaled(0.5f))
                .adapt(ObservableAdapter.toObservable())
                .map(bitmapPhoto -> rotate(bitmapPhoto.bitmap, bitmapPhoto.rotationDegrees))
                .map(bitmap -> {
                    // Any exception from savePhoto is rethrown unchecked, so it reaches the error
                    // callback below instead of escaping the lambda.
                    try {
                        return utils.savePhoto(requireContext(), bitmap);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    Activity activity = requireActivity();
                    // The saved path goes back as a file Uri in the result Intent's data, and then
                    // the host closes.
                    activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
                    activity.finish();
                }, error -> {
                    // Re-enabling the shutter lets the user try again.
                    buttonTakePhoto.setEnabled(true);
                    Toast.makeText(getContext(), R.string.upload_photo_fail, Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Turns the photo upright and mirrors it, so it looks like the preview did.
     */
    private static Bitmap rotate(Bitmap source, int rotationDegrees) {
        Matrix matrix = new Matrix();
        // The mirror is applied first, in the source's own axes, and the rotation after it; for a
        // 1000×500 bitmap at 90 degrees, createBitmap returns a 500×1000 bitmap.
        matrix.preScale(-1, 1);
        matrix.postRotate(rotationDegrees);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
