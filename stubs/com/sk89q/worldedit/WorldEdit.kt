// Stand-in for WorldEdit's core: the WorldEdit instance, a player's LocalSession, EditSession and
// IncompleteRegionException.
package com.sk89q.worldedit

import com.sk89q.worldedit.extension.factory.PatternFactory
import com.sk89q.worldedit.extension.platform.Actor
import com.sk89q.worldedit.extent.Extent
import com.sk89q.worldedit.math.BlockVector3
import com.sk89q.worldedit.regions.Region
import com.sk89q.worldedit.session.SessionManager
import com.sk89q.worldedit.world.World

class WorldEdit private constructor() {
    val sessionManager = SessionManager()
    val patternFactory = PatternFactory()

    companion object {
        private val instance = WorldEdit()

        fun getInstance() = instance
    }
}

class IncompleteRegionException : Exception("Make a region selection first.")

/** A player's session: the two corners picked, the world they lie in, and the history of edits. */
class LocalSession {
    var world: World? = null
    var pos1: BlockVector3? = null
    var pos2: BlockVector3? = null
    val history = mutableListOf<EditSession>()

    fun getSelection(world: World): Region {
        val pos1 = pos1
        val pos2 = pos2
        if (pos1 == null || pos2 == null || world !== this.world) throw IncompleteRegionException()
        return Region(world, pos1, pos2)
    }

    fun createEditSession(actor: Actor) = EditSession(actor.world)

    fun remember(editSession: EditSession) {
        history += editSession
    }
}

/** Edits one world; every change goes straight to the world. */
class EditSession(world: World) : Extent by world {
    /** Nothing is queued, so there is nothing to flush. */
    fun close() {}
}
