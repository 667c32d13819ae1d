/*
 * Drives the share-master screens through Robolectric against BackendServer, with a passport
 * signed in before each test. setUp starts the server, initialises the app, logs in online and
 * waits for an access token. tearDown destroys the passport and stops the server, so every test
 * signs in afresh. The helper listed waits for ShareMasterActivity's list to load and unwraps its
 * adapter from the header wrapper. The helper make opens MakingShareActivity on an address and a
 * title and taps create. The tests follow one link from refusal to listing, and check that a
 * camera photo returned without a Uri is still added.
 */
package com.quanovex.duodianbase.Activity.ShareMaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.lib.DrCOMWS.Activity.WifiTestSupport;
import com.quadafen.DuoDian.R;
import com.quadafen.DuoDian.wxapi.WXEntryActivity;
import com.quanovex.duodianbase.Adapter.ShareMasterAdapter;
import com.quanovex.duodianbase.Tool.AppInitManager;
import com.quanovex.duodianbase.Tool.Passport.PassportLoginManagement;
import com.quanovex.duodianbase.Tool.Passport.PassportManagement;
import com.quanovex.duodianbase.obj.ShareDetail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.BackendServer;

/**
 * The share master of the signed-in passport against the stand-in server: the list starts empty, a
 * page's address that is no link is refused with the server's message, a link made from a page is
 * kept by the server, handed to a WeChat share and then listed.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareMasterTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        AppInitManager.InitInstance(RuntimeEnvironment.getApplication()); // as the app's start does
        new PassportLoginManagement(RuntimeEnvironment.getApplication())
                .loginOnline("13800000000", "abc12345", true, true, new Handler(Looper.getMainLooper()));
        // The login answers on the main looper later, so the test waits for a non-empty access
        // token, up to the 8000 limit, before any screen needs the passport.
        WifiTestSupport.idleUntil(() -> !PassportManagement.getInstance().getAccessToken().isEmpty(), 8000);
    }

    @After
    public void tearDown() {
        // Dropping the passport here makes the next setUp log in from nothing instead of finding a
        // token left over from this test.
        PassportManagement.getInstance().destory();
        BackendServer.stop();
    }

    /**
     * The list fills asynchronously, and the adapter returned here has no header rows, so its
     * getCount is the number of shares alone.
     */
    private static ShareMasterAdapter listed(ShareMasterActivity master) throws InterruptedException {
        ListView list = master.findViewById(R.id.act_share_master_lv);
        // the two fixed headers, then the empty-list header or the rows
        WifiTestSupport.idleUntil(() -> list.getHeaderViewsCount() == 3 || list.getAdapter().getCount() > 2, 8000);
        return (ShareMasterAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static MakingShareActivity make(String url, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakingShareActivity.class);
        intent.putExtra(MakingShareActivity.KEY_URL, url);
        intent.putExtra(MakingShareActivity.KEY_TITLE, title);
        // setup() runs the activity through create, start and resume, so its views exist before
        // the create button is clicked.
        MakingShareActivity making = Robolectric.buildActivity(MakingShareActivity.class, intent).setup().get();
        making.findViewById(R.id.act_making_share_btn_create).performClick();
        return making;
    }

    @Test
    public void aLinkMadeFromAPageIsKeptAndListed() throws Exception {
        ShareMasterActivity master = Robolectric.buildActivity(ShareMasterActivity.class).setup().get();
        // A freshly signed-in account has no shares.
        assertEquals(0, listed(master).getCount());
        // the empty list shows its header
        assertEquals(3, ((ListView) master.findViewById(R.id.act_share_master_lv)).getHeaderViewsCount());
        master.findViewById(R.id.act_share_master_btn_make).performClick();
        // Robolectric only records the started intent, so make builds its own MakingShareActivity
        // rather than following this one.
        assertEquals(MakingShareActivity.class.getName(), shadowOf(master).getNextStartedActivity().getComponent().getClassName());

        // An address that is not a link gets no share; the server's refusal is shown as a toast.
        make("campus news", "校园新闻");
        WifiTestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null, 8000);
        assertEquals("链接无效", ShadowToast.getTextOfLatestToast());

        MakingShareActivity making = make("https://news.campusnet.example/2024/welcome.html", "迎新");
        // Once the link is being created, the address field is disabled.
        assertFalse(making.findViewById(R.id.act_making_share_edt_fill_url).isEnabled());
        // the new link goes on to a WeChat share
        WifiTestSupport.idleUntil(() -> shadowOf(making).peekNextStartedActivity() != null, 8000);
        assertEquals(WXEntryActivity.class.getName(), shadowOf(making).getNextStartedActivity().getComponent().getClassName());

        // A new ShareMasterActivity fetches the list again, so the share kept by the server shows
        // up here.
        master = Robolectric.buildActivity(ShareMasterActivity.class).setup().get();
        ShareMasterAdapter shares = listed(master);
        assertEquals(1, shares.getCount());
        ShareDetail made = shares.getItem(0);
        assertEquals("迎新", made.getTitle());
        // A link that was just made has not been read yet.
        assertEquals(0, made.getReadCount());
    }

    /** The camera saved its photo to EXTRA_OUTPUT and answered without a Uri: that photo is added. */
    @Test
    public void aCameraPhotoReturnedWithoutAUriIsAdded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakingShareActivity.class);
        intent.putExtra(MakingShareActivity.KEY_URL, "https://news.campusnet.example/2024/welcome.html");
        intent.putExtra(MakingShareActivity.KEY_TITLE, "迎新");
        MakingShareActivity making = Robolectric.buildActivity(MakingShareActivity.class, intent).setup().get();
        making.findViewById(R.id.act_making_share_iv_add_img).performClick();
        // The add-image tap starts a chooser for a result; its first initial intent is the camera
        // intent, which carries the EXTRA_OUTPUT file.
        ShadowActivity.IntentForResult chooser = shadowOf(making).getNextStartedActivityForResult();
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // Writes a real 8×8 PNG where the camera would have saved it, so the activity has
        // something to decode.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result Intent is empty and carries no Uri, so the activity has to fall back to the
        // EXTRA_OUTPUT file it asked for.
        shadowOf(making).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
        // A photo was added: the image frame shows and the add button is hidden.
        assertEquals(View.VISIBLE, making.findViewById(R.id.act_making_share_flyt_img).getVisibility());
        assertEquals(View.GONE, making.findViewById(R.id.act_making_share_iv_add_img).getVisibility());
    }
}
