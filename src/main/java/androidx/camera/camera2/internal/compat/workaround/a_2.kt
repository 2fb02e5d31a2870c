package androidx.camera.camera2.internal.compat.workaround

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.internal.YuvToJpegProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener

import com.ralvifen.cooui.component.base.BaseActivity
import com.selsarix.agent.butler.JalderelRenderActivity
import com.selsarix.agent.butler.activity.shortvideo.ShortVideoPresenter
import com.selsarix.agent.butler.chat.dialog.MarkdownWebViewDialog
import com.selsarix.agent.butler.chat.dialog.StoryActivity
import com.selsarix.agent.butler.user.family.AccountRoleSelectDialog
import com.selsarix.agent.butler.user.family.JoinFamilyActivity
import com.selsarix.agent.butler.user.family.MemberDetailActivity
import com.selsarix.agent.butler.user.family.SingleInputDialog
import com.selsarix.agent.butler.user.family.devices.FamilyDevicesActivity
import com.selsarix.agent.butler.user.family.invite.InviteFamilyAccountActivity
import com.selsarix.ccpush.data.downlink.PushMsgV2Data
import com.selsarix.ccpush.data.local.AppInfo
import com.selsarix.engine.ui.widget.recycleview.OnItemFocusChangeListener
import com.facebook.cache.common.CacheKey
import com.facebook.common.internal.Predicate
import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.google.common.util.concurrent.ListenableFuture
import com.elraro.push.lib.pre.IV2Message
import com.elraro.push.lib.reg.RegisterCache
import com.elraro.push.lib.reg.PushRegManager

import app.collect.PushSdkManager
import app.player.log.Logger2
import com.elraro.push.lib.reg.AppRegistration

import kotlin.jvm.functions.Function2

/**
 * One adapter for many listener interfaces. Only attachCompleter and onApplyWindowInsets look at
 * selector; every other method casts delegate straight to its own type. The delegate must
 * therefore match the interface the instance is registered under, or the cast throws
 * ClassCastException.
 */
class a_2(val delegate: Any, val selector: Int): CallbackToFutureAdapter.Resolver<Any>, Interpolator, InputConnectionCompat.OnCommitContentListener, FragmentResultListener, OnApplyWindowInsetsListener, OnItemFocusChangeListener, RegisterCache.IRegisterCacheChanged, Predicate<Any>, IV2Message, AnimationBackend.Listener {
    /**
     * Matches a cache key when it contains the delegate Uri.
     */
    override fun apply(input: Any): Boolean = (input as CacheKey).containsUri(delegate as Uri)
    /**
     * Selectors 0 to 4 are matched; any other value goes to YuvToJpegProcessor, so a mistyped
     * selector fails at the cast, not at the match.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? = when (selector) {
            0 -> WaitForRepeatingRequestStart.b(delegate as WaitForRepeatingRequestStart, completer)
            1 -> CameraRepository.b(delegate as CameraRepository, completer)
            2 -> DeferrableSurface.a(delegate as DeferrableSurface, completer)
            3 -> LiveDataObservable.a(delegate as LiveDataObservable, completer)
            4 -> Futures.a(delegate as ListenableFuture<*>, completer)
            else -> YuvToJpegProcessor.a(delegate as YuvToJpegProcessor, completer)
        }

    override fun focusChange(view: View, position: Int, selected: Boolean) = ShortVideoPresenter.onNaviItemFocusChange(delegate as ShortVideoPresenter, view, position, selected)
    override fun getInterpolation(value: Float): Float = Transition.d(delegate as String, value)
    override fun onAnimationLoaded() = (delegate as AnimatedDrawable2).n.onAnimationLoaded()
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Selectors 9 to 18 pick a screen, except 11. Any value not listed, including 11, goes to
        // InviteFamilyAccountActivity.
        return when (selector) {
            10 -> JalderelRenderActivity.applyWindowInsets(delegate as JalderelRenderActivity, view, insets)
            (12) -> MarkdownWebViewDialog.applyTopInset(delegate as MarkdownWebViewDialog, view, insets)
            (17) -> SingleInputDialog.applyImeInsets(delegate as SingleInputDialog, view, insets)
            (14) -> AccountRoleSelectDialog.applyImeInsets(delegate as AccountRoleSelectDialog, view, insets)
            (15) -> JoinFamilyActivity.onApplyWindowInsets(delegate as JoinFamilyActivity, view, insets)
            (16) -> MemberDetailActivity.applyWindowInsets(delegate as MemberDetailActivity, view, insets)
            (13) -> StoryActivity.onApplyInsets(delegate as StoryActivity, view, insets)
            (18) -> FamilyDevicesActivity.applyWindowInsets(delegate as FamilyDevicesActivity, view, insets)
            (9) -> BaseActivity.onApplyWindowInsets(delegate as BaseActivity, view, insets)
            else -> InviteFamilyAccountActivity.onApplyInsets(delegate as InviteFamilyAccountActivity, view, insets)
        }
    }
    override fun onChanged(set: Set<*>) {
        val substitute = (delegate as PushRegManager)
        // With no engine listener, nothing is registered and this set of changes is dropped.
        if (substitute.registerEngineListener == null) {
            Logger2.w("PushRegManager", "register app, register out == null")
            return
        }
        // An empty set only logs a size of 0 and registers nothing.
        Logger2.i("PushRegManager", "register app size = ${set.size}")
        // A single AppInfo is reused. Id, package name and version are overwritten before each
        // registerApp call.
        val appInfo = AppInfo()
        appInfo.setAppKey("")
        // This is an unchecked cast, so an element of another type throws when the loop reaches
        // it.
        for (registration in set as Set<AppRegistration>) {
            appInfo.setAppId(registration.getAppId())
            appInfo.setPackageName(registration.getPkgName())
            appInfo.setVersion(registration.getVersion().toString())
            substitute.registerEngineListener.registerApp(appInfo)
        }
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean = InputConnectionCompat.a(delegate as View, inputContentInfo, flags, opts)
    override fun onFragmentResult(requestKey: String, bundle: Bundle) = FragmentKt.a(delegate as Function2<String, Bundle, Unit>, requestKey, bundle)
    override fun onMessage(v2MsgData: PushMsgV2Data) {
        val substitute = (delegate as PushSdkManager)
        Logger2.i("PushSDKManager", "V2MsgHandler.onMessage = ${v2MsgData.regId}")
        // Passes the message on through sendDelayedMsg with a delay of 0.
        substitute.sendDelayedMsg(40, v2MsgData, 0L)
    }
}
