// Stand-in for the Minecraft server's API, not the real server.
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP, BLOCK_ANVIL_PLACE
}
