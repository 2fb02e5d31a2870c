/*
 * One listener type that receives ASR, message, error and connection events.
 */
package com.obbetia.angel.voice.gpt.router;

public interface IGptRouter extends IGptAsrRouter, IGptMessageRouter, IGptErrorRouter, IGptConnectRouter {}
