package com.selsarix.agent.butler.user.login.view

import android.view.View
import android.widget.EditText

/**
 * Focus listener of one code box: the box that gains focus becomes the current one and gets the
 * focused frame; a box that loses focus goes back to the plain frame.
 */
class ClickListener(
    private val verifyView: VerifyEditText,
    private val index: Int,
    private val editText: EditText
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            verifyView.focusIndex = index
        }
        editText.background = if (hasFocus) verifyView.focusBackground else verifyView.normalBackground
    }
}
