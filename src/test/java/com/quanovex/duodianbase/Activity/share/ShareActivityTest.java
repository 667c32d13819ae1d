/*
 * Drives ShareActivity's share panel and ShareHelper. clickChannel finds the grid inside the
 * sliding drawer, clicks the view its adapter builds for the item of the given channel and returns
 * the next intent the activity started; it fails if no item has that channel. The test checks the
 * SMS and email intents against the share text, then shares a link directly through the copy
 * channel and reads it back from the clipboard.
 */
package com.quanovex.duodianbase.Activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.SlidingDrawer;

import com.quadafen.DuoDian.R;
import com.quanovex.duodianbase.Widget.Share.ShareHelper;
import com.quanovex.duodianbase.obj.NewShareInfo;
import com.quanovex.duodianbase.obj.ShareToFriendItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePalApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The share panel: its SMS and email buttons hand the share text and link to the system apps, and
 * the copy channel puts the link on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LitePalApplication.class)
public class ShareActivityTest {

    private static Intent clickChannel(ShareActivity activity, ShareHelper.Channel channel) {
        SlidingDrawer drawer = (SlidingDrawer) activity.findViewById(R.id.tellFriend_drawer);
        // The grid is looked up inside the drawer's content view.
        GridView grid = (GridView) drawer.getContent().findViewById(R.id.main_more_gridview);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((ShareToFriendItem) adapter.getItem(i)).type == channel) {
                // getView with no convertView builds a fresh item view that is clicked without
                // being attached to the grid.
                adapter.getView(i, null, grid).performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no button for " + channel);
    }

    @Test
    public void smsEmailAndCopyShareTheTextAndLink() {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // The expected prefix is the share detail followed by the share URL; startsWith lets the
        // SMS body and email text carry more after it.
        String text = activity.getString(R.string.sharedetail) + activity.getString(R.string.shareurl);

        Intent sms = clickChannel(activity, ShareHelper.Channel.SMS);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith(text));

        Intent email = clickChannel(activity, ShareHelper.Channel.EMAIL);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:", email.getDataString());
        assertEquals(activity.getString(R.string.sharetitle), email.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith(text));

        NewShareInfo info = new NewShareInfo();
        info.setChannel(ShareHelper.Channel.COPYURL);
        info.setType(ShareHelper.Type.WEB_PAGE);
        info.setUrl("https://share.example/p/1");
        // An array so the anonymous callback can set the flag.
        final boolean[] shared = {false};
        // goShare must finish synchronously, because the clipboard and the flag are checked right
        // after it returns, without idling.
        ShareHelper.getInstance().goShare(activity, info, new ShareHelper.ShareResultCallback() {
            @Override
            public void onShareSuccess(NewShareInfo newShareInfo) {
                shared[0] = true;
            }

            @Override
            public void onShareFailure(NewShareInfo newShareInfo) {
            }
        });
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.example/p/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(shared[0]);
    }
}
