/*
 * Shows a list of tip texts as tappable chips in a RecyclerView, and tapping one passes its text
 * to IChatControler.get().input.
 */
package com.selsarix.agent.butler.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.getDrawable
import com.selsarix.agent.butler.R
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.engine.ext.dp

class IntroduceAdapter : RecyclerView.Adapter<IntroduceAdapter.ViewHolder>() {

    /**
     * Callers fill this list directly and must notify the adapter themselves, because nothing in
     * this class does.
     */
    val datas = mutableListOf<IntroduceTipBean>()

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = datas[position].text
        val view = holder.itemView as TextView
        view.text = data
        // The index is captured at bind time, so the click reads whatever entry sits at that index
        // when the chip is tapped.
        view.setOnClickListener { IChatControler.get().input(datas[position].text) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Each item is a bare TextView, which is why onBindViewHolder can cast itemView to
        // TextView.
        val view = TextView(parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 32.dp).also {
            it.marginStart = 6.dp
        }
        view.background = getDrawable(R.drawable.bg_introduce_item)
        view.setTextColor("#CC000000".getColor())
        view.textSize = 13f
        return ViewHolder(view)
    }

    inner class ViewHolder(textView: TextView) : RecyclerView.ViewHolder(textView)
}
