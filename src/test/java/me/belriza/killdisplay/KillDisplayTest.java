/*
 * JUnit tests fire join, death and chat events through the stub plugin manager, then check
 * Kills.get counts, the chat format and rows in a local MySQL kills table. The plugin, its static
 * count map and the table are shared by all tests, so each test uses its own player names.
 */
package me.belriza.killdisplay;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.belriza.killdisplay.utils.Kills;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.BeforeClass;
import org.junit.Test;

public class KillDisplayTest {
	/**
	 * The stub Bukkit holds one static server, so this is the same manager that any
	 * Bukkit.getServer() call returns.
	 */
	private static final PluginManager pluginManager = Bukkit.getServer().getPluginManager();
	private static final KillDisplay plugin = new KillDisplay();
	private static Connection db;
	
	//enabled once, from no table
	@BeforeClass
	public static void enable() throws SQLException {
		db = DriverManager.getConnection("jdbc:mysql://localhost:3306/test", "root", "");
		// Dropping the table removes rows from earlier runs that could change the counts these
		// tests check.
		db.createStatement().executeUpdate("DROP TABLE IF EXISTS kills");
		plugin.onEnable();
	}
	
	private static Player join(String name){
		Player player = new Player(name);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}
	
	private static void die(Player player, Player killer){
		player.setKiller(killer);
		pluginManager.callEvent(new PlayerDeathEvent(player));
	}
	
	//kills of each of the player's rows
	private static String stored(Player player) throws SQLException {
		// With one row holding 1 this gives "1"; a second row would give two comma-joined values,
		// and no row gives null.
		ResultSet res = db.createStatement().executeQuery("SELECT GROUP_CONCAT(Kills) FROM kills WHERE UUID = '" + player.getUniqueId() + "';");
		res.next();
		return res.getString(1);
	}
	
	@Test
	public void joinStartsNewPlayersAtZeroAndKeepsKnownCounts(){
		Player alice = join("JoinAlice");
		die(join("JoinBob"), alice);
		assertEquals(0, Kills.get(join("JoinCarol")));
		// A new Player object finds the earlier kill because the stub UUID comes from the name
		// alone.
		assertEquals(1, Kills.get(join("JoinAlice")));
	}
	
	@Test
	public void deathCountsOnlyKillersThatArePlayers(){
		Player alice = join("DeathAlice"), bob = join("DeathBob");
		die(bob, alice);
		die(alice, null);
		assertEquals(1, Kills.get(alice));
		assertEquals(0, Kills.get(bob));
	}
	
	@Test
	public void chatPutsPrefixWithCountBeforeFormat(){
		Player alice = join("ChatAlice");
		die(join("ChatBob"), alice);
		AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(alice, "hi");
		pluginManager.callEvent(chat);
		assertEquals("\u00A77[\u00A7c1\u00A77]\u00A7r <%1$s> %2$s", chat.getFormat());
	}
	
	@Test
	public void disableSavesCountsAndConnectLoadsThem() throws SQLException {
		Player known = join("Known"), fresh = join("Fresh");
		// This row of 5 is written after Known joined, so the in-memory count ignores it; the
		// check below expects 1, so onDisable overwrites it.
		db.createStatement().executeUpdate("INSERT INTO kills VALUES ('" + known.getUniqueId() + "', 5);");
		die(fresh, known);
		plugin.onDisable();
		assertEquals("1", stored(known));
		assertEquals("0", stored(fresh));
		
		// Clearing the map makes the next Kills.get depend on what connect reloads from the table.
		KillDisplay.kills.clear();
		Kills.connect();
		assertEquals(1, Kills.get(known));
	}
}
