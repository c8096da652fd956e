/*
 * Routes an in-app link to a screen. Every jump overload funnels into the three-argument jump,
 * which strips the data_ref parameter, reads the method query parameter and picks a target. Most
 * methods build a page through ViewRouter and hand it to the shared PageManager singleton, while
 * payment and feed.add start activities from MainActivity's instance. When extras carry a push
 * key, the evaluation and message routes reuse the screen already showing instead of opening
 * another. Unmatched methods open the link as a web page, adding the auth token only when
 * isOwnServer accepts the host.
 */
package me.ixvelin.addWeixin.core;

import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.activity.PayActivity;
import me.ixvelin.addWeixin.activity.release.CreateCardActivity;
import me.ixvelin.addWeixin.config.ServerConfig;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.message.MessageGroupView;
import me.ixvelin.addWeixin.views.notification.UserEvaluateView;

public class JumpRouter {
	/**
	 * Delegates with no title and no extras, so a web fallback opens with the default title.
	 */
	public static void jump(String previousUrl) {
		jump(previousUrl, null, null);

	}

	public static void jump(String previousUrl, String title) {
		jump(previousUrl, title, null);

	}

	public static void jump(String previousUrl, String title, HashMap<String, String> extras) {
		// Returns before any parsing when StringUtil.isBlank reports the link blank.
		if (StringUtil.isBlank(previousUrl))
			return;
		if (previousUrl.startsWith("hujia://?")) {

		}
		Logger.error("NextJumpManager", "showNext>>>>" + previousUrl);

		// Removes a data_ref parameter together with its leading ampersand or slash. For example,
		// "a?method=x&data_ref=5&id=3" becomes "a?method=x&id=3".
		String newUrl = previousUrl.replaceAll("((/?|&)data_ref=(?:[^&]*)(?=&|$))", "");
		Uri uri = Uri.parse(newUrl);
		String method = uri.getQueryParameter("method");
		// A missing method becomes the empty string, so the equals chain never sees null. The
		// empty string matches no branch and ends in the web-page fallback.
		if (method == null) {
			method = "";
		}
		if (method.equals("user.get")) {
			String uid = uri.getQueryParameter("id");
			// A user link without an id opens the card user home page rather than a specific
			// user's page.
			if (StringUtil.isBlank(uid))
				PageManager.getInstance().showPage(ViewRouter.createCardUserHomePage());
			else
				PageManager.getInstance().showPage(
						ViewRouter.createUserHomePage(newUrl, title, uid));
		} else if (method.equals("feed.get")) {
			String feedId = uri.getQueryParameter("id");
			PageManager.getInstance().showPage(ViewRouter.createFeedDetailPageDefault(newUrl, feedId));
		} else if (method.equals("tag.get")) {
			String tagId = uri.getQueryParameter("id");
			PageManager.getInstance().showPage(
					ViewRouter.createFeedListPage(newUrl, tagId, title));
		} else if (method.equals("user.getEvaluates")) {
			// Any exception while routing an evaluation link is printed and swallowed, so no new
			// page appears.
			try {
				// Only the presence of the push key counts; its value is never read.
				if (extras != null && extras.containsKey("push")) {
					if ((PageManager.getInstance().getCurrentView() instanceof UserEvaluateView)) {
						String currentUrl = PageManager.getInstance()
								.getCurrentView().getRequestUrl();
						Uri currentUri = Uri.parse(currentUrl);
						String id = uri.getQueryParameter("id");
						// 推送的是当前正在看的评价页时只刷新
						if ((!StringUtil.isBlank(currentUrl))
								&& id != null && (id.equals(currentUri.getQueryParameter("id")))) {
							((UserEvaluateView) PageManager.getInstance().getCurrentView()).onRefresh();
						} else {
							PageManager.getInstance().showPage(
									ViewRouter.createUserEvaluatePage(newUrl));
						}
					} else {
						PageManager.getInstance().showPage(ViewRouter.createUserEvaluatePage(newUrl));
					}
				} else {
					PageManager.getInstance().showPage(ViewRouter.createUserEvaluatePage(newUrl));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (method.equals("exchangeWechat.receive.list")) {

			// Push links for the three message routes select a tab on the visible MessageGroupView
			// instead of stacking another message page. The tab is 0 here, 1 for messages.get and
			// 2 for wxaccount.get.
			if (extras != null && extras.containsKey("push")) {
				if (PageManager.getInstance().getCurrentView() instanceof MessageGroupView)
					((MessageGroupView) PageManager.getInstance().getCurrentView())
							.selectTab(0, true);
				else
					PageManager.getInstance().showPage(ViewRouter.createMessagePage(0));
			} else {
				PageManager.getInstance().showPage(ViewRouter.createMessagePage(0));
			}
		} else if (method.equals("messages.get")) {
			if (extras != null && extras.containsKey("push"))
				if (PageManager.getInstance().getCurrentView() instanceof MessageGroupView) {
					((MessageGroupView) PageManager.getInstance().getCurrentView()).selectTab(
							1, true);
				} else {
					PageManager.getInstance().showPage(ViewRouter.createMessagePage(1));
				}
			else
				PageManager.getInstance().showPage(ViewRouter.createMessagePage(1));
		} else if (method.equals("wxaccount.get")) {
			if (extras != null && extras.containsKey("push"))
				if (PageManager.getInstance().getCurrentView() instanceof MessageGroupView) {
					((MessageGroupView) PageManager.getInstance().getCurrentView()).selectTab(
							2, true);
				} else {
					PageManager.getInstance().showPage(ViewRouter.createMessagePage(2));
				}
			else
				PageManager.getInstance().showPage(ViewRouter.createMessagePage(2));
		} else if (method.equals("tags.get")) {

		} else if (method.equals("charts.users.get")) {
			// The type value goes to ViewRouter as an unparsed string.
			String id = uri.getQueryParameter("id");
			String whichRankStr = uri.getQueryParameter("type");

			PageManager.getInstance().showPage(
					ViewRouter.createUserRankListPage(newUrl, whichRankStr, id));
		} else if (method.equals("payment")) {
			Intent intent = new Intent(MainActivity.getInstance(), PayActivity.class);
			MainActivity.getInstance().startActivity(intent);
		} else if (method.equals("activity.get")) {
			PageManager.getInstance().showPage(ViewRouter.createDiscoverPage());
		} else if (method.equals("feed.add")) {

			String tagName = uri.getQueryParameter("tagName");
			String tid = uri.getQueryParameter("id");

			Intent intent = new Intent(MainActivity.getInstance(),
					CreateCardActivity.class);
			intent.putExtra("tid", tid);
			intent.putExtra("tName", tagName);
			// Started with request code 1, so MainActivity can recognise the result when the card
			// screen closes.
			MainActivity.getInstance().startActivityForResult(intent, 1);
		} else if (method.endsWith("misc.html")) {
			// Methods ending in misc.html open the URL held in the ref parameter rather than the
			// link itself.
			String ref = uri.getQueryParameter("ref");
			String targetUrl = "";
			// The session token goes only to the app's own server.
			if (!isOwnServer(ref))
				targetUrl = ref;
			else if (ref.contains("?"))
				targetUrl = ref + "&auth=" + UserManager.getAuth();
			else
				targetUrl = ref + "?auth=" + UserManager.getAuth();
			if (!StringUtil.isBlank(title))
				ViewRouter.openWebPage(MainActivity.getInstance(), targetUrl, title);
			else
				ViewRouter.openWebPageDefault(MainActivity.getInstance(), targetUrl);
		} else {
			// This branch uses previousUrl, not newUrl, so any data_ref parameter stays in the
			// opened URL. An own-server link ending in "/p" gets "?auth=" plus the token, while
			// one ending in "/p?x=1" gets "&auth=".
			String targetUrl = "";
			// The session token goes only to the app's own server.
			if (!isOwnServer(previousUrl))
				targetUrl = previousUrl;
			else if (previousUrl.contains("?"))
				targetUrl = previousUrl + "&auth=" + UserManager.getAuth();
			else
				targetUrl = previousUrl + "?auth=" + UserManager.getAuth();
			if (!StringUtil.isBlank(title))
				ViewRouter.openWebPage(MainActivity.getInstance(), targetUrl, title);
			else
				ViewRouter.openWebPageDefault(MainActivity.getInstance(), targetUrl);
		}

	}

	/**
	 * Compares hosts only, ignoring case, against the host of ServerConfig.getBaseUrl(). A URL
	 * with no host, such as a relative path, gives null, so it counts as foreign and gets no
	 * token.
	 */
	private static boolean isOwnServer(String url) {
		String host = Uri.parse(url).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(ServerConfig.getBaseUrl()).getHost());
	}

	/**
	 * Delegates with a null title, so push extras can be passed while web pages still open with
	 * the default title.
	 */
	public static void jump(String url, HashMap<String, String> extras) {
		jump(url, null, extras);

	}
}
