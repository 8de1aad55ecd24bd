// Stand-in for the Fabric loader's ModInitializer: the main entry point of a mod.
package net.fabricmc.api

interface ModInitializer {
    fun onInitialize()
}
