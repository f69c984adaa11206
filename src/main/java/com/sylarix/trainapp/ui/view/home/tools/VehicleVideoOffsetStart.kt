package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

// Offset placing content one full width to the right
private object VehicleVideoOffsetStart:(IntSize)->IntOffset{
    /**
     * Offset of one full width to the right, with no vertical shift. A width of 300 gives
     * IntOffset(300, 0).
     */
    override fun invoke(size: IntSize): IntOffset {
        return IntOffset(size.width,0)
    }
}
