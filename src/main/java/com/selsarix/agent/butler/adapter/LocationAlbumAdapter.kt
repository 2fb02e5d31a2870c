package com.selsarix.agent.butler.adapter

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.ext.makeParams
import com.selsarix.agent.butler.activity.BucketVo
import com.selsarix.agent.butler.activity.FamilyAlbumListActivity
import com.selsarix.agent.butler.view.GlideEngineFactory
import com.selsarix.engine.ext.dp

/**
 * The family album's places, side by side: each shows its first photo and its name, and opens
 * that place's album when tapped.
 */
class LocationAlbumAdapter : RecyclerView.Adapter<LocationAlbumAdapter.ViewHolder>() {
    var datas: List<BucketVo> = emptyList()

    class ViewHolder(val root: LinearLayout, val cover: ImageView, val name: TextView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val cover = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        val name = TextView(parent.context)
        val root = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(cover, LinearLayout.LayoutParams(100.dp, 100.dp))
            addView(name)
        }
        return ViewHolder(root, cover, name)
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = datas[position]
        holder.name.text = data.key
        GlideEngineFactory.createGlideEngine().loadImage(
            holder.root.context,
            data.itemList.firstOrNull()?.result?.fileUrl ?: "",
            holder.cover
        )
        holder.root.setOnClickListener { onItemClick(holder, this, position, it) }
    }

    companion object {
        @JvmStatic
        fun onItemClick(holder: ViewHolder, adapter: LocationAlbumAdapter, position: Int, view: View) {
            val context = holder.root.context
            val intent = Intent(context, FamilyAlbumListActivity::class.java)
            intent.makeParams(FamilyAlbumListActivity.EXTRA_BUCKET_LOCATION to adapter.datas[position].key)
            context.startActivity(intent)
        }
    }
}
