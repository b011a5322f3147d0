/*
 * Tests the DailyNews plug-in end to end: each test boots the stub Server in a fresh temporary
 * folder, loads the compiled plug-in from target/classes and makes Steve an operator. Every
 * message, sound and packet the server prints goes to standard output, which is redirected into a
 * buffer. Each test types lines as a player or the console, then compares that buffer or the saved
 * config.yml with the expected text. Standard output is put back after each test.
 */
package me.alessio2010.dailynews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the plug-in in the stand-in server, as typed lines, in a temporary folder. */
public class DailynewsTest {
	/**
	 * The prefix that stands before most plug-in messages until a test changes it with /setprefix.
	 */
	static final String PREFIX = "§8[§9DailyNews§8]";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Collects everything the stub server prints, because every message, sound and packet goes to
	 * standard output.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Holds the real standard output so that restore can put it back; otherwise later tests would
	 * print into a stale buffer.
	 */
	private final PrintStream console = System.out;
	private Server server;
	private File config;

	@Before
	public void start() throws Exception {
		// Autoflush is on and the encoding is UTF-8, so the § colour characters are decoded back
		// unchanged in type.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server(folder.getRoot());
		// The plug-in must already be compiled into target/classes; load also enables it, which
		// writes config.yml into folder/plugins/DailyNews.
		server.load(new File("target/classes"));
		// Steve gets every permission as an operator; Alex never gets op, so he has none.
		server.type("op Steve");
		config = new File(folder.getRoot(), "plugins/DailyNews/config.yml");
	}

	@After
	public void restore() {
		System.setOut(console);
	}

	/**
	 * Clears the buffer first, so the returned text holds only the output of these lines, in
	 * order.
	 */
	private String type(String... lines) throws Exception {
		out.reset();
		for (String line : lines) server.type(line);
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void startWritesTheConfigOnceAndLogs() throws Exception {
		List<String> log = new ArrayList<>();
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		// This is the logger that the stub server's getLogger returns.
		Logger logger = Logger.getLogger("Minecraft");
		logger.addHandler(handler);
		// The default config was already written by the enable in start.
		assertTrue(config().contains("pluginprefix"));
		Files.write(config.toPath(), "pluginprefix: '&aEdited'\n".getBytes(StandardCharsets.UTF_8));
		// A second enable on the same folder must keep the hand-edited file, which shows that the
		// default config is written only when none exists.
		new Server(folder.getRoot()).load(new File("target/classes"));
		logger.removeHandler(handler);
		assertEquals("pluginprefix: '&aEdited'\n", config());
		assertTrue(log.contains("Daily news made by [alessio2010] "));
		// The handler was added after start, so the log holds only the second enable, and its
		// second record must be the enable message.
		assertTrue(log.get(1).startsWith("DailyNews has been enabled correctly!"));
	}

	@Test
	public void joinGreetsWithTheLoginMessage() throws Exception {
		assertEquals("[to Alex] §eWelcome §6Alex§e! Type /news for the daily news.\n", type("join Alex"));
	}

	@Test
	public void newsShowsTheLinesAndNoticesOnlyWhileTheFirstIsEmpty() throws Exception {
		String staff = type("Steve /news");
		assertTrue(staff.contains(PREFIX + "§c There are currently no news. Set some with /setnews"));
		assertTrue(staff.contains(PREFIX + "§6 No news have been set today. Come back later."));
		String player = type("Alex /news");
		assertFalse(player.contains("setnews"));
		assertTrue(player.contains("No news have been set today"));
		type("Steve /setnews 1 &aHello", "Steve /setnews 6 Bye");
		assertEquals("[to Alex] §aHello \n[to Alex] \n[to Alex] \n[to Alex] \n[to Alex] \n[to Alex] Bye \n", type("Alex /news"));
	}

	@Test
	public void helpMenuUnderNameAndAlias() throws Exception {
		String help = type("Steve /dailynews");
		// The help menu is exactly eight printed lines.
		assertEquals(8, help.split("\n").length);
		assertTrue(help.contains("§6/Setprefix§e - §dSet the prefix from in-game!"));
		assertEquals(help, type("Steve /dn"));
	}

	@Test
	public void reloadReadsAHandEdit() throws Exception {
		Files.write(config.toPath(), config().replace("FirstNewsLine: ''", "FirstNewsLine: Edited").getBytes(StandardCharsets.UTF_8));
		// The level-up sound plays in the world at 0 64 0 because every stub player stands there.
		assertEquals("[sound in the world at 0.0 64.0 0.0] ENTITY_PLAYER_LEVELUP volume 5.0 pitch 2.0\n"
				+ "[to Steve] " + PREFIX + "§e  Config succesfully reloaded!\n", type("Steve /dnr"));
		// The reloaded value of FirstNewsLine is the first line /news prints.
		assertTrue(type("Steve /news").startsWith("[to Steve] Edited\n"));
	}

	@Test
	public void loginMessageIsSavedAndUsedAtTheNextJoin() throws Exception {
		type("Steve /setloginmessage Hi &b%player%");
		// The text is saved with %player% still in it and a trailing space; the name is filled in
		// only at join.
		assertTrue(config().contains("Loginmessage: 'Hi &b%player% '"));
		assertEquals("[to Alex] Hi §bAlex \n", type("join Alex"));
	}

	@Test
	public void setNewsSavesOneLine() throws Exception {
		assertTrue(type("Steve /setnews 3 Big news").contains("Third news line set to Big news "));
		// Only the third line changes, and the keys on either side stay empty and in order.
		assertTrue(config().contains("SecondNewsLine: ''\nThirdNewsLine: 'Big news '\nFourthNewsLine: ''"));
	}

	@Test
	public void setNewsErrors() throws Exception {
		assertTrue(type("Steve /setnews").contains("You have not specified the news line!"));
		assertTrue(type("Steve /setnews 2").contains("You have not specified any text!"));
		String wrong = PREFIX + "§c  You have not specified the correct news line!";
		assertTrue(type("Steve /setnews 7").contains(wrong));
		assertTrue(type("Steve /setnews 7 Hello").contains(wrong));
		assertFalse(config().contains("Hello"));
	}

	@Test
	public void setPrefixTakesEffectAfterReload() throws Exception {
		String set = type("Steve /setprefix &c[News]");
		assertTrue(set.contains("[to Steve] " + PREFIX + "§c  You must reload the server for the new prefix to take place."));
		// The reload offer arrives as a clickable chat packet rather than a plain message.
		assertTrue(set.contains("[chat packet to Steve] {\"text\":\"\",\"extra\":[{\"text\":\"§dClick here to reload the server!\""));
		// The new prefix is applied only once the plug-in is enabled again.
		type("Steve /reload");
		assertTrue(type("Steve /dnr").contains("[to Steve] §c[News] §e  Config succesfully reloaded!"));
	}

	@Test
	public void missingTextGetsUsageAndTheAnvil() throws Exception {
		for (String command : new String[] {"setloginmessage", "setprefix"}) {
			String usage = type("Steve /" + command);
			assertTrue(usage.contains(" <text>"));
			// The anvil sound, heard only by Steve, is the last output after the usage text.
			assertTrue(usage.endsWith("[sound to Steve alone] BLOCK_ANVIL_PLACE volume 1.0 pitch 1.0\n"));
		}
	}

	@Test
	public void commandsRefuseWithoutPermission() throws Exception {
		String[] commands = {"dn", "dnr", "setloginmessage Hi", "setnews 1 Hi", "setprefix Hi"};
		// The command is passed as the assertion message, so a failure names it.
		for (String command : commands) assertTrue(command, type("Alex /" + command).startsWith("[to Alex] §cYou do not have permission"));
		// A line without a player name is run by the console, which the plug-in refuses.
		for (String command : commands) assertEquals("[to console] §cOnly players can execute this command.\n", type("/" + command));
		// A single piece means that none of the refused commands wrote Hi into config.yml.
		assertEquals(1, config().split("Hi").length);
	}
}
