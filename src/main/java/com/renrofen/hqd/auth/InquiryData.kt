/*
 * Carries the five string fields that describe one inquiry.
 */
package com.renrofen.hqd.auth

data class InquiryData(
    val itemId: String,
    val contentId: String,
    val productCode: String,
    val inquiryType: String,
    val identity: String,
) {
}
