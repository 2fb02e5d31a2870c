/*
 * Builds one row of a music list in code: a rounded poster, a flag image, a title with a subtitle
 * below it and a tinted play icon, all placed by ConstraintLayout rules set up once in init.
 * setItemData stores the ShortMusicBean and fills the poster and texts. A click on the row reads
 * that bean's apkAction JSON, turns it into an OnClickData and an Intent pinned to a fixed
 * package, and shows StartAppDialog, whose callback starts the Intent or opens the app store.
 * Until setItemData has been called, clicking does nothing.
 */
package com.selsarix.agent.butler.activity.musicollection.collection

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.fragment.app.FragmentActivity
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getDrawable
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.ralvifen.cooui.util.BitmapUtil
import com.ralvifen.cooui.util.CcAppUtil
import com.ralvifen.cooui.util.JsonUtil
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.musicollection.ShortMusicBean
import com.selsarix.agent.butler.bean.OnClickData
import com.selsarix.agent.butler.dialog.StartAppDialog
import com.selsarix.agent.butler.utils.ActionClickHandler
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ui.widget.text.CCTextView
import com.google.gson.reflect.TypeToken
import app.player.log.Logger2
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder

class MusicCollectItemView(context: Context) : ConstraintLayout(context), View.OnClickListener {
    companion object {
        private const val TAG = "MusicCollectItemView"

        private fun createPosterView(context: Context): View {
            return ImageLoaderHolder.getLoader().getView(context).apply {
                id = View.generateViewId()
            }
        }

        private fun createFlagView(context: Context): View {
            return View(context).apply {
                id = View.generateViewId()
                background = getDrawable(R.drawable.ic_music_collection_item_flag)
            }
        }

        /**
         * Constraints in init read this view's id, since the subtitle sits below it and the play
         * icon to its right, so the helper call here must leave it with an id; the 210dp cap
         * matches the width init gives it.
         */
        private fun createMusicTitleView(context: Context): CCTextView {
            return CCTextView(context).apply {
                VerifyUtils.setViewIdAndTextSize(this, 16f)
                setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text1))
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                maxWidth = getDp(210)
            }
        }
        private fun createSingerNameView(context: Context): CCTextView {
            return CCTextView(context).apply {
                VerifyUtils.setViewIdAndTextSize(this, 12f)
                setTextColor(getColor(com.selsarix.engine.ui.R.color.c_b_text3))
                setTextWeight(CCTextView.TextWeight.T_STRONG_R)
                maxWidth = getDp(210)
            }
        }

        private fun createPlayIconView(context: Context): View {
            return View(context).apply {
                id = View.generateViewId()
                val drawable=getDrawable(R.drawable.ic_item_play_icon)
                BitmapUtil.setDrawableColorFilter(drawable,Color.parseColor("#2C6EFF"))
                background=drawable
            }
        }
    }

    /**
     * These are lazy, yet init reads every one of them, so all five children exist once the
     * constructor returns.
     */
    private val posterView: View by lazy {
        createPosterView(context)
    }

    private val flagView: View by lazy {
        createFlagView(context)
    }

    private val musicTitleView: CCTextView by lazy {
        createMusicTitleView(context)
    }
    private val singerNameView: CCTextView by lazy {
        createSingerNameView(context)
    }

    private val playIconView: View by lazy {
        createPlayIconView(context)
    }
    /**
     * Set only by setItemData; while it is null, onClick returns without doing anything.
     */
    private var musicData: ShortMusicBean? = null
    init {
        this.setOnClickListener(this)
        // Horizontal chain: the 56dp poster sits at the left edge and the 14dp flag follows. With
        // a 12dp margin, the title and subtitle start at 56 + 14 + 12 = 82dp, and the play icon
        // comes after the 210dp title plus 12dp, at 82 + 210 + 12 = 304dp.
        var layoutParams=ConstraintLayout.LayoutParams(getDp(56),getDp(56))
        layoutParams.leftToLeft=PARENT_ID
        layoutParams.topToTop=PARENT_ID
        addView(posterView,layoutParams)

        // The flag and play icon are centered vertically between the parent's top and bottom,
        // while the poster and title hang from the top.
        layoutParams=ConstraintLayout.LayoutParams(getDp(14),getDp(42))
        layoutParams.leftToRight=posterView.id
        layoutParams.topToTop=PARENT_ID
        layoutParams.bottomToBottom=PARENT_ID
        addView(flagView,layoutParams)

        layoutParams=ConstraintLayout.LayoutParams(getDp(210),ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.leftToRight=flagView.id
        layoutParams.topToTop=PARENT_ID
        layoutParams.leftMargin=getDp(12)
        layoutParams.topMargin=getDp(5)
        addView(musicTitleView,layoutParams)

        layoutParams=ConstraintLayout.LayoutParams(getDp(210),ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.leftToRight=flagView.id
        layoutParams.topToBottom=musicTitleView.id
        layoutParams.leftMargin=getDp(12)
        layoutParams.topMargin=getDp(4)
        addView(singerNameView,layoutParams)

        layoutParams=ConstraintLayout.LayoutParams(getDp(24),getDp(24))
        layoutParams.leftToRight=musicTitleView.id
        layoutParams.topToTop=PARENT_ID
        layoutParams.bottomToBottom=PARENT_ID
        layoutParams.leftMargin=getDp(12)
        addView(playIconView,layoutParams)

    }
    /**
     * Nothing happens when no bean is bound or its apkAction is null; an error while parsing the
     * JSON or building the Intent is caught by the outer try and only logged.
     */
    override fun onClick(v: View?) {
        musicData?.apply {
            this.apkAction?.let {
                try {
                    val typeToken = object : TypeToken<OnClickData>() {}.type
                    val ocd: OnClickData? = JsonUtil.parseObject(it, typeToken)
                    ocd?.let {data->
                        var intent=data.buildIntent(context)
                        // The click is always routed to QQ Music
                        data.packagename="com.tencent.qqmusic"
                        // setPackage pins the Intent to that name, and the same name feeds the
                        // app-name lookup, the install check and the app-store fallback.
                        intent?.setPackage(data.packagename)
                        var appName = CcAppUtil.getAppNameByPackageName(data.packagename)
                        try {
                            // The cast requires the row's context to be a FragmentActivity; if it
                            // is not, the cast throws, the inner catch logs it and no dialog
                            // appears.
                            StartAppDialog.show(context as FragmentActivity, appName) { onClickAppLaunch(data,this@MusicCollectItemView,intent) }
                        } catch (e: Throwable) {
                            Logger2.e(TAG, ": ", e)
                        }

                    }
                } catch (e: Throwable) {
                    Logger2.e(TAG, ": ", e)
                }
            }
        }
    }

    /**
     * Passed to the dialog as its callback; view only supplies the context. An installed package
     * gets the Intent started, and otherwise the app store is opened for that package name.
     */
    private fun onClickAppLaunch(data: OnClickData,view: MusicCollectItemView,intent:Intent?){
        if (CcAppUtil.isAppInstalled(data.packagename)) {
            view.context.startActivity(intent)
        } else {
            ActionClickHandler.openAppStore(view.context, data.packagename)
        }
    }

    /**
     * Each call replaces the bound bean, so a recycled row takes its click target from the latest
     * call; the poster is resized to 56dp to match its layout size and passed through
     * CircleTransform with a 7dp argument.
     */
    fun setItemData(data: ShortMusicBean){
        musicData=data
        ImageLoaderHolder.getLoader().with(context)
            .resize(getDp(56), getDp(56))
            .circle(CircleTransform(getDp(7f)))
            .load(data.imgUrl)
            .into(posterView)

        musicTitleView.text=data.title
        singerNameView.text=data.subTitle
    }
}
