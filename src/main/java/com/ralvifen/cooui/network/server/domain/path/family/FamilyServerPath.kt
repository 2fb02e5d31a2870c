/*
 * Exposes family-group endpoints as suspend methods on top of ServerEntry. Most methods run the
 * Retrofit call inside withIO and hand back either the server's HttpResult unchanged or a value
 * parsed into the caller's type. The inline reified methods parse either the raw JSON string or
 * only the data field of an HttpResult envelope, using a TypeToken2 subclass and
 * JsonUtil.parseObject. createVirtualAccount builds its own HttpResult from the Retrofit Response.
 * getDomain picks the host from companion-object flags that are shared by every instance.
 */
package com.ralvifen.cooui.network.server.domain.path.family

import com.ralvifen.cooui.component.ext.withIO
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.reflect.TypeToken2
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.util.JsonUtil
import app.player.log.Logger2
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The three domain strings are passed on to ServerEntry. getDomain below reads domainTest and
 * domainRelease directly.
 */
class FamilyServerPath(
    domainRelease: String,
    domainPreRelease: String,
    domainTest: String,
) : ServerEntry<FamilyServerPath.FamilyApi>(domainRelease, domainPreRelease, domainTest) {

    /**
     * 创建或加入家庭组
     */
    suspend inline fun <reified T> createOrJoinGroup(

        access_token: String,
        memberOpenId: String?,
        groupName: String?,
        role: String = "",
        clientId: String? = null
    ): T {
        // The endpoint returns the whole response as a String, so the entire body is parsed into
        // T. The default role "" is still sent as an empty query value, while a null clientId is
        // left out of the URL by Retrofit.
        return withIO {
            val body = service.createOrJoinGroup(
                access_token = access_token,
                memberOpenId = memberOpenId,
                groupName = groupName,
                clientId = clientId,
                role = role
            )
            // An anonymous subclass captured inside an inline reified function keeps T's full
            // generic type at runtime. For example, HttpResult<List<Foo>> keeps its List<Foo>
            // argument instead of being erased.
            val type = object : TypeToken2<T>() {}.type
            JsonUtil.parseObject(body, type)
        }
    }

    /**
     * 创建虚拟账号
     */
    suspend fun createVirtualAccount(

        access_token: String,
        nickname: String,
        role: String,
        birthday: String,
        gender: String,
        clientId: String? = null,
        avatar: String?,
        type: String?
    ): HttpResult<String> {
        // Unlike the other methods, this one is not wrapped in withIO, so the call starts in the
        // caller's coroutine context. avatar and type go in the form-encoded POST body, and every
        // other argument goes in the query string.
        val response = service.createVirtualAccount(
            access_token = access_token,
            nickname = nickname,
            role = role,
            birthday = birthday,
            gender = gender,
            clientId = clientId,
            avatar = avatar,
            type = type
        )
        // isSuccessful covers status codes 200 to 299. Only in this range does Retrofit fill
        // body().
        return if (response.isSuccessful) {
            HttpResult<String>().apply {
                code = response.code()
                data = response.body()
            }
        } else {
            // For non-2xx responses, body() is null, so data is null and the server's message
            // comes from errorBody instead. Its string() consumes the stream, so it can be read
            // only once.
            HttpResult<String>().apply {
                code= response.code()
                data = response.body()
                msg = response.errorBody()?.string()
            }
        }
    }



    /**
     * 解散家庭组
     */
    suspend fun disbandFamilyGroup(access_token: String, clientId: String): HttpResult<String> {
        // Retrofit's converter already turns the response into HttpResult<String>, so the envelope
        // is returned with no further parsing.
        return withIO {
            service.disbandFamilyGroup(access_token, clientId)
        }
    }

    /**
     * 退出家庭组
     */
    suspend inline fun <reified T> exitFamilyGroup(
        access_token: String,
        memberOpenId: String,
        type: Int,
        clientId: String? = null
    ): T {
        return withIO {
            // type is sent as an Int query parameter. As in createOrJoinGroup, the whole raw body
            // is parsed into T.
            val body = service.exitFamilyGroup(
                access_token = access_token,
                memberOpenId = memberOpenId,
                type = type,
                clientId = clientId
            )
            val dataToken = object : TypeToken2<T>() {}.type
            JsonUtil.parseObject(body, dataToken)
        }
    }



    /**
     * 获取家庭组账号列表
     */
    suspend inline fun <reified T> getFamilyGroupAccounts(
        access_token: String,
        clientId: String?
    ): T {
        return withIO {
            // Only the data field of the envelope is parsed. The code and msg fields are dropped,
            // so callers cannot see server error codes through this method.
            val body = service.getFamilyGroupAccounts(access_token, clientId).data
            val dataToken = object : TypeToken2<T>() {}.type
            JsonUtil.parseObject(body, dataToken)
        }
    }

    /**
     * 根据邀请码获取家庭组信息
     */
    suspend inline fun <reified T> getFamilyGroupInfoByInviteCode(
        access_token: String,
        inviteCode: String
    ): T {
        return withIO {
            // Same pattern as getFamilyGroupAccounts: the request goes out, and then only data is
            // parsed into T.
            val body = service.getFamilyGroupInfoByInviteCode(
                access_token = access_token,
                inviteCode = inviteCode
            ).data
            val dataToken = object : TypeToken2<T>() {}.type
            JsonUtil.parseObject(body, dataToken)
        }
    }

    /**
     * 获取邀请链接url
     */
    suspend inline fun <reified T> getInviteUrl(access_token: String): T {
        return withIO {
            // Only the data field of the envelope is parsed into T.
            val body = service.getInviteUrl(access_token = access_token).data
            val dataToken = object : TypeToken2<T>() {}.type
            JsonUtil.parseObject(body, dataToken)
        }
    }

    /**
     * 判断是否加入家庭组
     */
    suspend fun isJoinFamilyGroup(access_token: String): HttpResult<String> {
        return withIO {
            // Returns the envelope unchanged, so callers must read code and data themselves.
            service.isJoinFamilyGroup(access_token = access_token)
        }
    }

    /**
     * 通过邀请码加入家庭组
     */
    suspend fun joinFamilyGroupByInviteCode(
        access_token: String,
        inviteCode: String,
        clientId: String? = null
    ): HttpResult<String> {
        return withIO {
            // Returns the server's envelope unchanged. A null clientId is omitted from the query.
            service.joinFamilyGroupByInviteCode(
                access_token = access_token,
                inviteCode = inviteCode,
                clientId = clientId
            )
        }
    }

    /**
     * 修改家庭组名或者家庭账号名
     */
    suspend inline fun <reified T> modifyGroupNameOrAccountName(
        access_token: String,
        groupOrMemberName: String,
        type: Int,
        role: String = "",
        clientId: String,
    ): T {
        return withIO {
            // The raw body string is parsed, not an envelope field. role defaults to "" and is
            // sent empty, while clientId is required here.
            val body = service.modifyGroupNameOrAccountName(
                access_token = access_token,
                groupOrMemberName = groupOrMemberName,
                type = type,
                role = role,
                clientId = clientId
            )
            val dataToken = object : TypeToken2<T>() {}.type
            JsonUtil.parseObject(body, dataToken)
        }
    }

    /**
     * 转让主帐号
     */
    suspend inline fun <reified T> changeMainAccount(
        access_token: String,
        memberOpenId: String,
        clientId: String?
    ): T {
        return withIO {
            // As with the member list, only data is parsed, and the envelope's code and msg are
            // discarded.
            val body = service.changeMainAccount(
                access_token = access_token,
                memberOpenId = memberOpenId,
                clientId = clientId
            ).data
            val dataToken = object : TypeToken2<T>() {}.type
            JsonUtil.parseObject(body, dataToken)
        }
    }

    /**
     * 后台server的域名，默认是生产/正式的
     */
    override fun getDomain(): String {
            // The flags are checked in a fixed order. The test flag wins over the release flag,
            // and if neither is set, the base class chooses. For example, test=true with
            // release=true (the default) gives domainTest, and all flags false falls through to
            // super.getDomain(). The pre-release flag is not read here.
            var domain: String
            if (isTestServer){
                Logger2.i("ServerEntry2", "getDomain: mDomainTest $domainTest")
                domain = domainTest
            }else if(isReleaseServer){
                domain = domainRelease
            }else{
                Logger2.i("ServerEntry2", "getDomain: mDomainRelease $domainRelease")
                domain = super.getDomain()
            }

            return domain
        }

    /**
     * Retrofit declarations for this entry. Paths are relative to the base URL that ServerEntry
     * supplies. All calls are GETs with query parameters except createVirtualAccount. Return types
     * differ: String means the body is parsed later by the wrapper, HttpResult<String> means the
     * converter builds the envelope, and Response<String> keeps the status and error body.
     */
    interface FamilyApi {

        /**
         * 创建或加入家庭组
         */
        @GET("api/group/add/group")
        suspend fun createOrJoinGroup(
            @Query("access_token") access_token: String,
            @Query("memberOpenId") memberOpenId: String?,
            @Query("groupName") groupName: String?,
            @Query("clientId") clientId: String?,
            @Query("role") role: String?
        ): String

        /**
         * 创建虚拟账号
         */
        @FormUrlEncoded
        @POST("api/user/create-virtual-account")
        suspend fun createVirtualAccount(
            @Query("access_token") access_token: String,
            @Query("client_id") clientId: String?,
            @Query("nickname") nickname: String?,
            @Query("role") role: String?,
            @Query("birthday") birthday: String?,
            @Query("gender") gender: String?,
            @Field("avatar") avatar: String?,
            @Field("type") type: String?
        ): Response<String>

        /**
         * 解散家庭组
         */
        @GET("api/group/del-group")
        suspend fun disbandFamilyGroup(
            @Query("access_token") access_token: String,
            @Query("clientId") clientId: String?
        ): HttpResult<String>



        /**
         * 退出家庭组
         */
        @GET("api/group/exit-group")
        suspend fun exitFamilyGroup(
            @Query("access_token") access_token: String,
            @Query("memberOpenId") memberOpenId: String,
            @Query("type") type: Int,
            @Query("clientId") clientId: String?
        ): String



        /**
         * 获取家庭组账号列表
         */
        @GET("api/group/member-list")
        suspend fun getFamilyGroupAccounts(
            @Query("access_token") access_token: String,
            @Query("clientId") clientId: String?
        ): HttpResult<String>

        /**
         * 根据邀请码获取家庭组信息
         */
        @GET("public/api/group/invite-group-info")
        suspend fun getFamilyGroupInfoByInviteCode(
            @Query("access_token") access_token: String,
            @Query("inviteCode") inviteCode: String
        ): HttpResult<String>

        /**
         * 获取邀请链接url
         */
        @GET("api/group/invite-url")
        suspend fun getInviteUrl(@Query("access_token") access_token: String): HttpResult<String>

        /**
         * 判断是否加入家庭组
         */
        @GET("api/group/check/is-exist")
        suspend fun isJoinFamilyGroup(@Query("access_token") access_token: String): HttpResult<String>

        /**
         * 通过邀请码加入家庭组
         */
        @GET("api/group/join-group-by-invite")
        suspend fun joinFamilyGroupByInviteCode(
            @Query("access_token") access_token: String,
            @Query("inviteCode") inviteCode: String,
            @Query("clientId") clientId: String?
        ): HttpResult<String>

        /**
         * 修改家庭组名或者家庭账号名
         */
        @GET("api/group/update/group-name")
        suspend fun modifyGroupNameOrAccountName(
            @Query("access_token") access_token: String,
            @Query("groupOrMemberName") groupOrMemberName: String,
            @Query("type") type: Int,
            @Query("clientId") clientId: String,
            @Query("role") role: String?
        ): String

        /**
         * 转让主帐号
         */
        @GET("api/group/set/main-account")
        suspend fun changeMainAccount(
            @Query("access_token") access_token: String,
            @Query("memberOpenId") memberOpenId: String,
            @Query("clientId") clientId: String?
        ): HttpResult<String>
    }
    /**
     * These flags are static, so changing one affects every FamilyServerPath instance. The setters
     * never clear the other flags, so more than one can be true at once. getDomain then settles
     * the result by its check order.
     */
    companion object {
        private var isTestServer :Boolean = false;
        private var isPreRelaeseServer :Boolean = false;
        /**
         * Release is on by default, so getDomain returns domainRelease until the test flag is set.
         */
        private var isReleaseServer :Boolean = true;

        fun isPreRelaeseServer():Boolean {
            return isPreRelaeseServer
        }

        fun setPreRelaeseServer(isPreRelaeseServer: Boolean) {
            // Setting this flag alone does not change getDomain's result, because getDomain never
            // reads it.
            this.isPreRelaeseServer = isPreRelaeseServer
        }

        fun isReleaseServer(): Boolean {
            return isReleaseServer
        }

        fun setReleaseServer(isReleaseServer: Boolean) {
            this.isReleaseServer = isReleaseServer
        }

        fun isTestServer(): Boolean {
            return isTestServer
        }

        fun setTestServer(isTestServer: Boolean) {
            // Turning this flag on makes getDomain return domainTest, whatever the release flag
            // is.
            FamilyServerPath.isTestServer = isTestServer
        }
    }
}
