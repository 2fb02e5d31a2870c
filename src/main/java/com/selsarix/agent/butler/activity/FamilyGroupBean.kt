/*
 * Parsed album aggregate of month and location buckets, both empty by default.
 */
package com.selsarix.agent.butler.activity

import java.io.Serializable

data class FamilyGroupBean(
    var months: List<BucketVo> = emptyList(),
    var locations: List<BucketVo> = emptyList(),
) : Serializable
