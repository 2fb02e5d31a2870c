/*
 * Static helpers for a WebView screen. They turn typed text into a loadable URL, send download or
 * non-web URLs to outside apps through a VIEW intent, check whether a package is installed, and
 * push cookies into the shared CookieManager. handleThirdApp relies on openUri and hasPackage,
 * while getUrl and syncCookie stand alone. Failures in openUri and syncCookie are printed and
 * swallowed.
 */
package app.webview2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

public class WebUtils {
	/**
	 * Any failure, such as no activity able to handle the URI, is printed and swallowed, so
	 * callers cannot tell whether anything was opened.
	 */
	public static void openUri(Activity activity, String url) {
		try {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri uri = Uri.parse(url);
			intent.setData(uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rules are tried in order and the first match wins. Text with http inside is cut from its
	 * first http, text starting with www gets an http prefix, text naming a .me, .com or .cn
	 * domain gets an http www prefix, and other words become an encoded search query. Empty or
	 * null input, and text with www elsewhere such as "my www page", yield an empty string.
	 */
	public static String getUrl(final String url) {
		String urlStr = "";
		if (TextUtils.isEmpty(url)) {
			return urlStr;
		}
		if (url.startsWith("http")) {
			urlStr = url;
		} else if (url.contains("http")) {
			int index = url.indexOf("http");
			urlStr = url.substring(index);
		} else if (url.startsWith("www")) {
			urlStr = "http://" + url;
		} else if (url.contains(".me") || url.contains(".com") || url.contains(".cn")) {
			urlStr = "http://www." + url;
		} else if (!url.contains("www")) {
			urlStr = "http://m5.baidu.com/s?from=124n&word=" + Uri.encode(url);
		}
		return urlStr;
	}
	/**
	 * A true result means the URL was handled here. http links count as handled only when they
	 * contain .apk, and those are opened outside. Payment-scheme URLs open only if the matching
	 * app is installed, but they return true either way. The listed app schemes are swallowed
	 * without opening anything, and every other scheme goes to openUri.
	 */
	public static boolean handleThirdApp(Activity activity, final String url) {
		if (url.startsWith("http")) {
			if (url.contains(".apk")) {
				openUri(activity, url);
				return true;
			}
			return false;
		} else if (url.contains("alipays")) { //启动支付宝客户端支付
			if (hasPackage(activity, "com.eg.android.AlipayGphone")) {
				openUri(activity, url);
			}
		} else if (url.contains("weixin://wap/pay")) {//启动微信客户端支付
			if (hasPackage(activity, "com.tencent.mm")) {
				openUri(activity, url);
			}
		} else if (url.contains("tbopen:") || url.contains("openapp.jdmobile:") || url.contains("jdmobile:") || url.contains("zhihu:")
				|| url.contains("vipshop:") || url.contains("youku:") || url.contains("uclink:") || url.contains("ucbrowser:")
				|| url.contains("newsapp:") || url.contains("sinaweibo:") || url.contains("suning:") || url.contains("pinduoduo:")
				|| url.contains("qtt:") || url.contains("baiduboxapp:") || url.contains("baiduhaokan:")) {
			//淘宝、京东、及其他第三方adapter
			return true;
		} else {
			openUri(activity, url);
		}
		return true;
	}


	/**
	 * 是否有应用
	 */

	public static boolean hasPackage(Context context, String packageName) {
		// getPackageInfo throws NameNotFoundException for a package that is not installed, which
		// gives false.
		if (context == null || TextUtils.isEmpty(packageName)) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(packageName,
					PackageManager.GET_GIDS);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * cookiesData is split on semicolons and each piece is set for url. Extra cookies are then set
	 * only if they are non-empty and not already a substring of cookiesData, which skips
	 * duplicates. When cookiesData is empty, every non-empty extra cookie is set.
	 */
	public static void syncCookie(WebView mWebView, final String url, String cookiesData, final String... cookies) {
		if(TextUtils.isEmpty(url)){
			return;
		}
		try {
			android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
			if (cookieManager == null) {
				return;
			}

			cookieManager.setAcceptCookie(true);
			cookieManager.setAcceptThirdPartyCookies(mWebView, true);
			if (!TextUtils.isEmpty(cookiesData)) {
				String mCookies[] = cookiesData.split(";");
				for (String cookie : mCookies) {
					cookieManager.setCookie(url, cookie);
				}
				if (cookies != null && cookies.length > 0) {
					for (String cookie : cookies) {
						if (!TextUtils.isEmpty(cookie) && !cookiesData.contains(cookie)) {
							cookieManager.setCookie(url, cookie);
						}
					}
				}
			} else {
				if (cookies != null && cookies.length > 0) {
					for (String cookie : cookies) {
						if (!TextUtils.isEmpty(cookie)) {
							cookieManager.setCookie(url, cookie);
						}
					}
				}
			}
			// Flushes the cookies set above to persistent storage.
			CookieManager.getInstance().flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
