/*
 * Formats a phone number field as groups of 3, 4 and 4 digits while the user types, and passes the
 * space-free text to a callback. beforeTextChanged records whether the edit is a pure deletion and
 * whether it removes a space. afterTextChanged then rewrites the text and puts the cursor back
 * beside the same digit.
 */
package com.selsarix.agent.butler.user.login.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class PhoneNumberTextWatcher(
    private val editText: EditText,
    afterTextChanged: (String) -> Unit
) : TextWatcher {
    private val afterTextChangedCallback = afterTextChanged
    private var processing = false
    private var deleting = false
    private var deletingSpace = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // A pure deletion removes count characters and inserts none; deletingSpace checks only the
        // first removed character.
        if (count > 0 && after == 0) {
            deleting = true
            deletingSpace = s?.getOrNull(start) == ' '
        } else {
            deleting = false
            deletingSpace = false
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // it.replace below fires this watcher again, and the flag makes that nested call return at
        // once.
        if (processing) return
        processing = true

        editable?.let {
            val rawText = it.toString().replace(" ", "")
            // The callback gets every digit before the 11-digit cap, so 12 typed digits are
            // reported in full.
            afterTextChangedCallback(rawText)

            // Example: "13812345678" becomes "138 1234 5678". A space goes before indexes 3 and 7,
            // and digits past the 11th are dropped.
            val formatted = StringBuilder()
            rawText.forEachIndexed { index, c ->
                if (index == 3 || index == 7) {
                    formatted.append(" ")
                }
                if (index < 11) {
                    formatted.append(c)
                }
            }

            // 删除空格时，光标越过空格退格
            if (deletingSpace && deleting) {
                // If a space was deleted and a space still sits just left of the cursor, the
                // cursor steps back one place before reformatting.
                val cursor = editText.selectionStart
                if (cursor > 0 && it.getOrNull(cursor - 1) == ' ') {
                    editText.setSelection(cursor - 1)
                }
            }

            // The text is rewritten only when formatting changed it, so already formatted input
            // leaves the cursor alone.
            if (it.toString() != formatted.toString()) {
                it.replace(0, it.length, formatted.toString())

                // 恢复光标位置
                var cursorPos = editText.selectionStart
                val realText = it.toString()

                // At position 0 there are no digits to count, so the cursor stays at the start.
                if (cursorPos > 0) {
                    // Counts the digits left of the cursor, then walks the formatted text until
                    // that many digits are passed. With 4 digits in "138 1234", the walk stops at
                    // position 5, just after the fourth digit.
                    var rawCount = editText.text?.subSequence(0, cursorPos)?.toString()?.replace(" ", "")?.length ?: 0

                    var posInFormatted = 0
                    var countDigits = 0
                    while (posInFormatted < realText.length) {
                        if (realText[posInFormatted] != ' ') {
                            countDigits++
                        }
                        posInFormatted++
                        if (countDigits >= rawCount) {
                            break
                        }
                    }

                    if (posInFormatted > realText.length) {
                        posInFormatted = realText.length
                    }

                    cursorPos = posInFormatted
                }

                editText.setSelection(cursorPos)
            }
        }

        processing = false
    }
}
