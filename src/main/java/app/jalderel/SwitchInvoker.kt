/*
 * Runs one fixed action on target, chosen by kind, and returns its result, so a single Function0
 * object can stand in for many small callbacks. Kind 0 is the class-preloading job that
 * RenderClassLoader.loadCoreClass builds: it takes an optional ClassLoader and returns Unit. Every
 * other kind casts target to one specific type and forwards to a helper or constructor of that
 * type. The caller must pair each kind with a target of the matching class, or the cast throws
 * ClassCastException. Any kind outside 0 to 28 falls into the final branch.
 */
package app.jalderel

import adapters.RenderLogger
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.ralvifen.cooui.component.base.BaseActivity
import com.ralvifen.cooui.component.base.BaseDialog
import com.ralvifen.cooui.component.base.BaseFragment
import com.ralvifen.cooui.component.ext.glContext
import com.selsarix.agent.butler.AgentApp
import com.selsarix.agent.butler.BackDisableHolder
import com.selsarix.agent.butler.activity.devicecontrol.DeviceControlActivity
import com.selsarix.agent.butler.activity.devicecontrol.view.DeviceControlItem
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionActivity
import com.selsarix.agent.butler.activity.moviecollection.MovieDetailActivity
import com.selsarix.agent.butler.activity.musicollection.MusicCollectionActivity
import com.selsarix.agent.butler.activity.musicollection.collection.MusicCollectionFeedAdapter
import com.selsarix.agent.butler.activity.musicollection.collection.MusicCollectionLayout
import com.selsarix.agent.butler.activity.musicollection.collection.MusicCollectionPresenter
import com.selsarix.agent.butler.activity.news.NewsActivity
import com.selsarix.agent.butler.activity.news.NewsListActivity
import com.selsarix.agent.butler.activity.shortvideo.ShortVideoActivity
import com.selsarix.agent.butler.activity.userdata.CreateListFragment
import com.selsarix.agent.butler.activity.userdata.UserDataActivity
import com.selsarix.agent.butler.activity.videoplay.VideoPlayActivity
import com.selsarix.agent.butler.activity.videoresult.VideoResultPresenter
import com.selsarix.agent.butler.adapter.AlarmAdapter
import com.selsarix.agent.butler.call.CallActivity
import com.selsarix.agent.butler.chat.ChatFragment
import com.selsarix.agent.butler.chat.audio.UserAudioPLayer
import com.selsarix.agent.butler.chat.viewholder.AbsChatViewHolder
import com.selsarix.agent.butler.chat.viewholder.DeviceChoiceViewHolder
import com.selsarix.agent.butler.chat.viewholder.TVHistoryViewHolder
import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.render.android.expand.a_2
import helper.ExpandHelper
import utils.ArgUtils
import views.LayoutDispatcher

/**
 * 按 kind 执行 target 对应的任务。
 */
class SwitchInvoker(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function0<Any?> {
    /**
     * Each branch returns directly. Kinds 0 and 3 yield Unit, kinds 7 and 8 yield a Boolean, and
     * the rest yield whatever the called helper or constructor produces.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // A null target passes this cast, and the next line then falls back to the loader
                // that loaded RenderClassLoader.
                val classLoader = target as ClassLoader?
                try {
                    // With initialize set to true, forName runs the class's static initializers,
                    // and newInstance then calls its no-argument constructor. Any Throwable from
                    // either step, including a missing class, is logged with its stack trace
                    // instead of escaping to the running thread.
                    Class.forName("h9.a", true, classLoader ?: RenderClassLoader::class.java.classLoader).newInstance()
                } catch (e: Throwable) {
                    RenderLogger.e("JalderelRenderClassLoad", "loadCoreClassException:${ArgUtils.stackTraceToString(e)}")
                }
                return Unit
            }
            1 -> {
                val __expandCompanion = a_2.Companion
                // Builds a new ExpandHelper from d_3 of the cast target on every invoke.
                return ExpandHelper((target as a_2).d_3)
            }
            2 -> {
                val __defaultLSDispatcher = LayoutDispatcher.INIT_MARKER
                return (target as LayoutDispatcher).viewDidLayout()
            }
            // The safe call on getRenderView sends nothing when the view has no render view.
            // Otherwise it invokes accessibilityFocus with both remaining arguments null.
            3 -> {
                val __defaultAccessibilityHandler = DeclarativeBaseView.m
                (target as DeclarativeBaseView<*, *>).getRenderView()?.callMethod("accessibilityFocus", null, null)
                return Unit
            }
            // Kinds 4 to 6 build the root view for an activity, a dialog or a fragment, each
            // through that base class's own createRootView.
            4 -> return BaseActivity.createRootView(target as BaseActivity)
            5 -> return BaseDialog.createRootView(target as BaseDialog)
            6 -> return BaseFragment.createRootView(target as BaseFragment)
            7 -> {
                val __agentAppCompanion = AgentApp.Companion
                // 当前进程名与包名一致或取不到进程名时，视为主进程
                val manager = glContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val processList = manager.runningAppProcesses
                // Picks the running-process entry whose pid matches this process. If
                // runningAppProcesses is null or holds no such entry, the name is null.
                val myProcessName = processList?.find { it.pid == Process.myPid() }?.processName
                // Example: a process named exactly like the package gives true, a process named
                // with the package plus a suffix such as ":push" gives false, and a null or empty
                // name gives true.
                return myProcessName == (target as AgentApp).packageName || myProcessName.isNullOrEmpty()
            }
            8 -> {
                val __backDisableHolder = BackDisableHolder.INIT_MARKER
                // Inverts the flag, so true means back is allowed. config() is called afresh on
                // each invoke.
                return !(target as BackDisableHolder).config().backDisable
            }
            // From here through kind 28, each branch is a one-line forward, and the kind number
            // alone selects which helper runs.
            9 -> return DeviceControlActivity.createLayout(target as DeviceControlActivity)
            10 -> return DeviceControlItem.createFlow(target as DeviceControlItem)
            11 -> return MovieCollectionActivity.createPresenter(target as MovieCollectionActivity)
            12 -> return MovieDetailActivity.createPresenter(target as MovieDetailActivity)
            13 -> return MusicCollectionActivity.makePresenter(target as MusicCollectionActivity)
            14 -> return MusicCollectionLayout.createDragHelper(target as MusicCollectionLayout)
            15 -> {
                val __emptyFeed = MusicCollectionPresenter.DEFAULT_VALUE
                // Constructs a new adapter per invoke rather than calling a helper on the
                // presenter type.
                return MusicCollectionFeedAdapter(target as MusicCollectionPresenter)
            }
            16 -> return NewsActivity.getContentView(target as NewsActivity)
            17 -> return NewsListActivity.createFeedAdapter(target as NewsListActivity)
            18 -> return ShortVideoActivity.resolvePresenter(target as ShortVideoActivity)
            19 -> return CreateListFragment.findRecyclerView(target as CreateListFragment)
            20 -> return UserDataActivity.readIsCreateExtra(target as UserDataActivity)
            21 -> return VideoPlayActivity.createPresenter(target as VideoPlayActivity)
            22 -> return VideoResultPresenter.resolveState(target as VideoResultPresenter)
            23 -> return AlarmAdapter.ViewHolder.createDefaultBackground(target as AlarmAdapter.ViewHolder)
            24 -> return CallActivity.createService(target as CallActivity)
            25 -> return ChatFragment.getChatPresenterFor(target as ChatFragment)
            26 -> return UserAudioPLayer.createMediaPlayer(target as UserAudioPLayer)
            // Kinds 27 and 28 and the final else cover chat view holders. Because else catches
            // every unmatched kind, an unknown number ends in a ClassCastException against
            // TVHistoryViewHolder rather than a null result.
            27 -> return AbsChatViewHolder.createCheckBox(target as AbsChatViewHolder)
            28 -> return DeviceChoiceViewHolder.createRvAdapter(target as DeviceChoiceViewHolder)
            else -> return TVHistoryViewHolder.createTvTitle(target as TVHistoryViewHolder)
        }
    }
}
