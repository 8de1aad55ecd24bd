// Stand-in for WorldEdit's ParserContext and InputParseException.
package com.sk89q.worldedit.extension.input

import com.sk89q.worldedit.LocalSession
import com.sk89q.worldedit.extension.platform.Actor
import com.sk89q.worldedit.extent.Extent
import com.sk89q.worldedit.world.World

/**
 * Only these four settings are here, and the stub factory reads none of them.
 */
class ParserContext {
    var actor: Actor? = null
    var world: World? = null
    var session: LocalSession? = null
    var extent: Extent? = null
}

class InputParseException(message: String) : Exception(message)
