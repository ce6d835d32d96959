package com.teldero.jsnip

import net.minecraft.Host

const val CONFIG = "config/just-snip-beheading.json"

/** A new stack of the item in the player's hand, every cooldown over. */
fun hold(item: String, beheading: Boolean = false) {
    Host.run("tick 400")
    Host.run("give $item")
    if (beheading) Host.run("enchant just-snip:beheading")
}

/** Uses Beheading shears on new mobs until one drops its head; answers that line. */
fun behead(mob: String): String {
    hold("minecraft:shears", true)
    while (true) {
        Host.run("tick 400")
        Host.run("use $mob").lines().firstOrNull { it.startsWith("dropped") }?.let { return it }
    }
}
