/*
 * Subclass of TypeToken2 that fixes CompetitorListVO as its argument; CompetitorListRequest reads
 * it through type.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.network.reflect.TypeToken2

class CompetitorListToken : TypeToken2<CompetitorListVO>()
