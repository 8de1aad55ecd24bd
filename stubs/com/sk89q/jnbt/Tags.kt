// Stand-in for WorldEdit's jnbt tags: value holders that compare by value and print as SNBT.
package com.sk89q.jnbt

abstract class Tag

data class StringTag(val value: String) : Tag() {
    override fun toString() = "\"$value\""
}

data class FloatTag(val value: Float) : Tag() {
    override fun toString() = "${value}f"
}

data class ListTag(val value: List<Tag>) : Tag() {
    override fun toString() = value.joinToString(",", "[", "]")
}

data class CompoundTag(val value: Map<String, Tag>) : Tag() {
    override fun toString() = value.entries.joinToString(",", "{", "}") { "${it.key}:${it.value}" }
}

class ListTagBuilder(private val tags: List<Tag>) {
    fun build() = ListTag(tags)

    companion object {
        fun createWith(vararg tags: Tag) = ListTagBuilder(tags.toList())
    }
}
