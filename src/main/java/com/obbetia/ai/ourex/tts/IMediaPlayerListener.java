package com.obbetia.ai.ourex.tts;

/** A listener an audio player keeps and tells of its playback. */
public interface IMediaPlayerListener {
}
