/*
 * Empty serializable class with no fields or behaviour of its own.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

class MedicineBean: Serializable {
}
