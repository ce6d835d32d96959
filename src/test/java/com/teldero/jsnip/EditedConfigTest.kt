/*
 * Writes a hand-edited beheading config before the mod starts, then checks that the mod leaves the
 * file as written and that each mapping decides the drop. Entries the mod cannot use fall back to
 * the built-in head.
 */
package com.teldero.jsnip

import net.minecraft.Host
import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

// Its own JVM: the mod reads this file when it starts.
class EditedConfigTest {
    companion object {
        const val EDITED = """{"beheading_drops": {"othermod:blob": "minecraft:dragon_head", "minecraft:player": "minecraft:bone",
            "minecraft:zombie": "minecraft:no_such_item", "minecraft:creeper": "Not An Id", "minecraft:stray": {},
            "minecraft:skeleton": "minecraft:bone"}}"""

        @BeforeAll @JvmStatic
        fun start() {
            File("config").mkdirs()
            // The file must exist before Host.start, because the mod reads it when it starts.
            File(CONFIG).writeText(EDITED)
            Host.start()
        }
    }

    @Test
    fun `an edited config is kept, and its entries give the head`() {
        assertEquals(EDITED, File(CONFIG).readText())
        assertEquals("dropped minecraft:dragon_head", behead("othermod:blob"))
        assertTrue(behead("minecraft:player Notch").startsWith("dropped minecraft:bone {SkullOwner:{Id:"))
    }

    @Test
    fun `an unknown item, a malformed id or an entry after a non-string value falls through`() {
        // "Not An Id" fails the Identifier pattern because of its spaces and capitals, and
        // minecraft:no_such_item resolves to air in the defaulted item registry, so both give the
        // vanilla head.
        assertEquals("dropped minecraft:zombie_head", behead("minecraft:zombie"))
        assertEquals("dropped minecraft:creeper_head", behead("minecraft:creeper"))
        assertEquals("dropped minecraft:skeleton_skull", behead("minecraft:skeleton"))
        assertEquals("dropped minecraft:wither_skeleton_skull", behead("minecraft:wither_skeleton"))
    }
}
