// Stand-in for the Minecraft server's API, not the real server.
package net.minecraft.server.v1_12_R1;

public class PlayerConnection {
	private final String name;

	PlayerConnection(String name) {
		this.name = name;
	}

	public void sendPacket(PacketPlayOutChat packet) {
		System.out.println("[chat packet to " + name + "] " + packet.component);
	}
}
