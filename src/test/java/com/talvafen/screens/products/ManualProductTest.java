/*
 * Adds a product that is missing from the catalogue. The search screen's manual-add row opens the
 * edit screen, where brand and name are typed. A photo is delivered as a camera result, and the
 * request that reaches server("requests") is checked for name, brand and image.
 */
package com.talvafen.screens.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvafen.R;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.camera.CameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ManualProductTest extends SignedInTest {

    /** A product missing from the catalogue is requested by hand, with a photo from the camera. */
    @Test public void requestProductWithPhoto() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.showSkincareProductsSearchScreen(caller, false);
        SkinCareProductsSearchActivity search = launch(SkinCareProductsSearchActivity.class, nextStarted());
        tap(rowWithText(search.findViewById(R.id.skin_care_products_search_rvList), search.getString(R.string.add_product_manually)));
        EditProductActivity edit = launch(EditProductActivity.class, nextStarted());
        RecyclerView rows = edit.findViewById(R.id.add_product_rvList);
        ((EditText) row(rows, 0).findViewById(R.id.item_product_property_etContent)).setText("Moonlit");
        ((EditText) row(rows, 1).findViewById(R.id.item_product_property_etContent)).setText("Night Balm");

        // Row 9 holds the image guide. Tapping it opens a sheet whose take-picture option starts
        // CameraActivity.
        tap(row(rows, 9).findViewById(R.id.item_product_images_guideView));
        tap(sheetOption(edit.getString(R.string.take_picture_option)));
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "balm.jpg");
        // A three-byte file is enough for the path in the result to point at a real file.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // receiveResult hands a result for the camera intent to the edit screen as if
        // CameraActivity had returned, with the photo path under RESULT_EXTRA_CAPTURED_PHOTO_PATH.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("RESULT_EXTRA_CAPTURED_PHOTO_PATH", photo.getPath()));

        tap(edit.findViewById(R.id.add_product_btnAdd));
        tap(dialogView(R.id.dialog_two_buttons_btnLeft));   // no expiry date
        waitFor(() -> server("requests").size() == 1);
        JsonObject saved = server("requests").get(0).getAsJsonObject();
        assertEquals("Night Balm", saved.get("name").getAsString());
        assertEquals("Moonlit", saved.get("brandName").getAsString());
        // The images array doubles as the failure message, so a miss shows what was sent.
        assertTrue(saved.getAsJsonArray("images").toString(), saved.getAsJsonArray("images").toString().contains("balm.jpg"));
        waitFor(edit::isFinishing);
        // The edit screen is expected to finish with RESULT_OK once the request is saved.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }
}
