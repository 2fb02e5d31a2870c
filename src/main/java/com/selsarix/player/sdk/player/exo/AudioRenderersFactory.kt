/*
 * Supplies ExoPlayer with a renderer set that holds one MediaCodec audio renderer and nothing
 * else, so a player built with it decodes no video, text or metadata tracks.
 */
package com.selsarix.player.sdk.player.exo

import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.video.VideoRendererEventListener

// Builds only an audio renderer, for audio-only playback.
class AudioRenderersFactory(private val context: Context) : RenderersFactory {
    override fun createRenderers(
        handler: Handler,
        videoRendererEventListener: VideoRendererEventListener,
        audioRendererEventListener: AudioRendererEventListener,
        textRendererOutput: TextOutput,
        metadataRendererOutput: MetadataOutput
    ): Array<Renderer> {
        // Only the handler and the audio listener are passed on; the video, text and metadata
        // outputs the player supplies are ignored.
        return arrayOf(MediaCodecAudioRenderer(context, MediaCodecSelector.DEFAULT,handler,audioRendererEventListener))
    }
}
