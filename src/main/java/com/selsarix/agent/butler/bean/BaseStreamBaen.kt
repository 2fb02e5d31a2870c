/*
 * Empty open Serializable base type that subclasses extend with their own fields.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

open class BaseStreamBaen : Serializable
