// Stand-in for WorldEdit's SessionManager: the players' sessions by name.
package com.sk89q.worldedit.session

import com.sk89q.worldedit.LocalSession

class SessionManager {
    private val sessions = mutableMapOf<String, LocalSession>()

    fun findByName(name: String) = sessions[name]

    fun getOrCreate(name: String) = sessions.getOrPut(name) { LocalSession() }
}
