// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Player {
	private final String name;
	private Player killer;

	public Player(String name) { this.name = name; }
	public String getName() { return name; }
	/**
	 * Name-derived, as on offline-mode servers; online servers use account UUIDs.
	 */
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)); }
	public Player getKiller() { return killer; }
	public void setKiller(Player killer) { this.killer = killer; }
}
