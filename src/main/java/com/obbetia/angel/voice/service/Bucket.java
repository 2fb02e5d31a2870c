package com.obbetia.angel.voice.service;

/** A batch of directives the voice service hands a client along with onDirective. */
public class Bucket {
}
