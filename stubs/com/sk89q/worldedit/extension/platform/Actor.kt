// Stand-in for WorldEdit's Actor: who runs an edit, here always in a world.
package com.sk89q.worldedit.extension.platform

import com.sk89q.worldedit.world.World

interface Actor {
    val world: World
}
