/*
 * Subclass of TypeToken2 that fixes CommentListVO as its argument; CommentListRequest reads it
 * through type.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.network.reflect.TypeToken2

class CommentListToken : TypeToken2<CommentListVO>()
