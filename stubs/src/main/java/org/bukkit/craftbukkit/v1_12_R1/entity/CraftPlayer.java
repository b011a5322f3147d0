// Stand-in for the Minecraft server's API, not the real server.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.EntityPlayer;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/** A player typed into the stand-in server; what it receives is printed on standard output. */
public class CraftPlayer implements Player {
	private final String name;
	private final Location location;
	private final EntityPlayer handle;
	private boolean op;

	public CraftPlayer(String name, Location location) {
		this.name = name;
		this.location = location;
		this.handle = new EntityPlayer(name);
	}

	public String getName() {
		return name;
	}

	public Player getPlayer() {
		return this;
	}

	public Location getLocation() {
		return location;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** Operators have every permission, other players none. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[to " + name + "] " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[sound to " + name + " alone] " + sound + " volume " + volume + " pitch " + pitch);
	}
}
