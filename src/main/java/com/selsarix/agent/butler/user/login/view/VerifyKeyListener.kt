/*
 * In a multi-box verification code input, backspace on an empty box clears the previous box and
 * moves focus there.
 */
package com.selsarix.agent.butler.user.login.view

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

class VerifyKeyListener(
    private val verifyView: VerifyEditText,
    private val currentEditText: EditText) : View.OnKeyListener {
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
            val previous = verifyView.textViewList.indexOf(currentEditText) - 1
            // The first box gives previous = -1, so backspace there falls through. Returning false
            // in any unhandled case lets the normal delete run.
            if (currentEditText.text.isEmpty() && previous >= 0) {
                verifyView.textViewList[previous].text.clear()
                verifyView.textViewList[previous].requestFocus()
                return true
            }
        }
        return false
    }
}
