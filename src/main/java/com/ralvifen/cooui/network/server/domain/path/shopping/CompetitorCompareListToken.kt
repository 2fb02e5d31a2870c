/*
 * Subclass of TypeToken2 that fixes CompetitorCompareListVO as its argument;
 * CompetitorCompareListRequest reads it through type.
 */
package com.ralvifen.cooui.network.server.domain.path.shopping

import com.ralvifen.cooui.network.reflect.TypeToken2

class CompetitorCompareListToken : TypeToken2<CompetitorCompareListVO>()
