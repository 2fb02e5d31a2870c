/*
 * Sets only the bottom gap under each chat row, from its view type and the next row's type. The
 * user message types and TYPE_TIME form one group, and every other type forms the other. Two
 * neighbours in the same group are spaced by vSpace, and a change of group gets getDp2(24).
 */
package com.selsarix.agent.butler.chat

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.engine.ext.getDp2

class ChatItemDecoration(
    private val firstVSpace: Int,
    private val vSpace: Int
) : RecyclerView.ItemDecoration() {

    private fun isBothUserInputType(curType: Int, nextType: Int?): Boolean {
        val userTypes = arrayListOf(ChatData.TYPE_USER, ChatData.TYPE_USER_AUDIO, ChatData.TYPE_USER_IMAGES, ChatData.TYPE_USER_FILE, ChatData.TYPE_USER_VIDEO, ChatData.TYPE_USER_APK, ChatData.TYPE_TIME)
        return userTypes.contains(curType) && userTypes.contains(nextType)
    }

    private fun isBothAIOutputType(curType: Int, nextType: Int?): Boolean {
        val userTypes = arrayListOf(ChatData.TYPE_USER, ChatData.TYPE_USER_AUDIO, ChatData.TYPE_USER_IMAGES, ChatData.TYPE_USER_FILE, ChatData.TYPE_USER_VIDEO, ChatData.TYPE_USER_APK, ChatData.TYPE_TIME)

        return !userTypes.contains(curType) && !userTypes.contains(nextType)
    }
    private fun isBothNoSame(curType: Int, nextType: Int?): Boolean {
        val userTypes = arrayListOf(ChatData.TYPE_USER, ChatData.TYPE_USER_AUDIO, ChatData.TYPE_USER_IMAGES, ChatData.TYPE_USER_FILE, ChatData.TYPE_USER_VIDEO, ChatData.TYPE_USER_APK, ChatData.TYPE_TIME)

        // Called only after both same-group checks fail, e.g. TYPE_USER followed by a non-user
        // type, or a user-group row that is last.
        return userTypes.contains(curType) && !userTypes.contains(nextType) ||
                !userTypes.contains(curType) || !userTypes.contains(nextType)
    }
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Views with no adapter position, such as ones being removed, keep outRect as it was
            // passed in.
            val position = parent.getChildAdapterPosition(view).takeIf { it != RecyclerView.NO_POSITION } ?: return
            val curType = parent.adapter?.getItemViewType(position) ?: return
            // Null for the last row; contains(null) is false, so a final user-group row gets
            // getDp2(24) and a final row of another type gets vSpace.
            val nextType = (position + 1).takeIf { it < parent.adapter!!.itemCount }?.let { parent.adapter?.getItemViewType(it) }
            val isBothUserInputType = isBothUserInputType(curType,nextType)
            // TYPE_TIME counts as user-group, so a TYPE_USER row followed by TYPE_TIME gets
            // vSpace.
            if (isBothUserInputType) {
                outRect.bottom = vSpace
                return
            }

            val isBothAIOutputType = isBothAIOutputType(curType,nextType)
            if (isBothAIOutputType) {
                outRect.bottom = vSpace
                return
            }
            val isBothNoSame = isBothNoSame(curType,nextType)
            if (isBothNoSame) {
                outRect.bottom = getDp2(24)
                return
            }
            outRect.bottom = 0
        }

}
