/*
 * Shows a message's media items as image cells, and tapping a cell opens a photo viewer over every
 * item's local path, starting at the tapped position. The item count follows localUrls, which is
 * null until it is set.
 */
package com.selsarix.agent.butler.chat.view

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.chat.dialog.PhotoViewDialog
import com.selsarix.agent.protocol.Media

class UserImagesAdapter (val context: Context) : RecyclerView.Adapter<ImagesItemVH>() {
    var localUrls: List<Media>? = null

    override fun getItemCount(): Int {
        return localUrls?.size ?: 0
    }

    override fun onBindViewHolder(holder: ImagesItemVH, position: Int) {
        val localUrls = localUrls ?: return

        holder.bindData(localUrls[position])
        // The context must be a FragmentActivity for the dialog cast to succeed.
        holder.itemView.setOnClickListener { view ->

            PhotoViewDialog.show(
                context as FragmentActivity,
                localUrls.map { it.localPath },
                position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ImagesItemVH {
        return ImagesItemVH(ImageItemVeiw(context))
    }
}
