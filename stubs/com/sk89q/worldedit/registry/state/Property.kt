// Stand-in for WorldEdit's Property: a block property, known by its name.
package com.sk89q.worldedit.registry.state

data class Property(val name: String)
