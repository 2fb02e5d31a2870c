/*
 * Carries one right record's string fields, with equality from the data class and a hand-written
 * hash over the same fields.
 */
package com.renrofen.hqd.charge

data class RightData(
    val rightId: String,
    val account: String,
    val uid: String,
    val tvMark: String,
    val auserId: String,
    val aid: String,
    val rightType: String,
    val identity: String,
    val itemId: String,
    val itemName: String,
    val contentId: String,
    val contentName: String,
    val productCode: String,
    val productName: String,
    val startTime: String,
    val endTime: String
) {
    /**
     * Folds all sixteen fields in declaration order as result = 31 * result + field hash, wrapping
     * on Int overflow. It covers the same fields as the generated equals, so equal objects hash
     * equally. Example: rightId "a" (97) and account "b" (98) give 31 * 97 + 98 = 3105 after the
     * second step.
     */
    override fun hashCode(): Int {
        var result = rightId.hashCode()
        result = 31 * result + account.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + tvMark.hashCode()
        result = 31 * result + auserId.hashCode()
        result = 31 * result + aid.hashCode()
        result = 31 * result + rightType.hashCode()
        result = 31 * result + identity.hashCode()
        result = 31 * result + itemId.hashCode()
        result = 31 * result + itemName.hashCode()
        result = 31 * result + contentId.hashCode()
        result = 31 * result + contentName.hashCode()
        result = 31 * result + productCode.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }
}
