/*
 * Pairs each backend service with a configuration key for its domain and a path suffix. baseUrl
 * asks ServerConfig to resolve that pair each time it is read, so the result follows the current
 * configuration.
 */
package com.ralvifen.cooui.network.server

/**
 * 服务端域名后缀key-value
 */
enum class ServerUrl(var domain: String, var path: String) {

    //mob web
    HOMEPAGE_SERVER("HOMEPAGE_SERVER_DOMAIN_NEWADD", "/v1/tvos/"),

    //mob web v8
    HOMEPAGE_SERVER_V8("HOMEPAGE_SERVER_V8_DOMAIN_NEWADD", "/v8/tvos/"),

    //mall item
    MALL_SERVER("MALL_SERVERDOMAIN", "/"),

    //应用商店
    APP_STORE("APP_STORE_DOMAIN_NEWADD", "/appstore/appstorev3/"),
    //VIP
    HOMEPAGE_VIP_SERVER("HOMEPAGE_VIP_SERVER_DOMAIN_NEWADD", "/"),
    //os 首页
    CC_SYSTEM_SERVER("CC_SYSTEM_SERVER_DOMAIN_NEWADD", "/Framework/tvos/"),
    //会员中心
    MEMBER_CENTER("MEMBER_CENTER_DOMAIN_NEWADD", "/"),
    //活动
    ACTIVE("ACTIVE_DOMAIN_NEWADD", "/marketing/tv-api/"),
    //使用web活动的url
    WEB_ACTIVITY_URL("WEB_ACTIVITY_URL", "/"),
    OLYMPICS("", "/building/olympic/tv/guess/"),
    //Movie
    MOVIE("MOVIE_DOMAIN_NEWADD", "/v2/"),
    //Movie，无路径
    MOVIE_NO_PATH("MOVIE_DOMAIN_NO_PATH_ADD", ""),
    //金币简化商城
    GOLD_SHOP("GOLD_SHOP_DOMAIN_NEWADD", "/"),
    //优课
    WISDOM_SCREEN("WISDOM_SCREEN_DOMAIN_NEWADD", "/wisdom/appstorev3/"),
    //天气
    MOJI_WEATHER("MOJI_WEATHER_DOMAIN_NEWADD", "/weather/"),
    //直播
    GUANGDIAN_LIVE("GUANGDIAN_LIVE_DOMAIN_NEWADD", "/live/app/"),
    CIRCLE_MOVIE("CIRCLE_MOVIE_DOMAIN_NEWADD", "/ext-api/circle/tvclient/"),
    //直播v2
    GUANGDIAN_LIVE_REFERENCE("GUANGDIAN_LIVE_REFERENCE_DOMAIN", "/v2/"),

    /**
     * Unlike most entries, this path has no leading slash and names a page, so the final URL
     * depends on how getBaseUrl joins domain and path.
     */
    HOMEPAGE_VIP_SERVER_NEWADD("HOMEPAGE_VIP_SERVER_NEWADD", "v3/user/queryUserMovieRights.html"),
    /**
     * The trailing question mark leaves the query string for the caller to append.
     */
    RELATIVE_VIDEO_LIST_SERVER_NEWADD("RELATIVE_VIDEO_LIST_SERVER", "/getVideoDetail?"),

    AI_MANAGER_SERVER("AI_MANAGER_SERVER", ""),

    NEW_THEATER_SERVER("THEATER_REQUEST_INFO", "/");

    val baseUrl: String
        get() = ServerConfig.getBaseUrl(this)
}
