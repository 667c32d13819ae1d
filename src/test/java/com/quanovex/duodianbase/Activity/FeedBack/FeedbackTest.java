/*
 * Exercises the feedback screens with BackendServer running and AppInitManager initialised. The
 * main test steps through the form's states in order. Submitting with no description gives the
 * empty-form toast, and three gallery picks fill the image grid. A fourth tap then gives the
 * full-images toast. Sending a filled form empties the grid, and the reply screen opened from the
 * title icon lists the sent description. Gallery picks are simulated by registering PNG bytes for
 * a content Uri and returning that Uri as the activity result. The camera case writes a file under
 * the name carried by EXTRA_OUTPUT and returns an empty intent. The FAQ test checks the URL the
 * WebView loaded and fetches it over HTTP.
 */
package com.quanovex.duodianbase.Activity.FeedBack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lib.Tool.FileGlobal;
import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.obj.ImageData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import standin.BackendServer;

/**
 * The feedback form: an empty description is refused, three photos picked from the gallery fill
 * it, the form is sent to the stand-in server and its reply shows in the reply list; the FAQ page
 * loads the stand-in's FAQ.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        AppInitManager.InitInstance(app); // as the app's start does
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /**
     * Polls up to 100 times. Each pass advances the main looper by 100 ms of its clock and sleeps
     * the test thread 100 ms of real time, so work on other threads gets about 10 s to finish. The
     * final assertion fails if done never became true.
     */
    private static void idleUntil(Supplier<Boolean> done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.get(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(done.get());
    }

    /** Picks one photo from the gallery the way the add button offers it. */
    private void pickPhoto(BaseFeedBackActivity form, final byte[] png, int n) throws Exception {
        Thread.sleep(600); // the chooser ignores taps within 500 ms (ClickUtils)
        form.findViewById(R.id.act_feedback_iv_add).performClick();
        // The add button opens a PopupWindow, and the chooser entries live in its content view.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_choose_picture_dcim).performClick();
        // peek leaves the request queued; receiveResult below answers it.
        Intent pick = shadowOf(form).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // n makes each Uri distinct, so the three picks are three separate photos.
        Uri photo = Uri.parse("content://media/external/images/media/" + n);
        // The supplier builds a new stream on every open, so the same photo can be read more than
        // once.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png));
        // receiveResult delivers RESULT_OK and the Uri to onActivityResult, using the request code
        // the form started with.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    @Test
    public void emptyFormIsRefusedThenThreePhotosAreSentAndAnswered() throws Exception {
        // Permissions are granted before the form is built, so its storage checks pass from the
        // start.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 30 all-black RGB image is encoded as PNG in memory; all three picks share these
        // bytes.
        ImageIO.write(image, "png", png);

        final BaseFeedBackActivity form = Robolectric.buildActivity(BaseFeedBackActivity.class).setup().get();
        final TextView submit = form.findViewById(R.id.act_feedback_btn_submit);
        submit.performClick();
        // With the description empty, submit only shows a toast.
        assertEquals(form.getString(R.string.feedback_empty_tips_full), ShadowToast.getTextOfLatestToast());

        for (int i = 1; i <= 3; i++) {
            pickPhoto(form, png.toByteArray(), i);
        }
        final GridView grid = form.findViewById(R.id.act_feedback_gv_image_list);
        // The adapter already counts all three photos before any thumbnail has been decoded.
        assertEquals(3, grid.getAdapter().getCount());
        // the thumbnails are decoded in the background
        idleUntil(() -> grid.getChildCount() == 3 && ((ImageView) grid.getChildAt(2)
                .findViewById(R.id.list_item_add_img_iv_image)).getDrawable() != null);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // With three images held, the add button answers with the full-images toast.
        form.findViewById(R.id.act_feedback_iv_add).performClick();
        assertEquals(form.getString(R.string.feedback_full_img_tips), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.act_feedback_edt_description)).setText("图书馆三楼无线信号很弱");
        ((EditText) form.findViewById(R.id.act_feedback_edt_name)).setText("13900000000");
        submit.performClick();
        // The success toast comes only after the upload finishes, so it is polled for instead of
        // read at once.
        idleUntil(() -> form.getString(R.string.feedback_success).equals(ShadowToast.getTextOfLatestToast()));
        // A successful send clears the image list.
        assertEquals(0, grid.getAdapter().getCount());

        // the reply list (title icon) shows the server's answer to it
        form.findViewById(R.id.iv_title_right_btn).performClick();
        // getNext removes the intent from the queue; the reply screen is built from it.
        Intent replies = shadowOf(form).getNextStartedActivityForResult().intent;
        FeedbackReplyActivity list = Robolectric.buildActivity(FeedbackReplyActivity.class, replies).setup().get();
        final ListView rows = list.findViewById(R.id.lv_msg_center_feedback);
        idleUntil(() -> rows.getAdapter().getCount() == 1);
        // getView is called directly with a null convertView, so the row is built fresh without
        // depending on the ListView's own layout.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("图书馆三楼无线信号很弱", ((TextView) row.findViewById(R.id.tv_msg_center_title)).getText().toString());
        assertEquals(View.VISIBLE, rows.getVisibility());
    }

    @Test
    public void faqPageLoadsTheServersFaq() throws Exception {
        BaseFeedBackMainActivity faq = Robolectric.buildActivity(BaseFeedBackMainActivity.class).setup().get();
        String url = shadowOf((WebView) faq.findViewById(R.id.webview1)).getLastLoadedUrl();
        // The loaded URL must start with the server base given in the duodian.server property.
        assertTrue(url, url.startsWith(System.getProperty("duodian.server") + "/"));
        assertTrue(url, url.contains("/DrClient/s/m/FAQ.html?token="));
        // The page is fetched over HTTP from BackendServer, and the \A delimiter reads the whole
        // body as one token.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("忘记上网密码怎么办？"));
        }
    }

    /** The camera saved its photo to EXTRA_OUTPUT and answered without a Uri: the photo is added with its path. */
    @Test
    public void aCameraPhotoReturnedWithoutAUriIsAddedWithItsPath() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        BaseFeedBackActivity form = Robolectric.buildActivity(BaseFeedBackActivity.class).setup().get();
        Thread.sleep(600); // the chooser ignores taps within 500 ms (ClickUtils)
        form.findViewById(R.id.act_feedback_iv_add).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_choose_picture_camera).performClick();
        // peek keeps the capture request queued so receiveResult can answer it.
        Intent capture = shadowOf(form).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written under FileGlobal.externalFilesDirImage with the EXTRA_OUTPUT Uri's
        // last path segment as its name.
        File photo = new File(FileGlobal.externalFilesDirImage, out.getLastPathSegment());
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The result intent carries no data Uri.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, new Intent());

        GridView grid = form.findViewById(R.id.act_feedback_gv_image_list);
        assertEquals(1, grid.getAdapter().getCount());
        // The single item's path must equal the file written above, so the form resolved the photo
        // from EXTRA_OUTPUT.
        assertEquals(photo.getAbsolutePath(), ((ImageData) grid.getAdapter().getItem(0)).getPath());
    }
}
