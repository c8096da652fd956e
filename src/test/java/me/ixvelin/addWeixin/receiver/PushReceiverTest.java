package me.ixvelin.addWeixin.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.feed.FeedBase;
import me.ixvelin.addWeixin.views.message.MessageGroupView;

/** The push receiver, reached by the Getui stand-in's broadcasts as the manifest registers it. */
public class PushReceiverTest extends FeedBase {

    @Test
    public void aClientIdIsBoundWithTheServer() {
        start();
        // the push service stand-in hands a client id as soon as MainActivity starts it
        assertNotNull(row("users", "1001").getString("cid"));
        // Action 10002 carries a new client id, which replaces the one bound at start.
        broadcast(new Intent().putExtra("action", 10002).putExtra("clientid", "cid-42"));
        assertEquals("cid-42", row("users", "1001").getString("cid"));
    }

    @Test
    public void aMessageShowsThePushDialogWhoseButtonFollowsItsLink() {
        start();
        String payload = "{\"tip\":\"老王评论了你的卡片\",\"next\":\"hujia://?method=messages.get\"}";
        // Action 10001 carries the payload as JSON bytes: tip is the dialog's text, next the link
        // its confirm button follows.
        broadcast(new Intent().putExtra("action", 10001).putExtra("payload", payload.getBytes()));
        assertEquals("老王评论了你的卡片", text(app.topWindow(), "content"));
        app.click("confirm");
        assertTrue(PageManager.getInstance().getCurrentView() instanceof MessageGroupView);
        // the message tab is open: the seeded message to 1001 is read now
        assertTrue(row("messages", "3001").getBooleanValue("read"));
        assertSame(app.top().getWindow().getDecorView(), app.topWindow()); // the dialog closed
    }
}
