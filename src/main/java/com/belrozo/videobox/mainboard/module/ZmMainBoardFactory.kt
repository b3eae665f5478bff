package com.belrozo.videobox.mainboard.module

import com.belrozo.videobox.mainboard.IMainBoard
import us.zoom.core.model.ZmMainboardType
import us.zoom.proguard.IMainBoardModule

/** The main-board module of one process type, over its main board. */
class ZmMainBoardModule(val type: ZmMainboardType, val mainBoard: IMainBoard) : IMainBoardModule

object ZmMainBoardFactory {
    @JvmStatic
    fun createMainBoard(type: ZmMainboardType, mainBoard: IMainBoard): IMainBoardModule = ZmMainBoardModule(type, mainBoard)
}
