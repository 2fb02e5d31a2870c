/*
 * Renders a chat item with a fixed title and up to three tappable suggestion chips stacked below
 * it. The chip views are created lazily by the companion factories and are laid out once in
 * initView. bindData fills the chips from the first three String entries of data.data. It shows
 * each one with a "# " prefix and keeps the bare word in the view's tag. A tap reads that tag back
 * and hands itemCLick a new RecWordsData with the last bound dialogId and a one-word list.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.util.setDmTextSize
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.agent.butler.chat.itemdata.RecWordsData
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView

class RecWordsViewHolder(context: Context) :
    BaseLeftViewHolder<RecWordsData>(
        MovieCollectionViewFactory.createConstraintLayout(
            context, context, "context"
        )
    ), View.OnClickListener {
    /**
     * Holds the last bound item so onClick can copy its dialogId; before any bind it is null and
     * an empty dialogId is sent.
     */
    var curData: RecWordsData? = null
    /**
     * Container returned by getContentLayout; with clipping turned off, the chips' rounded
     * backgrounds can draw past the container's bounds.
     */
    private var layout = ConstraintLayout(context).apply {
        isFocusable = false
        isFocusableInTouchMode = false
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Created on first access, which is in initView; the factory gives the view a generated id
     * before the chips' constraints refer to it.
     */
    private val tvTitle: CCTextView by lazy {
        createTvTitle(context)
    }

    private val tvWords1: CCTextView by lazy {
        createTvWords1(context)
    }

    private val tvWords2: CCTextView by lazy {
        createTvWords2(context)
    }

    private val tvWords3: CCTextView by lazy {
        createTvWords3(context)
    }

    override fun getContentLayout(): View {
        return layout
    }


    /**
     * Builds a vertical chain: title at the parent's top-start, then each chip placed below the
     * one before it, all inset 16dp. The gap is 10dp under the title and 6dp between chips, and
     * each constraint uses the id set in the factory.
     */
    override fun initView() {
        super.initView()
        layout.addView(tvTitle, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintSet.PARENT_ID
            topToTop = ConstraintSet.PARENT_ID
            marginStart = 16.getDp2()
        })
        layout.addView(tvWords1, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintSet.PARENT_ID
            topToBottom = tvTitle.id
            marginStart = 16.getDp2()
            topMargin = 10.getDp2()
        })
        layout.addView(tvWords2, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintSet.PARENT_ID
            topToBottom = tvWords1.id
            marginStart = 16.getDp2()
            topMargin = 6.getDp2()
        })
        layout.addView(tvWords3, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintSet.PARENT_ID
            topToBottom = tvWords2.id
            marginStart = 16.getDp2()
            topMargin = 6.getDp2()
        })

        tvWords1.setOnClickListener(this)
        tvWords2.setOnClickListener(this)
        tvWords3.setOnClickListener(this)
    }

    /**
     * Only CCTextView clicks with a non-empty String tag go on. The tag holds the word without its
     * "# " prefix, so after binding ["a", "b"], tapping the second chip sends a RecWordsData whose
     * data is ["b"].
     */
    override fun onClick(v: View?) {
        if (v is CCTextView) {
            (v.tag as? String)?.takeIf {
                it.isNotEmpty()
            }?.let {
                itemCLick(
                    RecWordsData(curData?.dialogId ?: "").apply {
                        data = listOf(it)
                    }
                )
            }
        }
    }

    override fun bindData(data: RecWordsData) {
        super.bindData(data)
        curData = data
        // If data.data is not a List, it is treated as an empty list and every chip is hidden.
        val list = data.data as? List<*> ?: emptyList<Any?>()
        list?.let {
            // Each chip is made visible first and hidden again only when its index is missing or
            // not a String. This resets a reused holder. For example, ["x", 5] shows "# x" and
            // hides the second and third chips.
            tvWords1.visibility = View.VISIBLE
            it.getOrNull(0).let {
                it as? String
            }?.let {
                tvWords1.text = "# $it"
                tvWords1.tag = it
            } ?: run {
                tvWords1.text = ""
                tvWords1.visibility = View.GONE
            }

            tvWords2.visibility = View.VISIBLE
            it.getOrNull(1).let {
                it as? String
            }?.let {
                tvWords2.text = "# $it"
                tvWords2.tag = it
            } ?: run {
                tvWords2.text = ""
                tvWords2.visibility = View.GONE
            }

            tvWords3.visibility = View.VISIBLE
            it.getOrNull(2).let {
                it as? String
            }?.let {
                tvWords3.text = "# $it"
                tvWords3.tag = it
            } ?: run {
                tvWords3.text = ""
                tvWords3.visibility = View.GONE
            }
        }
    }

    companion object{
        /**
         * Title text and colour are fixed and never changed by bindData.
         */
        private fun createTvTitle(context: Context): CCTextView  {
            return CCTextView(context).apply {
                id  = View.generateViewId()
                text = "更多推荐"
                setDmTextSize(12f)
                setTextColor(getColor(R.color.c_b_text5))
            }
        }

        /**
         * The placeholder text "1" is replaced by bindData. The chip is capped at 328dp wide, with
         * 16/10 padding and a 16dp-radius background in chat_bg.
         */
        private fun createTvWords1(context: Context): CCTextView  {
            return CCTextView(context).apply {
                id  = View.generateViewId()
                text = "1"
                setDmTextSize(12f)
                maxWidth = 328.getDp2()
                setTextColor(getColor(R.color.c_b_text1))
                setPadding(16.getDp(),10.getDp(),16.getDp(),10.getDp())
                background = CCDefultBackground(context).apply {
                    setBgColor(getColor(com.selsarix.agent.butler.R.color.chat_bg))
                    setRadius(16.0f.getDp())
                }
            }
        }

        private fun createTvWords2(context: Context): CCTextView  {
            return CCTextView(context).apply {
                id  = View.generateViewId()
                text = "2"
                setDmTextSize(12f)
                maxWidth = 328.getDp2()
                setTextColor(getColor(R.color.c_b_text1))
                setPadding(16.getDp(),10.getDp(),16.getDp(),10.getDp())
                background = CCDefultBackground(context).apply {
                    setBgColor(getColor(com.selsarix.agent.butler.R.color.chat_bg))
                    setRadius(16.0f.getDp())
                }
            }
        }


        private fun createTvWords3(context: Context): CCTextView  {
            return CCTextView(context).apply {
                id  = View.generateViewId()
                text = "3"
                setDmTextSize(12f)
                maxWidth = 328.getDp2()
                setTextColor(getColor(R.color.c_b_text1))
                setPadding(16.getDp(),10.getDp(),16.getDp(),10.getDp())
                background = CCDefultBackground(context).apply {
                    setBgColor(getColor(com.selsarix.agent.butler.R.color.chat_bg))
                    setRadius(16.0f.getDp())
                }
            }
        }
    }

}
