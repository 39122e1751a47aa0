package com.talvafen.deeplinks;

import static com.talvafen.base.AppTest.opened;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.amplifyframework.auth.cognito.AWSCognitoAuthPlugin;
import com.talvafen.MainActivity;
import com.talvafen.base.AppTest;
import com.talvafen.screens.feed.PostCommentActivity;
import com.talvafen.screens.products.detail.ProductDetailActivity;
import com.talvafen.screens.selfie.SelfieLogActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Jobs 40 and 41: custom-scheme links and Firebase Dynamic Links open their screens. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    @After
    public void tearDown() {
        AWSCognitoAuthPlugin.resetUserPool();
        Backend.reset();
    }

    @Test
    public void aCustomSchemeLinkOpensItsCategory() {
        AppTest.signIn();
        Intent link = view("troveskin://open/selfie_log");
        assertEquals(SelfieLogActivity.class.getName(), opened(DeepLinkHandlerActivity.class, link).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), opened(DeepLinkHandlerActivity.class, view("troveskin://open")).getComponent().getClassName());
    }

    @Test
    public void aSharedProductLinkOpensTheProduct() {
        AppTest.signIn();
        Uri shared = DeepLinkHelpers.generatePostShareProductDetailShortDynamicLink("Look", "3").second.getResult().getShortLink();
        Intent opened = opened(DynamicLinkHandlerActivity.class, view(shared.toString()));
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("EXTRA_SKIN_CARE_PRODUCT_ID", 0));
    }

    @Test
    public void aSharedPostLinkOpensThePostFromTheMainScreen() {
        AppTest.signIn();
        Uri shared = DeepLinkHelpers.generatePostShareShortDynamicLink("Look", "p42").second.getResult().getShortLink();
        Activity main = Robolectric.buildActivity(MainActivity.class, view(shared.toString())).setup().get();
        AppTest.settle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PostCommentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p42", opened.getStringExtra("EXTRA_POST_ID"));
    }

    /** A link as the system hands it over: to the activity whose intent filter takes it. */
    private static Intent view(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(handler.activityInfo.packageName, handler.activityInfo.name);
    }
}
