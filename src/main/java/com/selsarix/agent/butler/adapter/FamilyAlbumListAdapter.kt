/*
 * Shows one month's photos as rows, each row of datas drawn with the month-album layout, its title
 * hidden and padding removed. Thumbnails are added to the layout's Flow helper at bind time after
 * the previous row's views are cleared. Tapping any thumbnail flattens all rows and opens
 * PhotoViewDialog at that photo's position across the whole month.
 */
package com.selsarix.agent.butler.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.selsarix.agent.butler.chat.dialog.PhotoViewDialog
import com.selsarix.agent.butler.databinding.ItemMonthAlbumBinding
import com.selsarix.agent.butler.user.family.bean.FamilyFileMsgBean
import com.selsarix.agent.butler.view.GlideEngineFactory
import com.selsarix.engine.ext.dp
import com.elraro.push.lib.utils.getContext

class FamilyAlbumListAdapter : RecyclerView.Adapter<FamilyAlbumListAdapter.ViewHolder>() {

    /**
     * The default holds one empty row, so the count is 1 and nothing is drawn until real rows are
     * assigned; assigning does not notify the adapter.
     */
    var datas: List<List<FamilyFileMsgBean.ItemData>> = listOf(emptyList())

    override fun getItemCount(): Int {
        //行数
        return datas.size
    }


    class ViewHolder(itemView: View, val binding: ItemMonthAlbumBinding) :
        RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMonthAlbumBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        /**
         * These layout tweaks run once per holder at creation, so binding does not repeat them.
         */
        binding.tvTitle.isGone = true
        binding.root.setPadding(0,0,0,0)
        binding.flow.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = 2.dp
        }
        return ViewHolder(binding.root, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = datas[position]
        val binding = holder.binding
        val itemSize = data.size
        // Recycled holders keep the previous row's thumbnails, so every view the Flow references
        // is removed from both root and Flow first.
        binding.flow.referencedIds.forEach {
            val viewById = binding.root.findViewById<View>(it)
            binding.root.removeView(viewById)
            binding.flow.removeView(viewById)
        }
        // The size depends on this row alone: 3 items give fixed 88dp squares, while 4 or more use
        // width 0 (match-constraint) so the Flow stretches them.
        val imageSize = if (itemSize >=4) 0.dp else  88.dp
        data.forEachIndexed { _, itemData ->
            val imgView = ImageView(getContext()).apply {
                id = View.generateViewId()
                this.scaleType = ImageView.ScaleType.CENTER_CROP
                GlideEngineFactory.createGlideEngine().loadImage(
                    com.elraro.push.lib.utils.getContext(),
                    itemData.result?.fileUrl ?: "",
                    this@apply
                )
            }
            binding!!.root.addView(imgView, ConstraintLayout.LayoutParams(imageSize, 88.dp))
            binding!!.flow.addView(imgView)
            imgView.setOnClickListener{
                //预览
                val list = datas.flatten()
                // The index is found in the flattened list by id, so with rows [a, b] and [c],
                // tapping c opens the dialog at 2; if ids repeat, the last match wins.
                val index = list.indexOfLast { it.id == itemData.id }
                PhotoViewDialog.show(
                    (binding.root.context) as FragmentActivity,
                    list.map { it.result?.fileUrl ?: "" },
                    index,
                    "家庭相册",
                )
            }
        }
    }
}
