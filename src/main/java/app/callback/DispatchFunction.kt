/*
 * Runs one of 29 numbered callback bodies, or a fallback for any other number, each choosing its
 * body by kind and casting both the argument and the captured target to the types that body
 * expects. The bodies fall into a few groups: UI property and child updates, OkHttp builder setup
 * for several server entry types, forwarding to handler methods on activities, view holders and
 * render views, deferred work queued through ModuleState, and building a serial descriptor.
 * Because the casts sit inside each branch, pairing a kind with the wrong target or argument fails
 * with ClassCastException only when the function is invoked. Some bodies queue new DispatchAction
 * or BooleanDispatchAction objects, so one callback can lead to later ones.
 */
package app.callback

import android.content.Intent

import com.ralvifen.cooui.component.ext.isDebug
import com.ralvifen.cooui.http.HeaderInterceptor
import com.ralvifen.cooui.http.SslSocketFactories
import com.ralvifen.cooui.http.TrustAllManager
import com.ralvifen.cooui.network.server.domain.BaseServerEntry
import com.ralvifen.cooui.network.server.domain.ServerEntry
import com.ralvifen.cooui.network.server.domain.path.park.PrivacyInterceptor
import com.ralvifen.cooui.network.server.domain.path.CooHomeRecallPath
import com.ralvifen.cooui.network.server.domain.path.HomeRecallPath
import com.ralvifen.cooui.network.server.domain.path.PathActionFunction
import com.ralvifen.cooui.network.server.domain.path.ServerAddrProvider
import com.ralvifen.cooui.network.server.domain.path.ServerAddrProvider2
import com.ralvifen.cooui.network.server.domain.path.park.CooParkQrcodePath
import com.ralvifen.cooui.util.CcAppUtil
import com.selsarix.agent.butler.AgentApp
import com.selsarix.agent.butler.activity.devicecontrol.DeviceControlActivity
import com.selsarix.agent.butler.bean.BlockContiner
import com.selsarix.agent.butler.chat.dialog.StoryPresenter
import com.selsarix.agent.butler.chat.viewholder.MoviePlayListViewHolder
import com.selsarix.agent.butler.chat.viewholder.SingleMediaViewHolder
import com.selsarix.agent.butler.chat.viewholder.SkitsResultViewHolder
import com.selsarix.agent.butler.input.BooleanDispatchAction
import com.selsarix.agent.butler.user.family.MemberDetailActivity
import com.selsarix.agent.butler.user.family.audio.FamilyAudioMsgActivity
import com.selsarix.agent.butler.user.family.devices.FamilyDevicesActivity
import com.selsarix.server.v2.impl.ServerCacheManager
import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.directives.LazyLoopDirectivesView
import com.tencent.kuikly.core.render.android.expand.component.KRAPNGView
import com.tencent.kuikly.core.render.android.expand.component.KRHoverView
import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView
import com.tencent.kuikly.core.render.android.expand.component.pag.KRPAGView

import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLSocketFactory

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.monitor.GHttpNetworkInterceptor

import app.event.params.AnimationCompletionParams
import app.event.params.ClickableScope
import directive.DirectiveCollection
import app.convert.TypeConverter
import app.ui.lazyloop.ConditionalScope
import app.ui.lazyloop.DomChildContainer
import app.event.ExpandLayout
import app.interceptor.CommonBodyInterceptor
import app.interceptor.DomainVerifyInterceptor
import app.jalderel.ActionFunction
import app.launch.LaunchResult
import app.performance.LaunchMonitor
import app.reactive.ModuleState
import app.render2.TextAttrScope
import app.render2.ViewScope
import app.player.log.Logger2

// One function object that runs one of several callback bodies, chosen by [kind],
// against the captured [target].
class DispatchFunction(val target: Any?, val kind: Int) :
    (Any?) -> Any? {
  /**
   * Bodies that end in Unit return Unit. The forwarding branches 11 to 20, 22 and 23 instead
   * return whatever the called handler returns, so a caller cannot rely on a Unit result.
   */
  override operator fun invoke(v: Any?): Any? =
      when (kind) {
        0 -> {
          // A null animation leaves the view untouched. A non-null one first sets
          // existenceAnimation and then stores its toString() form under the "animation" prop.
          val animation = v as Animation?
          if (animation != null) {
            (target as ComponentView).apply {
              existenceAnimation = true
              setProp("animation", animation.toString())
            }
          }
          Unit
        }
        1 -> {
          // Only the third and fourth components of the destructured value are used, as width and
          // height.
          val (_, _, width, height) = v as com.tencent.kuikly.core.layout.b
          // Unbinding first removes any earlier registration for this factory, so only the new
          // SizeChangeCallback, which holds the current width and height, stays bound.
          ModuleState.unbindValueChange((target as LazyViewFactory))
          ModuleState.bindValueChange((target as LazyViewFactory), SizeChangeCallback((target as LazyViewFactory), width, height))
          Unit
        }
        2 -> {
          val t = DeclarativeBaseView.m
          val e = v as AnimationCompletionParams
          val callbackMap = target as MutableMap<String, ((Any?) -> Unit)?>
          // A missing key or a null entry in the map means no callback runs. Otherwise finish is
          // converted to a Boolean before it is passed on.
          val callback = callbackMap[e.animationKey]
          callback?.invoke(BooleanConversions.toBoolean(e.finish))
          Unit
        }
        3 -> {
          val i = DirtyTextView.flags
          val child = v as DeclarativeBaseView<*, *>
          val target = target as DirtyTextView
          // The argument is the child to detach from the captured DirtyTextView.
          target.removeChild(child)
          Unit
        }
        4 -> {
          val b = BaseServerEntry.Companion
          // OkHttp runs application interceptors in the order they are added. Here that order is
          // privacy, domain check, headers, common body, then body-level logging, and the
          // debug-only profiler comes last.
          val builder = v as OkHttpClient.Builder

          builder
              .addInterceptor(PrivacyInterceptor())
              .addInterceptor(DomainVerifyInterceptor(ActionFunction(21)))
              .addInterceptor(HeaderInterceptor(ActionFunction(22)))
              .addInterceptor(CommonBodyInterceptor(ActionFunction(23)))
              .addInterceptor(
                  HttpLoggingInterceptor(androidx.room.util.a_2(15))
                      .apply { setLevel(HttpLoggingInterceptor.Level.BODY) })
              .connectTimeout((target as BaseServerEntry).timeout * 2, TimeUnit.SECONDS)
              .readTimeout((target as BaseServerEntry).timeout, TimeUnit.SECONDS)
              .writeTimeout((target as BaseServerEntry).timeout, TimeUnit.SECONDS)
          if (isDebug()) {
            builder.addInterceptor(BaseServerEntry.PROFILER)
          }
          Unit
        }
        5 -> {
          val a = ServerEntry.Companion
          val builder = v as OkHttpClient.Builder

          // This chain matches case 4 but adds GHttpNetworkInterceptor, which is built with the
          // app name and an address callback, before the timeouts are set.
          builder
              .addInterceptor(ServerEntry.PrivacyInterceptor())
              .addInterceptor(DomainVerifyInterceptor(ActionFunction(24)))
              .addInterceptor(HeaderInterceptor(ActionFunction(25)))
              .addInterceptor(CommonBodyInterceptor(ActionFunction(26)))
              .addInterceptor(
                  HttpLoggingInterceptor(androidx.room.util.a_2(19))
                      .apply { setLevel(HttpLoggingInterceptor.Level.BODY) })
              .addInterceptor(
                  GHttpNetworkInterceptor(CcAppUtil.myAppName(), ServerEntry.VaidAddrCallback())
              )
          val s = target as ServerEntry
          builder
              .connectTimeout((s).timeoutMs * 2, TimeUnit.SECONDS)
              .readTimeout(s.timeoutMs, TimeUnit.SECONDS)
              .writeTimeout(s.timeoutMs, TimeUnit.SECONDS)
          if (isDebug()) {
            builder.addInterceptor(ServerEntry.PROFILER)
          }
          // The socket factory is replaced only when the entry reports hasLoaded. If
          // newSslSocketFactory returns null, the builder keeps its existing SSL setup.
          if (s.hasLoaded) {
            Logger2.i("ServerEntry2", "buildClient: trustAllCer ${s.domainRelease}")
            val trustAllCertsManager = TrustAllManager()
            val factory: SSLSocketFactory? =
                SslSocketFactories.newSslSocketFactory(trustAllCertsManager)
            factory?.let { builder.sslSocketFactory(it, trustAllCertsManager) }
          }
          Unit
        }
        6 -> {
          val i = CooHomeRecallPath.NONE
          val builder = v as OkHttpClient.Builder
          // This chain has no privacy interceptor and no debug profiler. The common body
          // interceptor takes a PathActionFunction instead of an ActionFunction.
          builder
              .addInterceptor(DomainVerifyInterceptor(ActionFunction(28)))
              .addInterceptor(HeaderInterceptor(ActionFunction(29)))
              .addInterceptor(CommonBodyInterceptor(PathActionFunction(0)))
              .addInterceptor(HttpLoggingInterceptor(androidx.room.util.a_2(23)).apply { setLevel(HttpLoggingInterceptor.Level.BODY) })
              .addInterceptor(GHttpNetworkInterceptor(CcAppUtil.myAppName(), ServerAddrProvider()))
          val s = target as CooHomeRecallPath
          builder
              .connectTimeout(s.timeoutMs * 2, TimeUnit.SECONDS)
              .readTimeout(s.timeoutMs, TimeUnit.SECONDS)
              .writeTimeout(s.timeoutMs, TimeUnit.SECONDS)
          // Unlike case 5, the factory is passed straight to sslSocketFactory, with no null check.
          if (s.hasLoaded) {
            Logger2.i("ServerEntry2", "buildClient: trustAllCer ${s.domainRelease}")
            val trustAllCertsManager = TrustAllManager()
            builder.sslSocketFactory(SslSocketFactories.newSslSocketFactory(trustAllCertsManager), trustAllCertsManager)
          }
          Unit
        }
        7 -> {
          val i = HomeRecallPath.defaultCode
          val builder = v as OkHttpClient.Builder
          // All three request interceptors here use PathActionFunction, with numbers 1 to 3, and
          // the address provider is ServerAddrProvider2.
          builder
              .addInterceptor(DomainVerifyInterceptor(PathActionFunction(1)))
              .addInterceptor(HeaderInterceptor(PathActionFunction(2)))
              .addInterceptor(CommonBodyInterceptor(PathActionFunction(3)))
              .addInterceptor(HttpLoggingInterceptor(androidx.room.util.a_2(25)).apply { setLevel(HttpLoggingInterceptor.Level.BODY) })
              .addInterceptor(GHttpNetworkInterceptor(CcAppUtil.myAppName(), ServerAddrProvider2()))
          val s = target as HomeRecallPath
          builder
              .connectTimeout(s.timeoutMs * 2, TimeUnit.SECONDS)
              .readTimeout(s.timeoutMs, TimeUnit.SECONDS)
              .writeTimeout(s.timeoutMs, TimeUnit.SECONDS)
          if (s.hasLoaded) {
            Logger2.i("ServerEntry2", "buildClient: trustAllCer ${s.domainRelease}")
            val trustAllCertsManager = TrustAllManager()
            builder.sslSocketFactory(SslSocketFactories.newSslSocketFactory(trustAllCertsManager), trustAllCertsManager)
          }
          Unit
        }
        8 -> {
          val a = CooParkQrcodePath.Companion
          val builder = v as OkHttpClient.Builder
          // The chain has only privacy, logging and network interceptors. The profiler reused from
          // ServerEntry is added after the timeouts, and only in debug builds.
          builder
              .addInterceptor(CooParkQrcodePath.PrivacyInterceptor())
              .addInterceptor(HttpLoggingInterceptor(androidx.room.util.a_2(27)).apply { setLevel(HttpLoggingInterceptor.Level.BODY) })
              .addInterceptor(GHttpNetworkInterceptor(CcAppUtil.myAppName(), CooParkQrcodePath.ServerAddressCallback()))
          val s = target as CooParkQrcodePath
          builder
              .connectTimeout(s.timeoutMs * 2, TimeUnit.SECONDS)
              .readTimeout(s.timeoutMs, TimeUnit.SECONDS)
              .writeTimeout(s.timeoutMs, TimeUnit.SECONDS)
          if (isDebug()) {
            builder.addInterceptor(ServerEntry.PROFILER)
          }
          if (s.hasLoaded) {
            Logger2.i("CooParkQrcodePath", "buildClient: trustAllCer ${s.domainRelease}")
            val trustAllCertsManager = TrustAllManager()
            builder.sslSocketFactory(SslSocketFactories.newSslSocketFactory(trustAllCertsManager), trustAllCertsManager)
          }
          Unit
        }
        9 -> {
          // The argument must be Unit, so any other value throws before initBusiness runs.
          val unit = v as Unit
          val a = AgentApp.Companion
          (target as AgentApp).initBusiness()
          Unit
        }
        10 -> {
          val titleScope = v as TextAttrScope
          titleScope.fontSize(12f)
          // The title text is the target string wrapped as "- name ", set at font size 12.
          titleScope.text("- ${target as String} ")
          Unit
        }
        11 ->
            DeviceControlActivity.handleCommandClick(target as DeviceControlActivity, v as BlockContiner.BlockContens)
        12 -> StoryPresenter.onStoryEvent(target as StoryPresenter, v as Unit)
        13 -> MoviePlayListViewHolder.onItemLongClick(target as MoviePlayListViewHolder, v as Int)
        14 -> SingleMediaViewHolder.onItemLongClick(target as SingleMediaViewHolder, v as Int)
        15 -> SkitsResultViewHolder.onShareOptionSelected(target as SkitsResultViewHolder, v as Int)
        16 ->
            MemberDetailActivity.onToggleResult(target as MemberDetailActivity, v as Boolean)
        // The argument is cast to a nullable Int, so null is passed through to the handler.
        17 ->
            FamilyAudioMsgActivity.handlePositionEvent(target as FamilyAudioMsgActivity, v as Int?)
        18 -> FamilyDevicesActivity.onRefreshEvent(target as FamilyDevicesActivity, v as Unit)
        19 ->
            KRAPNGView.e(target as KRAPNGView, v as String)
        20 ->
            KRHoverView.d(target as KRHoverView, v as KRRecyclerView)
        21 -> {
          (target as ClickableScope).animationCompletionCallback?.invoke(
              AnimationCompletionParams.decode(v)
          )
          Unit
        }
        22 ->
            KRPAGView.d(target as KRPAGView, v as String)
        23 ->
            ServerCacheManager.onStateChanged(target as ServerCacheManager, v as Boolean)
        24 -> {
          val appeared = v as Boolean
          val converter = TypeConverter
          val scope = target as ConditionalScope
          // The condition is read again and converted to a Boolean. A BooleanDispatchAction with
          // kind 3 is queued only when the value differs from lastCondition, so repeated equal
          // values queue nothing.
          val condition = converter.toBoolean(scope.conditionProvider())
          if (condition != scope.lastCondition) {
            ModuleState.addLazyTaskUtilEndCollectDependency(BooleanDispatchAction(scope, condition, 3))
          }
          Unit
        }
        25 -> {
          val i = LazyLoopDirectivesView.Companion
          val scope = v as ViewScope
          (target as LazyLoopDirectivesView).v(-1f, false)
          Unit
        }
        26 -> {
          val t = v as Boolean
          val s = target as DomChildContainer
          val n = s.listProvider() as DirectiveCollection
          // With syncEnabled false this callback does nothing. Otherwise a pending lazy sync runs
          // first, so curList is up to date before it is compared.
          if (s.syncEnabled) {
            s.performLazySyncOperationIfNeed()
            // The comparison uses equals. A different collection queues kind 25 with the container
            // and the new list. An equal one queues kind 26 with a toList copy of
            // collectionOperation, so the queued task holds a snapshot taken now.
            if (n != s.curList) {
              ModuleState.addLazyTaskUtilEndCollectDependency(DispatchAction(25, s, n))
            } else {
              val e = n.collectionOperation.toList()
              ModuleState.addLazyTaskUtilEndCollectDependency(DispatchAction(26, e, s))
            }
          }
          Unit
        }
        27 -> {
          val i = ExpandLayout.Companion
          val intent = v as Intent
          // A missing eventName becomes the empty key, and missing data becomes "{}". Every entry
          // registered under that name receives the same JSON string, in list order.
          val eventName = intent.getStringExtra("eventName") ?: ""
          val jsonString = intent.getStringExtra("data") ?: "{}"
          val layout = target as ExpandLayout
          layout.eventCallbacks[eventName]?.forEach { entry -> entry.callback(jsonString) }
          Unit
        }
        28 -> {
          val dispatchResult = v as LaunchResult
          val companion = LaunchMonitor.Companion
          val monitor = target as LaunchMonitor
          // If no monitorCallback is set, the launch result is dropped.
          monitor.monitorCallback?.onLaunchResult(dispatchResult)
          Unit
        }
        else -> {
          // Any kind outside 0 to 28, including negative values, lands here. The builder gets a
          // "type" element with a String descriptor and a "value" element whose name includes the
          // target's base class simple name, then takes its annotations from the target.
          val descriptorBuilder = v as me.a_2
          descriptorBuilder.element(
              "type",
              le.a_2.serializer(String.Companion).descriptor,
          )
          val serializer = target as ke.a_2
          descriptorBuilder.element(
              "value",
              me.g_2.buildSerialDescriptor(
                  "kotlinx.serialization.Polymorphic<${serializer.baseClass.simpleName}>",
                  me.h_2.a_2,
              ),
          )
          descriptorBuilder.annotations = serializer.b
          Unit
        }
      }
}
