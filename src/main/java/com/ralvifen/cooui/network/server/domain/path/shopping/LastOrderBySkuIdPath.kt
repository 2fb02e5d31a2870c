package com.ralvifen.cooui.network.server.domain.path.shopping

/**
 * Parse target of a shopping server reply; callers read none of its fields.
 */
class LastOrderBySkuIdPath
