/*
 * Shows a user's creation records as cards, with a plain footer row for a record of type
 * "no_more". getItemViewType turns each record's type into a view type. onCreateViewHolder then
 * builds either a bound card or a TextView footer, and onBindViewHolder fills each card with a
 * type icon, a cover image and a click action. All three read the shared datas list by position,
 * so the list order is the display order.
 */
package com.selsarix.agent.butler.activity.userdata

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.chat.dialog.PhotoViewDialog
import com.selsarix.agent.butler.chat.dialog.StoryActivity
import com.selsarix.agent.butler.databinding.ItemUserdataBinding
import com.selsarix.engine.ext.dp2
import com.elraro.push.lib.utils.getContext
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder

class CreateAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every adapter callback reads this list directly, so whoever changes it must also notify the
     * adapter, as RecyclerView requires for any data change.
     */
    val datas: MutableList<ResultBean> = mutableListOf()

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 0 builds a content card; any other value, in practice 1 from getItemViewType,
        // builds the footer.
        return if (viewType == 0) {
            val binding =
                ItemUserdataBinding.inflate(LayoutInflater.from(parent.context), parent, false)//这个是正文
            ViewHolder(binding)
        } else {
            // footer shown after the last item
            val textView = TextView(parent.context)
            textView.text = "没有更多内容啦"
            textView.setTextColor("#4D000000".getColor())
            textView.textSize = 14F
            textView.setPadding(0, 16.dp2, 0, 0)
            textView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            textView.gravity = Gravity.CENTER
            ViewHolder1(textView)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact type "no_more" gives the footer; every other type, null included, is
        // shown as a card.
        return if (datas[position].type == "no_more") 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders have no binding to fill.
        if (holder !is ViewHolder) return
        // "painting_creation" and "telling_story" get their own icons, and any other type falls
        // back to the video icon.
        if (datas[position].type == "painting_creation") {
            holder.binding.ivIcon.setImageResource(R.drawable.ic_userdata_picture)
        } else if (datas[position].type == "telling_story") {
            holder.binding.ivIcon.setImageResource(R.drawable.ic_userdata_story)

        } else {
            holder.binding.ivIcon.setImageResource(R.drawable.ic_userdata_video)
        }
        holder.binding.root.setOnClickListener { view ->
            if (datas[position].type == "painting_creation") {
                // Opens the viewer at index 0 with every result's image URL. A result without a
                // URL becomes an empty string, and a missing task or result gives an empty list.
                PhotoViewDialog.show(
                    view.context as FragmentActivity,
                    datas[position].task?.result?.map { it.img?.url ?: "" } ?: emptyList(),
                    0,
                    "",
                ) {}

            } else {
                if (datas[position].type == "telling_story") {
                    StoryActivity.show(
                        view.context, isStory = true,
                        taskId = datas[position].task?.result?.firstOrNull()?.taskId,
                    )
                } else {
                    StoryActivity.show(
                        view.context, isStory = false,
                        taskId = datas[position].task?.asyncTaskId,
                    )
                }
            }
        }
        // The cover is the first result's image, or an empty URL when there is none, resized to
        // 162 by 91 dp and passed a CircleTransform built with 16.dp2.
        ImageLoaderHolder.loader.with(holder.binding.ivIcon.context)
            .load(datas[position].task?.result?.firstOrNull()?.img?.url ?: "")
            .resize(162.dp2, 91.dp2).circle(CircleTransform(16.dp2))
            .into(holder.binding.ivCover)
    }

    class ViewHolder(val binding: ItemUserdataBinding) : RecyclerView.ViewHolder(binding.root)
    class ViewHolder1(val textView: TextView) : RecyclerView.ViewHolder(textView)
}
