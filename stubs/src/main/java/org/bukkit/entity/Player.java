// Stand-in for the Minecraft server's API, not the real server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getName();

	Player getPlayer();

	Location getLocation();

	void playSound(Location location, Sound sound, float volume, float pitch);
}
