// Stand-in for the Minecraft server's API, not the real server.
package org.bukkit;

public class World {
	/** Heard by every player near the location. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[sound in the world at " + location + "] " + sound + " volume " + volume + " pitch " + pitch);
	}
}
