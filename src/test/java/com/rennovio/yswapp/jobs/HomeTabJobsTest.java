/*
 * Robolectric tests drive MainActivity's home tab through the AppTestSupport helpers: launch the
 * activity, click by id, follow or read the next started intent, poll with waitFor, and read
 * private fields through ReflectionHelpers. Each test starts from the state AppTestSupport.reset
 * leaves, and the login-gated entries log in partway through. Time-based behaviour, such as the
 * banner's automatic turning, is driven by moving the main looper's virtual clock. Page addresses
 * are checked against TestServer's URL, and media the video screen plays has to be registered with
 * ShadowMediaPlayer before the activity that uses it starts.
 */
package com.rennovio.yswapp.jobs;

import static com.rennovio.yswapp.AppTestSupport.click;
import static com.rennovio.yswapp.AppTestSupport.collect;
import static com.rennovio.yswapp.AppTestSupport.follow;
import static com.rennovio.yswapp.AppTestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.rennovio.yswapp.AppTestSupport;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.TestServer;
import com.rennovio.yswapp.ui.activity.LoginActivity;
import com.rennovio.yswapp.ui.activity.MainActivity;
import com.rennovio.yswapp.ui.activity.ShareActivity;
import com.rennovio.yswapp.ui.activity.VideoActivity;
import com.rennovio.yswapp.ui.activity.WebviewActivity;
import com.rennovio.yswapp.ui.widget.RankDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Jobs J13-J18: the home tab (banner, ranking, video, ten-minute introduction and its web page, poster sharing). */
@RunWith(RobolectricTestRunner.class)
public class HomeTabJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so login and other state from an earlier test cannot leak in;
        // j15 and j18 depend on this because each first expects the logged-out redirect to login.
        AppTestSupport.reset();
    }

    /** J14: two banners turn by themselves; tapping the shown one opens its page in WebviewActivity. */
    @Test
    public void j14_bannerOpensItsPage() {
        MainActivity main = launch();
        ViewPager pager = main.findViewById(R.id.banner_viewpager);
        // The banner adapter fills in asynchronously, so the test waits until it exists and holds
        // two pages before reading positions or clicking index 1.
        AppTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(0, pager.getCurrentItem());
        // Moves the main looper's clock by 2100 ms with no real waiting; the next assertion
        // expects that span to advance the pager exactly one page, from 0 to 1.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        assertEquals(1, pager.getCurrentItem());
        // collect walks the pager's attached children, so both banner pages must already be laid
        // out for the size check to see two.
        List<View> banners = collect(pager, v -> v.getId() == R.id.image_banner, new ArrayList<>());
        assertEquals(2, banners.size());
        banners.get(1).performClick();
        // The shadow only records the intent and does not start the activity, which is why the
        // test builds the WebviewActivity from that intent below.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TestServer.url() + "/static/pages/banner2.html", next.getStringExtra("url"));
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
        assertEquals("示例科技", ((TextView) web.findViewById(R.id.tv_activity_name)).getText().toString());
        assertEquals(next.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** J14: once the home tab is left, the banner it leaves behind stops turning. */
    @Test
    public void j14_bannerStopsWhenLeft() {
        MainActivity main = launch();
        ViewPager pager = main.findViewById(R.id.banner_viewpager);
        AppTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Uses the same 2100 ms span as j14_bannerOpensItsPage, so leaving the tab is the only
        // reason the pager can stay on page 0.
        click(main, R.id.layout_games);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2100));
        assertEquals(0, pager.getCurrentItem());
    }

    /** J15: logged out the ranking sends to login; logged in RankDialog shows own rank, score and the list. */
    @Test
    public void j15_rankList() {
        MainActivity main = launch();
        click(main, R.id.layout_rank);
        // While logged out, the tap only redirects to login and leaves the ranking closed.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After logging in, the test clicks again on the same MainActivity, without relaunching
        // it.
        AppTestSupport.login();
        click(main, R.id.layout_rank);
        Dialog dialog = AppTestSupport.shown(RankDialog.class);
        TextView rank = ReflectionHelpers.getField(dialog, "tvRank");
        // The rank fills in asynchronously: it matches only once the text is one or more digits
        // followed by the rank suffix.
        AppTestSupport.waitFor(() -> rank.getText().toString().matches("\\d+名"));
        assertTrue(((TextView) ReflectionHelpers.getField(dialog, "tvScore")).getText().toString().matches("\\d+题"));
        ListView list = dialog.findViewById(R.id.listview);
        // The list has a header or footer, so its adapter is a HeaderViewListAdapter and the row
        // count is read from the wrapped adapter.
        assertTrue(((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() >= 4);
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(!dialog.isShowing());
    }

    /** J16: the video screen prepares the introduction video and plays it after the mobile-data question. */
    @Test
    public void j16_video() {
        // This URL is registered before launch so the shadow media player can prepare it;
        // MediaInfo(60000, 0) gives a 60-second duration and no preparation delay.
        String url = "https://static.edu-app.example/app/student_v2/introduce.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = launch();
        click(main, R.id.layout_video);
        VideoActivity video = follow(main, VideoActivity.class);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前为移动网络，继续播放将消耗流量，是否继续？", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        FrameLayout box = video.findViewById(R.id.layout_video);
        // The first child of the video frame holds the player object, and its mediaPlayer field is
        // the MediaPlayer the assertion checks.
        Object player = ReflectionHelpers.getField(((ViewGroup) box).getChildAt(0), "myVideoPlayer");
        MediaPlayer mp = ReflectionHelpers.getField(player, "mediaPlayer");
        assertTrue(mp.isPlaying());
        video.findViewById(R.id.iv_back).performClick();
        assertTrue(video.isFinishing());
    }

    /**
     * J13, J17: the ten-minute introduction opens in WebviewActivity with its title; its loading
     * dialog goes once the page is loaded, and back closes the page.
     */
    @Test
    public void j13_j17_tenMinuteIntroduction() {
        MainActivity main = launch();
        click(main, R.id.layout_introduce);
        WebviewActivity web = follow(main, WebviewActivity.class);
        assertEquals("十分钟介绍", ((TextView) web.findViewById(R.id.tv_activity_name)).getText().toString());
        WebView page = web.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("CourseIntroduce&type=ten"));
        assertTrue(web.loadingDialog.isShowing());
        // The Robolectric WebView loads nothing, so the test calls the chrome client at 100%
        // progress itself; the next line expects that call to clear the loadingDialog field.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertTrue(web.loadingDialog == null);
        click(web, R.id.iv_back);
        assertTrue(web.isFinishing());
    }

    /** J18: two posters load, a tap checks one, sharing says WeChat is not installed. */
    @Test
    public void j18_sharePoster() {
        MainActivity main = launch();
        click(main, R.id.iv_share_introduce);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.login();
        click(main, R.id.iv_share_introduce);
        ShareActivity share = follow(main, ShareActivity.class);
        ViewPager pager = share.findViewById(R.id.viewPager);
        AppTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        List<ImageView> imgs = collect(pager, v -> v.getId() == R.id.img, new ArrayList<>());
        // Poster images load asynchronously; the tap waits for the first drawable, since selecting
        // a poster stores a bitmap in bmp.
        AppTestSupport.waitFor(() -> imgs.get(0).getDrawable() != null);
        ((View) imgs.get(0).getParent()).performClick();
        AppTestSupport.idle();
        assertNotNull(ReflectionHelpers.getField(share, "bmp"));
        ImageView check = AppTestSupport.<ImageView>collect(pager, v -> v.getId() == R.id.check, new ArrayList<>()).get(0);
        // getCreatedFromResId shows which resource the check image was built from, which confirms
        // the pressed state without any pixel comparison.
        assertEquals(R.mipmap.check_share_pressed, shadowOf(check.getDrawable()).getCreatedFromResId());
        click(share, R.id.icon1);
        // Sharing needs an app the Robolectric package manager does not have, so the expected
        // result is the not-installed toast.
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
    }
}
