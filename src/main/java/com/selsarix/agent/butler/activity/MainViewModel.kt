/*
 * Empty ViewModel with no state or methods of its own.
 */
package com.selsarix.agent.butler.activity

import androidx.lifecycle.ViewModel

class MainViewModel() : ViewModel() {

}
