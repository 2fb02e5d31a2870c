package com.selsarix.agent.butler.view

import java.io.Serializable

/**
 * One tip chip of the introduce card: the text shown, which is also sent as the question.
 */
data class IntroduceTipBean(val text: String = "") : Serializable
