/*
 * Subclass of TypeToken2 that fixes CommentPercentVO as its argument; CommentPercentRequest reads
 * it through type.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.network.reflect.TypeToken2

class CommentPercentToken : TypeToken2<CommentPercentVO>()
