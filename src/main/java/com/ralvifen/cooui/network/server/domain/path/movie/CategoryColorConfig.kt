package com.ralvifen.cooui.network.server.domain.path.movie

/**
 * Parse target of a movie server reply; callers read none of its fields.
 */
class CategoryColorConfig
