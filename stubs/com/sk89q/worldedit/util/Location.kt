// Stand-in for WorldEdit's Location: a point in an extent, with yaw and pitch.
package com.sk89q.worldedit.util

import com.sk89q.worldedit.extent.Extent
import com.sk89q.worldedit.math.Vector3

class Location(val extent: Extent, val x: Double, val y: Double, val z: Double, val yaw: Float = 0f, val pitch: Float = 0f) {
    constructor(extent: Extent, position: Vector3, yaw: Float, pitch: Float) :
        this(extent, position.x, position.y, position.z, yaw, pitch)

    fun setDirection(yaw: Float, pitch: Float) = Location(extent, x, y, z, yaw, pitch)
}
