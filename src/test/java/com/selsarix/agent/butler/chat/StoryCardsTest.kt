package com.selsarix.agent.butler.chat

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.BehindCheck
import com.selsarix.agent.butler.JalderelRenderActivity
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.aivideo.VideoTopicActivity
import com.selsarix.agent.butler.chat.dialog.MarkdownWebViewDialog
import com.selsarix.agent.butler.chat.dialog.PhotoViewDialog
import com.selsarix.agent.butler.chat.dialog.StoryActivity
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.view.SearchReferenceLayout
import com.selsarix.agent.butler.chat.view.ThinkingReferenceItemLayout
import com.selsarix.agent.butler.chat.viewholder.EduMarkDownViewHolder2
import com.selsarix.agent.butler.chat.viewholder.SkitsResultViewHolder
import com.selsarix.agent.butler.chat.viewholder.TaskListHolder
import com.selsarix.agent.butler.chat.viewholder.TellingStoryViewHolder
import com.selsarix.agent.butler.dialog.SearchReferenceDialog
import com.selsarix.agent.butler.page.FamilyAlbumPage
import com.selsarix.agent.butler.user.PassportStandIn
import com.selsarix.agent.butler.user.UserFilesStandIn
import com.selsarix.agent.butler.user.providor.AgentUseApi
import com.selsarix.agent.protocol.AgentServerStandIn
import com.selsarix.agent.protocol.DeepThinkingManager
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.agent.protocol.InputBean
import com.tencent.kuikly.core.base.DeclarativeBaseView
import com.tencent.kuikly.core.base.ViewContainer
import com.tencent.kuikly.core.render.android.KuiklyRenderView
import com.tencent.kuikly.core.views.ImageView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode

/**
 * Result cards of the story, short-play, markdown and search answers: each card shows its answer's data, and a tap
 * opens its screen (the story screen, the markdown web view, the references dialog); a family album photo opens the
 * photo view.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StoryCardsTest {
    /** The agent (its chat socket and its opening), and the cooui servers: the task query and the family files. */
    private val standIn = AgentServerStandIn.shared
    private val passport = PassportStandIn().start()

    @After
    fun tearDown() {
        AgentUseApi.logout()
        passport.stop()
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun idleUntil(seconds: Int = 20, until: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return until()
    }

    /** The chat list in a screen of its own, its answers coming from the stand-ins. */
    private fun openChat(): Pair<ActivityController<FragmentActivity>, RecyclerView> {
        BehindCheck.start()
        IChatControler.get().init(wsUrl = standIn.url)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val fragment = ChatFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, ChatFragment.TAG).commitNow()
        val list = views(fragment.requireView()).filterIsInstance<RecyclerView>().first()
        // A user asks once the screen shows its history or its welcome.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return controller to list
    }

    private fun RecyclerView.cards(type: Int) = (0 until adapter!!.itemCount).filter { adapter!!.getItemViewType(it) == type }
        .mapNotNull { findViewHolderForAdapterPosition(it) }

    private fun RecyclerView.card(type: Int) = cards(type).lastOrNull()

    private fun shows(text: String, holder: RecyclerView.ViewHolder?) =
        holder != null && views(holder.itemView).any { it is TextView && it.isShown && it.text.contains(text) }

    @Test
    fun storyAnswerShowsItsStoriesAndATapOpensTheStory() {
        val (controller, list) = openChat()
        val question = "讲一个小兔子的故事"
        IChatControler.get().input(InputBean(question, uuid = "story-1"))

        assertTrue(idleUntil { (list.card(ChatData.TYPE_TELLING_STORY)?.itemView?.let { views(it) }?.filterIsInstance<RecyclerView>()?.firstOrNull()?.childCount ?: 0) == 2 })
        val card = list.card(ChatData.TYPE_TELLING_STORY) as TellingStoryViewHolder
        views(card.itemView).filterIsInstance<RecyclerView>().first().getChildAt(1).performClick()

        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(StoryActivity::class.java.name, opened.component?.className)
        assertTrue(opened.getStringExtra("asyncTaskBean")!!.contains("$question-2"))
        assertEquals("1", opened.getStringExtra("isStory"))
    }

    @Test
    fun shortPlayCardShowsTheFinishedPlayAndItsPosterOpensIt() {
        val (controller, list) = openChat()
        val question = "创作一个太空短剧"
        IChatControler.get().input(InputBean(question, uuid = "play-1"))

        // The play is queried every 5 s until it has finished.
        assertTrue(idleUntil(20) { shows("$question 1", list.card(ChatData.TYPE_SKITS_RESULT)) })
        val card = list.card(ChatData.TYPE_SKITS_RESULT) as SkitsResultViewHolder
        assertTrue(shows("${question}的剧本", card))
        card.itemView.findViewById<View>(R.id.img_poster)!!.performClick()

        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(StoryActivity::class.java.name, opened.component?.className)
        assertTrue(opened.getStringExtra("asyncTaskBean")!!.contains("$question-1"))
        assertEquals("0", opened.getStringExtra("isStory"))
    }

    @Test
    fun openingOfAChatWithHistoryShowsTheShortPlayCreationCard() {
        val (first, firstList) = openChat()
        IChatControler.get().input(InputBean("你好", uuid = "hello-1"))
        assertTrue(idleUntil { firstList.cards(ChatData.TYPE_AI).any { shows("你问的是：你好", it) } })
        first.pause().stop().destroy()

        // A chat that opens with history asks for the opening recommendation.
        val (controller, list) = openChat()
        assertTrue(idleUntil { (list.card(ChatData.TYPE_SKITS_CREATION)?.itemView?.let { views(it) }?.filterIsInstance<RecyclerView>()?.firstOrNull()?.childCount ?: 0) == 3 })
        assertTrue(list.cards(ChatData.TYPE_AI).any { shows("为AiosHomePage准备了短剧", it) })
        list.card(ChatData.TYPE_SKITS_CREATION)!!.itemView.findViewById<View>(R.id.ll_go_create)!!.performClick()

        assertEquals(VideoTopicActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component?.className)
    }

    @Test
    fun markdownAnswersShowTheirCardsAndTheListOpensTheWebView() {
        val (controller, list) = openChat()
        IChatControler.get().input(InputBean("解题：鸡兔同笼", uuid = "md-1"))
        assertTrue(idleUntil { shows("鸡兔同笼", list.card(ChatData.TYPE_EDU_MARKDOWN)) })
        assertTrue(list.card(ChatData.TYPE_EDU_MARKDOWN) is EduMarkDownViewHolder2)

        val question = "详细说说长城"
        IChatControler.get().input(InputBean(question, uuid = "md-2"))
        assertTrue(idleUntil { shows(question, list.card(ChatData.TYPE_TASK_LSIT)) })
        val card = list.card(ChatData.TYPE_TASK_LSIT) as TaskListHolder
        views(card.itemView).first { it is TextView && it.text.contains(question) }.performClick()

        assertTrue(idleUntil { controller.get().supportFragmentManager.findFragmentByTag(MarkdownWebViewDialog.TAG) != null })
    }

    @Test
    fun searchReferencesOfAThinkingAnswerOpenTheReferencesDialog() {
        val (controller, list) = openChat()
        if (!DeepThinkingManager.isDeepThinking()) runBlocking { DeepThinkingManager.switch() }
        val question = "搜索长城的历史"
        IChatControler.get().input(InputBean(question, uuid = "search-1"))

        fun reference() = list.cards(ChatData.TYPE_AI).flatMap { views(it.itemView) }.filterIsInstance<ThinkingReferenceItemLayout>()
            .firstOrNull { it.isShown && views(it).any { v -> v is TextView && v.text == "搜索到4篇资料" } }
        assertTrue(idleUntil { reference() != null })
        reference()!!.findViewById<View>(R.id.cl_reference)!!.performClick()

        assertTrue(idleUntil { controller.get().supportFragmentManager.findFragmentByTag(SearchReferenceDialog.TAG) != null })
        val dialog = controller.get().supportFragmentManager.findFragmentByTag(SearchReferenceDialog.TAG) as SearchReferenceDialog
        assertEquals("参考来源4条", dialog.binding.tvHeader.text.toString())
    }

    @Test
    fun searchReferencesOfAnAnswerExpandOnATapOfTheirTitle() {
        val (_, list) = openChat()
        if (DeepThinkingManager.isDeepThinking()) runBlocking { DeepThinkingManager.switch() }
        IChatControler.get().input(InputBean("搜索故宫", uuid = "search-2"))

        fun panel() = list.cards(ChatData.TYPE_AI).flatMap { views(it.itemView) }.filterIsInstance<SearchReferenceLayout>()
            .firstOrNull { it.isShown && it.binding.tvThinkingTitle.text.toString() == "搜索到2篇资料" }
        assertTrue(idleUntil { panel() != null })
        assertFalse(panel()!!.binding.rvReferenceList.isShown)
        panel()!!.binding.tvThinkingTitle.performClick()
        assertTrue(panel()!!.binding.rvReferenceList.isShown)
    }

    private fun pageViews(view: DeclarativeBaseView<*, *>): List<DeclarativeBaseView<*, *>> =
        listOf(view) + ((view as? ViewContainer<*, *>)?.children?.flatMap { pageViews(it) } ?: emptyList())

    @Test
    fun albumPhotoOpensThePhotoViewOfItsMonth() {
        BehindCheck.start()
        // The signed-in account's two photos of this month are kept by the family file server.
        passport.profiles["13500001111"] = mutableMapOf("name" to "", "gender" to "", "birthday" to "")
        check(runBlocking { AgentUseApi.refreshUserInfo("tk-13500001111") })
        passport.userFiles.files["13500001111"] = (1..2).map {
            UserFilesStandIn.UserFile("p$it", "image", "202612", url = passport.server.url("/photo/o-13500001111-$it").toString())
        }.toMutableList()
        val familyScreen = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        JalderelRenderActivity.start(familyScreen, "family_album")
        val activity = Robolectric.buildActivity(JalderelRenderActivity::class.java, shadowOf(familyScreen).nextStartedActivity).setup().get()
        val page = (activity.findViewById<ViewGroup>(R.id.hr_container)!!.getChildAt(0) as KuiklyRenderView).pager as FamilyAlbumPage

        assertTrue(idleUntil { page.albums.isNotEmpty() })
        // The render stand-in builds a page once; build it again now that the album is loaded, as the renderer would.
        page.body().invoke(page)
        val photos = pageViews(page).filterIsInstance<ImageView>().filter { it.getViewAttr().props["src"].toString().contains("/photo/") }
        assertEquals(2, photos.size)
        photos[1].getViewEvent().fire("click", null)

        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentByTag("PhotoViewDialog") != null })
        assertTrue(activity.supportFragmentManager.findFragmentByTag("PhotoViewDialog") is PhotoViewDialog)
    }
}
