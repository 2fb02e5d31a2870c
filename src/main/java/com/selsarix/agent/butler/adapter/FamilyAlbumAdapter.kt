/*
 * Builds a vertical family-album screen whose row layout is chosen by each item's type. Type 0 is
 * a header, type 1 a horizontal nested list of location buckets fed to LocationAlbumAdapter, type
 * 2 another header, and type 3 a month bucket drawn as thumbnails arranged by a ConstraintLayout
 * Flow. Only types 1 and 3 read per-position data, so an item's datas must match its type. A month
 * shows up to seven thumbnails that open PhotoViewDialog, plus, past seven, a tile that starts
 * FamilyAlbumListActivity for that month.
 */
package com.selsarix.agent.butler.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.makeParams
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.BucketVo
import com.selsarix.agent.butler.activity.FamilyAlbumListActivity
import com.selsarix.agent.butler.activity.ItemFamilyAlbum
import com.selsarix.agent.butler.chat.dialog.PhotoViewDialog
import com.selsarix.agent.butler.databinding.ItemMonthAlbumBinding
import com.selsarix.agent.butler.view.GlideEngineFactory
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ui.widget.text.CCTextView
import com.elraro.push.lib.utils.getContext

class FamilyAlbumAdapter : RecyclerView.Adapter<FamilyAlbumAdapter.ViewHolder>() {

    /**
     * Assigning this list does not notify the adapter, so the caller must call a notify method
     * afterwards.
     */
    var datas: List<ItemFamilyAlbum> = emptyList()

    override fun getItemCount(): Int {
        //行数
        return datas.size
    }

    override fun getItemViewType(position: Int): Int {
        //数据类型
        return datas[position].type
    }
    /**
     * binding is set only for month rows (type 3); the other types wrap a view built in code and
     * leave it null.
     */
    class ViewHolder(itemView: View, val binding: ItemMonthAlbumBinding? = null) :
        RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        when (viewType) {
            0 /*旅程标题*/ -> {
                return ViewHolder(
                    CCTextView(parent.context).apply {
                        setTextColor("#263238".getColor())
                        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            topMargin = 16.dp
                            leftMargin = 16.dp
                        }
                        setTextWeight(CCTextView.TextWeight.T_STRONG_B)
                        this.text = "旅程"
                    }
                )
            }

            // The LocationAlbumAdapter is created once per holder and reused on every rebind,
            // which only swaps its datas; the width -1 is MATCH_PARENT and the height is fixed at
            // 130dp.
            1 /*水平地点滚动*/ -> {
                return ViewHolder(
                    RecyclerView(parent.context).apply {
                        adapter = LocationAlbumAdapter()
                        layoutManager =
                            LinearLayoutManager(parent.context).apply { orientation = RecyclerView.HORIZONTAL }
                        layoutParams = ViewGroup.MarginLayoutParams(
                            -1, (130).dp
                        ).apply {
                            topMargin = 10.dp
                        }
                        this.setPadding(16.dp, 0, 10.dp, 0)
                        // Turning clipping off lets items scroll through the 16dp left and 10dp
                        // right padding instead of being cut off at it.
                        clipToPadding = false
                    }
                )
            }

            2 /*相册标题*/ -> {
                return ViewHolder(
                    CCTextView(parent.context).apply {
                        setTextColor("#263238".getColor())
                        setTextWeight(CCTextView.TextWeight.T_STRONG_B)
                        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                            topMargin = 16.dp
                            leftMargin = 16.dp
                        }
                        this.text = "相册"
                    }
                )
            }

            // The inflated layout holds a title and a Flow helper; thumbnails are added to the
            // Flow at bind time, not here.
            3 /*月份bucket*/ -> {
                val binding = ItemMonthAlbumBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolder(binding.root, binding)
            }

            else -> {
                // Fallback for any other type: an empty TextView that onBindViewHolder never
                // fills.
                return ViewHolder(TextView(parent.context))
            }
        }
    }

    /**
     * Header rows are static text set at creation, so only location rows and month rows are bound
     * here.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == 1 /*地点*/) {
            val data = datas[position].datas as List<BucketVo>
            for (p in data) {
            }
            (holder.itemView as RecyclerView).apply {
                // This is the adapter created in onCreateViewHolder; notifyDataSetChanged redraws
                // the whole horizontal list with the new buckets.
                val adapter = adapter as LocationAlbumAdapter
                adapter.datas = data
                adapter.notifyDataSetChanged()
            }
        } else if (viewType == 3 /*月份*/) {
            val data = datas[position].datas as BucketVo
            val binding = holder.binding ?: return
            // A recycled holder still carries the previous month's thumbnails, so each view
            // referenced by the Flow is removed from both the root and the Flow; otherwise images
            // would pile up across rebinds.
            binding.flow.referencedIds.forEach {
                //清除存在的id
                val viewById = binding.root.findViewById<View>(it)
                binding.root.removeView(viewById)
                binding.flow.removeView(viewById)
            }
            // The month title is the bucket key rendered as text.
            binding.tvTitle.setText((data).key.toString())
            // In ConstraintLayout a width of 0 means match-constraint, letting the Flow stretch
            // the tiles; e.g. 2 items give two fixed 88dp squares, while 5 items give stretched
            // tiles 88dp high.
            val imageSize = if (data.itemList.size >=4) 0.dp else  88.dp
            // 最多显示 7个缩略图
            val items = data.itemList.take(7)
            items.forEachIndexed { index, itemData ->
                    val imgView = ImageView(getContext()).apply {
                        // The Flow references views by id, so each thumbnail needs a freshly
                        // generated one.
                        id = View.generateViewId()
                        this.scaleType = ImageView.ScaleType.CENTER_CROP
                        GlideEngineFactory.createGlideEngine().loadImage(
                            com.elraro.push.lib.utils.getContext(),
                            itemData.result?.fileUrl ?: "",
                            this@apply
                        )                    }
                    binding!!.root.addView(imgView, ConstraintLayout.LayoutParams(imageSize, 88.dp))
                    binding!!.flow.addView(imgView)
                    // The dialog receives only the URLs of the shown items (at most seven), and
                    // index is the position in that list, so tapping the third thumbnail opens at
                    // 2; the host context must be a FragmentActivity.
                    imgView.setOnClickListener {
                        //打开某个月份图片index
                        PhotoViewDialog.show(
                            (binding.root.context) as FragmentActivity,
                            items.map { it.result?.fileUrl ?: "" },
                            index,
                            "家庭相册",
                        )
                    }
                }
            // Beyond seven items an extra tile is added, e.g. 10 items give 7 thumbnails plus this
            // tile, always sized match-constraint.
            if (data.itemList.size > 7) {
                val imgView = ImageView(getContext()).apply {
                    id = View.generateViewId()
                    this.scaleType = ImageView.ScaleType.CENTER_CROP
                    setImageResource(R.drawable.ic_album_more)
                }

                binding.root.addView(imgView, ConstraintLayout.LayoutParams(0, 88.dp))
                binding.flow.addView(imgView)
                imgView.setOnClickListener {
                    //打开某个月份相册
                    val context = holder.binding!!.root.context
                    val intent = Intent(context, FamilyAlbumListActivity::class.java)
                    // The month key is passed to the list activity under "bucket_month".
                    intent.makeParams("bucket_month" to data.key)
                    context.startActivity(intent)
                }
            }
        }
    }
}
