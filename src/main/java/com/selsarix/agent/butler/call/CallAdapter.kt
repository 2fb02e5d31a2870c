/*
 * Shows chat messages as plain TextViews in a RecyclerView, one row per entry of datas, and draws
 * the user's own messages in a faded version of the default text color.
 */
package com.selsarix.agent.butler.call

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.ext.getColor


class CallAdapter : RecyclerView.Adapter<CallAdapter.ViewHolder>() {

    /**
     * Callers edit this list directly. The adapter sends no change notifications itself, so
     * callers must notify it after each edit.
     */
    val datas: MutableList<CallMessageBean> = mutableListOf()


    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder.itemView as TextView).apply {
            this.text = datas[position].text
            if (datas[position].isMine) {
                // The 80 alpha prefix is about half opacity, so own messages use the same color,
                // faded.
                setTextColor("#80263238".getColor())
            } else {
                setTextColor("#263238".getColor())
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // The holder's view is the TextView itself, which onBindViewHolder relies on when it casts
        // itemView.
        return ViewHolder(TextView(parent.context))
    }

    inner class ViewHolder(textView: TextView) : RecyclerView.ViewHolder(textView) {
        init {
            textView.apply {
                setTextSize(16f)
                // setPadding takes pixels, not dp.
                setPadding(0, 8, 0, 8)
                setTextColor("#263238".getColor())
            }
        }

    }
}
