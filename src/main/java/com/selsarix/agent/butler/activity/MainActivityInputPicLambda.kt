/*
 * Marks the chat input's picture at index as finished uploading.
 */
package com.selsarix.agent.butler.activity

class MainActivityInputPicLambda(private val activity: MainActivity, private val index: Int) {

    suspend operator fun invoke() {
        activity.binding.chatInput.uploadPicEnd(index)
    }
}
