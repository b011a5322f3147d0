// Stand-in for the Minecraft server's API, not the real server.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutChat {
	final IChatBaseComponent component;

	public PacketPlayOutChat(IChatBaseComponent component) {
		this.component = component;
	}
}
