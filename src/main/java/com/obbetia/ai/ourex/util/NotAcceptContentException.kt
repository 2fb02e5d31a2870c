/*
 * Exception signalling that a reply's status or content type was refused.
 */
package com.obbetia.ai.ourex.util

class NotAcceptContentException : Exception()
