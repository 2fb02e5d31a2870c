/*
 * Binds one Media to an ImageItemVeiw row. It shows the progress ring only while progress is
 * strictly between 0 and 1, then loads the media's local file as a 76 dp image with 16 dp rounded
 * corners.
 */
package com.selsarix.agent.butler.chat.view

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.protocol.Media
import com.selsarix.engine.ext.getDp2
import imageloader.CircleTransform
import imageloader.ImageLoaderHolder
import java.io.File

//聊天里img item数据布局
class ImagesItemVH(val layout: ImageItemVeiw) :
    RecyclerView.ViewHolder(layout) {


    init {


        //这里将item宽度固定

        layout.layoutParams = ViewGroup.LayoutParams(getDp2(76), getDp2(76))

    }

    /**
     * Progress of exactly 0 or 1, or outside that range, hides the ring. This also clears a ring
     * left visible by an earlier bind of this recycled holder.
     */
    fun bindData(data: Media) {

        //设置进度 progress是0-1之间

        if ((data.progress > 0 && data.progress < 1)) {

            //展示环形条
            layout.roundProgressBar.visibility = View.VISIBLE

            app.player.log.Logger2.i("UserImagesViewHolder", "bindData: data.data?.progress: "+data.progress)

            // Scales the 0–1 fraction to the bar's 0–100 range and truncates it, e.g. 0.374
            // becomes 37.
            layout.roundProgressBar.progress = (data.progress*100).toInt()


        } else {

            //设置IMG 显示
            layout.roundProgressBar.visibility = View.GONE

        }

        val path = File(data.localPath)
        val imgUri = Uri.fromFile(path)


        ImageLoaderHolder.getLoader().with(layout.context).load(imgUri)
            .circle(CircleTransform(false).apply {
                setRadius(getDp2(16).toFloat())
            }).resize(getDp2(76), getDp2(76)).into(layout.img)

    }

}
