/*
 * Deletes the config and starts Host once, so the mod writes its default file, then drives Host's
 * one shared player and world and checks each printed outcome. Every test begins with hold, which
 * ticks 400 times first, so cooldowns left by another test have run out.
 */
package com.teldero.jsnip

import com.google.gson.JsonParser
import java.io.File
import java.util.UUID
import net.minecraft.*
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

class JustSnipTest {
    companion object {
        @BeforeAll @JvmStatic
        fun start() {
            // With no file present, the mod writes its defaults; EditedConfigTest covers a file
            // that already exists.
            File(CONFIG).delete()
            Host.start()
        }
    }

    @Test
    fun `start writes the default config and registers Beheading, for shears alone at level 1`() {
        val drops = JsonParser.parseString(File(CONFIG).readText()).asJsonObject.getAsJsonObject("beheading_drops")
        assertEquals(
            "{\"minecraft:skeleton\":\"minecraft:skeleton_skull\",\"minecraft:stray\":\"minecraft:skeleton_skull\"," +
                "\"minecraft:wither_skeleton\":\"minecraft:wither_skeleton_skull\",\"minecraft:zombie\":\"minecraft:zombie_head\"," +
                "\"minecraft:creeper\":\"minecraft:creeper_head\",\"minecraft:ender_dragon\":\"minecraft:dragon_head\"}",
            drops.toString(),
        )
        hold("minecraft:iron_pickaxe")
        assertEquals("minecraft:iron_pickaxe can't take just-snip:beheading", Host.run("enchant just-snip:beheading"))
        hold("minecraft:shears")
        // Level 2 is refused because the printed range is min..max level, here 1..1.
        assertEquals("level 2 is outside 1..1", Host.run("enchant just-snip:beheading 2"))
        assertEquals("enchanted with just-snip:beheading 1", Host.run("enchant just-snip:beheading"))
    }

    @Test
    fun `a pickaxe knocks bones out of skeletons, then cools down for 10 ticks`() {
        // Two bones and 8 damage: health drops from 20 to 12.
        val bones = "SUCCESS\ndropped minecraft:bone\ndropped minecraft:bone\nhealth 12.0\ncooling down: true"
        hold("minecraft:iron_pickaxe")
        assertEquals("PASS\nhealth 20.0\ncooling down: false", Host.run("use minecraft:zombie"))
        assertEquals(bones, Host.run("use minecraft:skeleton"))
        // Nine of the ten cooldown ticks pass and leave 1, so the stray is still refused; the next
        // tick brings it to 0.
        Host.run("tick 9")
        assertEquals("PASS\nhealth 20.0\ncooling down: true", Host.run("use minecraft:stray"))
        Host.run("tick")
        assertEquals(bones, Host.run("use minecraft:wither_skeleton"))
    }

    @Test
    fun `Beheading shears drop the head and kill, or fail with a sound and a 400-tick cooldown`() {
        hold("minecraft:shears")
        assertEquals("PASS\nhealth 20.0\ncooling down: false", Host.run("use minecraft:zombie"))
        hold("minecraft:shears", true)
        val beheaded = "SUCCESS\ndropped minecraft:zombie_head\nhealth 0.0\ncooling down: false"
        val failed = "SUCCESS\nhealth 20.0\nsound minecraft:entity.item.break\ncooling down: true"
        // Each use either beheads or fails at random; over 60 uses both outcomes must appear and
        // nothing else.
        val outcomes = (1..60).map {
            Host.run("use minecraft:zombie").also {
                if (it == failed) {
                    // 399 ticks leave 1 of the 400, so the next use passes; the last tick clears
                    // the cooldown before the following try.
                    Host.run("tick 399")
                    assertEquals("PASS\nhealth 20.0\ncooling down: true", Host.run("use minecraft:zombie"))
                    Host.run("tick")
                }
            }
        }
        assertEquals(setOf(beheaded, failed), outcomes.toSet())
        // One that takes no damage, as a creative player, keeps its head
        val immune = object : class_1309(Host.spawn("minecraft:zombie").method_5864(), class_1937(false)) {
            override fun method_5643(source: class_1282, amount: Float) = false
        }
        repeat(30) { Host.run("tick 400"); Host.use(immune) }
        assertEquals(listOf<Any>(), immune.world.drops)
    }

    @Test
    fun `heads come from the player, then modded names, else obsidian`() {
        // Host.spawn builds the player's UUID the same way from the name, so the expected id
        // matches.
        val id = UUID.nameUUIDFromBytes("Notch".toByteArray())
        assertEquals("dropped minecraft:player_head {SkullOwner:{Id:$id,Name:\"Notch\"}}", behead("minecraft:player Notch"))
        // Unlisted ids are matched by the mob names in their path; one with none of them gives
        // obsidian.
        assertEquals("dropped minecraft:zombie_head", behead("othermod:frost_zombie"))
        assertEquals("dropped minecraft:wither_skeleton_skull", behead("othermod:wither_skeleton_knight"))
        assertEquals("dropped minecraft:skeleton_skull", behead("othermod:skeleton_archer"))
        assertEquals("dropped minecraft:dragon_head", behead("othermod:ender_dragon_hatchling"))
        assertEquals("dropped minecraft:obsidian", behead("othermod:blob"))
    }

    @Test
    fun `the client side answers SUCCESS and changes nothing`() {
        // A world made with true, the client side this test is about.
        val client = class_1937(true)
        hold("minecraft:iron_pickaxe")
        val skeleton = Host.spawn("minecraft:skeleton", world = client)
        assertEquals(class_1269.field_5812, Host.use(skeleton))
        hold("minecraft:shears", true)
        assertEquals(class_1269.field_5812, Host.use(Host.spawn("minecraft:zombie", world = client)))
        // Only SUCCESS comes back: no drop, no sound, and the skeleton keeps all 20 health.
        assertTrue(client.drops.isEmpty() && client.sounds.isEmpty())
        assertEquals(20f, skeleton.method_6032())
    }
}
