package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

// Offset placing content one full width to the right
private object VehicleVideoOffsetEnd:(IntSize)->IntOffset{
    /**
     * This returns the same rightward offset as VehicleVideoOffsetStart: a width of 300 gives
     * IntOffset(300, 0).
     */
    override fun invoke(size: IntSize): IntOffset {
        return IntOffset(size.width,0)
    }
}
