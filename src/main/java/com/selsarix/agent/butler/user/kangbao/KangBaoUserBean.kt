/*
 * One account entry from the account query; each field starts as null.
 */
package com.selsarix.agent.butler.user.kangbao

import java.io.Serializable

class KangBaoUserBean : Serializable {
    var aiAccountId: String? = null
    var aiAppType: String? = null
    var externalInfo: String? = null
}
