/*
 * Names the route arguments that carry a game map's code and scene.
 */
package com.sylarix.trainapp.ui.view.home.tools

object LearnMapsParam {
    /**
     * 游戏地图代码
     */
    const val gameMapCode = "gameMapCode"

    /**
     * 地图场景
     */
    const val gameMapScene = "gameMapScene"
}
