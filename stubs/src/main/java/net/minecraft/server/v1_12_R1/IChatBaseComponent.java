// Stand-in for the Minecraft server's API, not the real server.
package net.minecraft.server.v1_12_R1;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/** A chat message in its JSON form. */
public class IChatBaseComponent {
	private final JsonElement json;

	IChatBaseComponent(JsonElement json) {
		this.json = json;
	}

	@Override
	public String toString() {
		return json.toString();
	}

	public static class ChatSerializer {
		/** Parses chat JSON; malformed JSON throws. */
		public static IChatBaseComponent a(String json) {
			return new IChatBaseComponent(JsonParser.parseString(json));
		}
	}
}
