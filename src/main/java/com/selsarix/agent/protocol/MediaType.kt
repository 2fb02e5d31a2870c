/*
 * Kinds of media attachment, where Media defaults to IMAGE.
 */
package com.selsarix.agent.protocol

enum class MediaType {
    IMAGE, DOCUMENT, AUDIO, VIDEO, APK
}
