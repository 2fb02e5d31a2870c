/*
 * Single shared NewsItem instance that carries no data of its own.
 */
package com.selsarix.agent.butler.activity.news

object EmptyItem : NewsItem()
