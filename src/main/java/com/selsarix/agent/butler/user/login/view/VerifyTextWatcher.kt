/*
 * Reacts to text changes in a VerifyEditText's boxes and uses the owner's focusIndex to choose the
 * box that is written or focused next.
 */
package com.selsarix.agent.butler.user.login.view

import android.text.Editable
import android.text.TextWatcher
import app.player.log.Logger2

class VerifyTextWatcher(
    private val owner: VerifyEditText) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        Logger2.i("VerifyEditText", "onTextChanged  $s,  ${owner.focusIndex}")
        // For pasted text longer than one character, each character is written into the box at the
        // current focusIndex, and writes are skipped once focusIndex is past the last box.
        if (s.length > 1) {
            s.indices.forEach { i ->
                val singleChar = s[i]
                if (owner.focusIndex < owner.textViewList.size) {
                    owner.textViewList[owner.focusIndex].setText(singleChar.toString())
                }
            }
        } else {
            val single = s.toString()
            // An empty string, as after a deletion, changes nothing.
            if (single.isNotEmpty()) {
                // One typed character moves focus to the next box. Past the last box, content of
                // exactly 6 characters hides the keyboard and goes to the listener.
                owner.focusIndex++
                Logger2.i(
                    "VerifyEditText",
                    "updateContent ${owner.textViewList.size}, $s,  $start,   $before, ${owner.focusIndex}"
                )
                if (owner.focusIndex < owner.textViewList.size) {
                    owner.textViewList[owner.focusIndex].requestFocus()
                } else if (owner.getContent().length == 6 && owner.inputCompleteListener != null) {
                    owner.hideKeyboard()
                    owner.inputCompleteListener!!.complete(owner.getContent())
                }
            }
        }
    }
}
