// Stand-in for Mojang's authlib GameProfile, which no registry here serves: a player's id and name.
package com.mojang.authlib

import java.util.UUID

class GameProfile(val id: UUID, val name: String)
