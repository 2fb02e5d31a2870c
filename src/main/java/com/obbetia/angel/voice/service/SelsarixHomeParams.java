package com.obbetia.angel.voice.service;

/** The home screen parameters this app hands the voice service, as its binder object. */
public class SelsarixHomeParams extends ISelsarixHomeParams.Stub {
}
