/*
 * Marker type for anything that can be queued for posting.
 */
package com.obbetia.ai.ourex.util

interface PostContent
