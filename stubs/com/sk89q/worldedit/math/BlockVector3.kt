// Stand-in for WorldEdit's BlockVector3 and Vector3.
package com.sk89q.worldedit.math

data class BlockVector3(val x: Int, val y: Int, val z: Int) {
    fun toVector3() = Vector3(x.toDouble(), y.toDouble(), z.toDouble())
}

data class Vector3(val x: Double, val y: Double, val z: Double)
