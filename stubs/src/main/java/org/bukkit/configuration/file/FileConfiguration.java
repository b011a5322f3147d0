// Stand-in for the Minecraft server's API, not the real server.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** The keys of a YAML file; keys read later replace those read before. */
public class FileConfiguration extends LinkedHashMap<String, Object> {
	public void load(InputStream in) {
		Map<String, Object> values = new Yaml().load(in);
		if (values != null) putAll(values);
	}

	public String getString(String key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	public void set(String key, Object value) {
		put(key, value);
	}
}
