/*
 * Rewrites request URLs onto a backup host taken from a host-to-list mapping, for the
 * IServiceVerify contract. The constructor keeps the application context, clears the mapping and
 * request flag, then passes a ServerHostLoader holding this instance to
 * SelsarixTaskManager.execute. While hostUrls is null every URL passes through unchanged.
 */
package com.selsarix.tv.server;

import android.content.Context;
import android.net.Uri;

import com.selsarix.bee.net.SelsarixTaskManager;
import com.selsarix.bee.serviceverify.IServiceVerify;

import java.util.List;
import java.util.Map;


public class ServerVerifyImpl implements IServiceVerify {

    public Map<String, List<String>> hostUrls;
    public final Context appContext;
    public volatile boolean hasRequested;

    public ServerVerifyImpl(Context context) {
        hostUrls = null;
        hasRequested = false;
        // Keeping the application context rather than the one passed in avoids holding a
        // shorter-lived context such as an Activity.
        appContext = context.getApplicationContext();
        SelsarixTaskManager.execute(new ServerHostLoader(this));
    }

    @Override
    public boolean isHasRequest() {
        return hasRequested;
    }

    @Override
    public String resetUrl(String url) {
        if (hostUrls == null) {
            return url;
        }
        try {
            final Uri uri = Uri.parse(url);
            final String domain = uri.getHost();
            // Only the first entry of a non-empty list is used; a host with no list or an empty
            // list, or any exception, returns the original URL.
            final List<String> ips = hostUrls.get(domain);
            if (ips != null && ips.size() > 0) {
                final String urlDomain = ips.get(0);
                return resolveBackupUrl(urlDomain, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    public static String resolveBackupUrl(String urlDomain, String originUrl) {

        String url_bak = urlDomain;
        if (originUrl.indexOf("//") != -1)//url中有两个斜杠：http://
        {
            String[] urlParts = originUrl.split("//", 2);
            if (urlParts.length >= 1)//以//分割后，至少都是两部分
            {
                if (urlParts[1].indexOf("/") != -1)//处理后面的域名
                {
                    String[] ftnChannelUrlDomain = urlParts[1].split("/");
                    if (ftnChannelUrlDomain.length > 1)//至少两部分-没有资源路径的请求怎么办？
                    {
                        for (int i = 1; i < ftnChannelUrlDomain.length; i++)//append
                        {
                            url_bak = url_bak + "/" + ftnChannelUrlDomain[i];
                        }
                        System.out.println("url_bak:" + url_bak);
                    } else
                        System.out.println("url_bak:" + urlDomain);//本身带有资源地址的请求怎么办
                } else
                    System.out.println("url_bak:" + urlDomain);//本身带有资源地址的请求怎么办
            } else
                System.out.println("url_bak:" + urlDomain);//本身带有资源地址的请求怎么办
        }
        return url_bak;
    }
}
