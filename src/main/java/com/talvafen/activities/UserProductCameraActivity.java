package com.talvafen.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;
import com.talvafen.activities.base.BaseActivity;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.reporting.TroveAnalytics;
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
 * Back camera with an instruction, for a photo of a product or of its ingredients. Started for a
 * result, it returns the photo as the result's data URI; started on its own, it opens a new product
 * with the photo.
 */
public class UserProductCameraActivity extends BaseActivity {

    public static final String EXTRA_INSTRUCTION = "EXTRA_INSTRUCTION";
    public static final String EXTRA_REQUEST_CODE = "EXTRA_REQUEST_CODE";

    private static final int REQUEST_CAMERA_PERMISSION = 1008;

    @Inject
    Utils utils;
    @Inject
    SettingsManager settingsManager;
    @Inject
    Navigator navigator;

    private Fotoapparat fotoapparat;
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_product_camera;
    }

    @Override
    protected void injectDependencies() {
        ApplicationTrove.getAppComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenCurrent = "USER_PRODUCT_CAMERA";
        TroveAnalytics.logEvent("UserProductCamera_" + screenSource);
        ((TextView) findViewById(R.id.text_instruction)).setText(getIntent().getStringExtra(EXTRA_INSTRUCTION));
        findViewById(R.id.button_close).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.button_take_photo).setOnClickListener(v -> onTakePhotoClick());
        fotoapparat = Fotoapparat.with(this)
                .into((CameraView) findViewById(R.id.camera_view))
                .lensPosition(LensPositionSelectorsKt.back())
                .build();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (hasCameraPermission()) {
            fotoapparat.start();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    protected void onStop() {
        if (hasCameraPermission()) {
            fotoapparat.stop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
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
            Toast.makeText(this, R.string.message_camera_permission, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void onTakePhotoClick() {
        subscription = fotoapparat.takePicture()
                .toBitmap(ResolutionTransformersKt.scaled(0.5f))
                .adapt(ObservableAdapter.toObservable())
                .map(photo -> {
                    // Flipping both axes turns the back camera's photo by half a turn before the
                    // sensor rotation, as on the other camera screens.
                    Matrix matrix = new Matrix();
                    matrix.preScale(-1, -1);
                    matrix.postRotate(photo.rotationDegrees);
                    Bitmap bitmap = Bitmap.createBitmap(photo.bitmap, 0, 0,
                            photo.bitmap.getWidth(), photo.bitmap.getHeight(), matrix, true);
                    try {
                        return utils.savePhoto(this, bitmap);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPhotoSaved, error ->
                        Toast.makeText(this, R.string.upload_photo_fail, Toast.LENGTH_SHORT).show());
    }

    private void onPhotoSaved(String path) {
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        } else {
            Intent intent = new Intent(this, UserProductDetailsActivity.class);
            intent.putExtra(UserProductDetailsActivity.EXTRA_PHOTO_PATH, path);
            intent.putExtra(TroveAnalytics.PARAM_SCREEN_SOURCE, screenCurrent);
            startActivity(intent);
        }
        finish();
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }
}
