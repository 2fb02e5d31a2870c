/*
 * Declares an empty interface with no methods.
 */
package com.obbetia.angel.fullvoicesdk.expand.api;

public interface IRecognition {

}
