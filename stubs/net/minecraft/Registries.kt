// Stand-in for Minecraft's identifiers and registries (intermediary names, see shared/minecraft-names.md).
package net.minecraft

data class class_2960(val namespace: String, private val path: String) { // Identifier
    fun method_12832() = path

    override fun toString() = "$namespace:$path"

    companion object {
        private val valid = Regex("(?:([a-z0-9_.-]+):)?([a-z0-9_./-]+)")

        /** No namespace means minecraft; a malformed id gives null. */
        fun method_12829(id: String) =
            valid.matchEntire(id)?.let { class_2960(it.groupValues[1].ifEmpty { "minecraft" }, it.groupValues[2]) }
    }
}

/** Registry: ids to entries and back. */
open class class_2378<T> {
    private val entries = mutableMapOf<class_2960, T>()
    private val ids = mutableMapOf<T, class_2960>()

    fun method_10221(entry: T) = ids[entry]

    open fun method_10223(id: class_2960): T? = entries[id]

    companion object {
        fun <T> method_10230(registry: class_2378<T>, id: class_2960, entry: T) =
            entry.also { registry.entries[id] = it; registry.ids[it] = id }
    }
}

/** DefaultedRegistry: an unknown id answers the default entry. */
class class_7922<T>(private val defaultId: class_2960) : class_2378<T>() {
    override fun method_10223(id: class_2960): T = super.method_10223(id) ?: super.method_10223(defaultId)!!
}

object class_7923 { // Registries
    val field_41176 = class_2378<class_1887>()
    val field_41177 = class_2378<class_1299>()
    val field_41178 = class_7922<class_1792>(class_2960("minecraft", "air"))
}
