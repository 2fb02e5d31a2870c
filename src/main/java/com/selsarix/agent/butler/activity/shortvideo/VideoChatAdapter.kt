package com.selsarix.agent.butler.activity.shortvideo

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView

/**
 * Chat bubbles: the user's own on the right, the agent's on the left.
 */
class VideoChatAdapter : RecyclerView.Adapter<VideoChatAdapter.ViewHolder>() {

    val datas = mutableListOf<VideoChatMessage>()

    class ViewHolder(val layout: FrameLayout, val textView: CCTextView) : RecyclerView.ViewHolder(layout)

    override fun getItemCount(): Int = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = FrameLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        val textView = CCTextView(parent.context).apply {
            textSize = 14f
            setTextColor(Color.WHITE)
            setPadding(12.dp2, 8.dp2, 12.dp2, 8.dp2)
            maxWidth = 240.dp2
        }
        layout.addView(textView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        return ViewHolder(layout, textView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = datas[position]
        holder.textView.text = message.text ?: ""
        holder.textView.background = CCDefultBackground(holder.textView.context).apply {
            setBgColor(Color.parseColor(if (message.isMine) "#CC3D7BFF" else "#99000000"))
            setRadius(12.dp2.toFloat())
        }
        (holder.textView.layoutParams as FrameLayout.LayoutParams).gravity =
            if (message.isMine) Gravity.END else Gravity.START
    }
}
