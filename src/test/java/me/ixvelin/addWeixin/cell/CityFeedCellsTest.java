package me.ixvelin.addWeixin.cell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.lantafen.view.CardVideoView;
import com.lantafen.view.cell.CardAdCell;
import com.lantafen.view.cell.CardPictureCell;
import com.lantafen.view.newcard.view.CardListView;

import com.yqritc.scalable.ScalableVideoView;

import org.junit.Test;

import me.ixvelin.addWeixin.feed.FeedBase;

/** The city feed's cards, bound through the app's cells from what recommend.get answers for the seed. */
public class CityFeedCellsTest extends FeedBase {

    @Test
    public void afterLoginTheFirstTabShowsTheSeededCards() {
        start();
        // the 4 seeded cards, newest first, the ad start() put on the server, and the list's load-more footer
        assertEquals(6, shown(CardListView.class).getCount());
        // card(n) scrolls to position n first, so each card is checked while it is laid out.
        View first = card(0);
        assertTrue(first instanceof CardPictureCell);
        assertEquals("小红", text(first, "name"));
        assertEquals("#旅行", text(first, "tag"));
        assertEquals("周末一起去爬香山吗？", text(first, "desc"));
        assertEquals("赞  1", text(first, "button1"));
        // Card 0 has two pictures, one grid child each.
        assertEquals(2, ((ViewGroup) first.findViewById(app.id("image_grid"))).getChildCount());
        assertEquals("老王 : 我也想去", text(first, "comment_content"));
        // The like button is selected only for cards 1001 has liked.
        assertFalse(first.findViewById(app.id("button1")).isSelected());

        View video = card(1);
        assertEquals("老王", text(video, "name"));
        assertTrue(((ViewGroup) video.findViewById(app.id("image_grid"))).getChildAt(0) instanceof CardVideoView);
        // A card with no comments hides the whole comment block rather than showing it empty.
        assertEquals(View.GONE, video.findViewById(app.id("comment_layout")).getVisibility());
        assertTrue(video.findViewById(app.id("button1")).isSelected()); // 1001 liked it before

        View own = card(2);
        assertEquals("小明", text(own, "name"));
        // no exchange icon on one's own card
        assertEquals(View.INVISIBLE, own.findViewById(app.id("give_wx")).getVisibility());

        View ad = card(3);
        assertTrue(ad instanceof CardAdCell);
        assertEquals("互加小助手", text(ad, "name"));
        assertEquals("邀请好友一起玩，领金币", text(ad, "content"));
        // a picture cell is not recycled for the ad, nor the ad's cell for the next card
        assertEquals("阿强", text(card(4), "name"));
        assertTrue(card(3) instanceof CardAdCell);
    }

    @Test
    public void aVideoCardDownloadsItsClipAndPlaysItOnATap() {
        start();
        View video = card(1);
        click(video, "cover");
        ScalableVideoView player = video.findViewById(app.id("videoview"));
        // The clip is fetched in the background, so this polls instead of settling once.
        app.until(player::isPlaying); // downloaded from the server, then played
        // The cover is checked half a second after playback has begun.
        app.settle(500);
        assertEquals(View.GONE, video.findViewById(app.id("cover")).getVisibility());
    }
}
