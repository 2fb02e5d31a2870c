/*
 * Routes chat item menu actions to the presenter. Copy and read act on the item's text. Share,
 * complaint and delete open dialogs only when the presenter's context is a FragmentActivity. The
 * share dialog handle is kept on the presenter, so a second share request is ignored while one is
 * showing. Delete runs in a coroutine launched on the presenter and waits for the dialog's choice.
 */
package com.selsarix.agent.butler.chat

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.ralvifen.cooui.component.ext.launch
import com.selsarix.agent.butler.chat.itemdata.ChatData
import com.selsarix.agent.butler.chat.itemdata.MoviePlayListData
import com.selsarix.agent.butler.chat.itemdata.MovieRecData
import com.selsarix.agent.butler.dialog.ComplaintDialog
import com.selsarix.agent.butler.dialog.DeleteChatDialog
import com.selsarix.agent.butler.dialog.ShareDialog
import com.selsarix.agent.protocol.IChatControler

class ChatPresenterItemMenuListener(private val presenter: ChatPresenter) : ChatItemMenuListener {
    override fun onCopy(position: Int, text: String) {
        presenter.copyTextToClipboard(text)
    }

    override fun onRead(position: Int, text: String) {
        IChatControler.get().tts.process(text)
    }

    override fun onShare(position: Int, data: ChatData<*>, index: Int) {
        presenter.context.let {
            if (it is FragmentActivity) {
                // Movie recommendation and playlist items ask the share dialog to include the
                // current device.
                val includeCurrentDevice = data is MovieRecData || data is MoviePlayListData
                if (presenter.shareDialog?.isShow() == true) {
                    return
                }
                presenter.shareDialog = ShareDialog.show(it, includeCurrentDevice, false, MultiSelectAction(presenter, position, data, index))
            }
        }
    }

    override fun onComplaint(data: ChatData<*>, index: Int) {
        presenter.context.let {
            if (it is FragmentActivity) {
                ComplaintDialog.show(it, data)
            }
        }
    }

    override fun onCollect(position: Int, data: ChatData<*>, index: Int) {
    }

    override fun onDelete(position: Int) {
        presenter.launch {
            val context = presenter.context
            if (context is FragmentActivity) {
                val result = DeleteChatDialog.show(context, title = null, listOf("确认删除"), isSelect = false)
                // Only the single confirm option deletes. Any other result, including null, turns
                // off multi-select mode for this position instead.
                if (TextUtils.equals(result, "确认删除")) {
                    presenter.onDeleteCLick()
                } else {
                    presenter.layout.setMultiSelectMode(position, false)
                }
            }
        }
    }
}
