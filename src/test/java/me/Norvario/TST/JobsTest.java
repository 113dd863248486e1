/*
 * End-to-end tests that drive the whole plug-in through ServerTest's console runs, one test per
 * feature. Each test feeds console lines to run, then checks the printed messages with assertShows
 * or count. Where a feature keeps data, the test also reads the YAML files under DATA. Each test
 * starts with an empty plugins folder, so a file a test needs is written by an earlier run or by
 * writeConfig within the same test.
 */
package me.Norvario.TST;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;

/**
 * One test a job that Main wires up.
 */
class JobsTest extends ServerTest {

	/**
	 * Passed as the third word of a join line, which sets that player's unique id, so two names
	 * can share one account.
	 */
	static final String ID = "0f2c6a1e-3b7d-4c55-9e21-5a8d4b7c9e10";

	/**
	 * Overwrites config.yml for the next run; the folder exists only after an earlier run in the
	 * same test has enabled the plug-in, otherwise the write fails.
	 */
	static void writeConfig(String text) throws Exception {
		Files.write(Paths.get(DATA + "config.yml"), text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void enablingWritesDefaultsAndReadsAnExistingConfig() throws Exception {
		// The first run enables the plug-in on an empty folder, so the default config is written;
		// its login message is off, hence no welcome text on this join.
		String out = run("join Bob");
		assertTrue(new File(DATA + "PlayerData").isDirectory());
		FileConfiguration config = yaml(DATA + "config.yml");
		assertFalse(config.getBoolean("login.loginmessage"));
		assertEquals("Welcome player!", config.getString("login.message"));
		assertFalse(config.getBoolean("debug"));
		assertFalse(out.contains("Welcome player!"));

		String custom = "login:\n  loginmessage: true\n  message: Hello there\ndebug: false\n";
		writeConfig(custom);
		out = run("join Bob");
		assertTrue(out.contains("[Bob] " + ChatColor.GOLD + "Hello there\n"), out);
		// The second run must use the edited file and leave it exactly as written, so enabling
		// must not rewrite an existing config.
		assertEquals(custom, new String(Files.readAllBytes(Paths.get(DATA + "config.yml")), StandardCharsets.UTF_8));
	}

	@Test
	void onDebugLogsOnlyWhenDebugIsTrue() throws Exception {
		List<String> logged = new ArrayList<>();
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		// Runs with no lines so the plug-in is enabled and disabled once, writing the default
		// config with debug false.
		run();
		// Bukkit.getServer() still returns the server of the finished run, and each run builds a
		// new Server with its own logger, so the handler is added again after the second run.
		Bukkit.getServer().getLogger().addHandler(handler);
		Main.onDebug("off");
		writeConfig("debug: true\n");
		run();
		Bukkit.getServer().getLogger().addHandler(handler);
		Main.onDebug("on");
		// Only the message sent after the run whose config held debug: true may have been logged.
		assertEquals(Collections.singletonList("on"), logged);
	}

	@Test
	void joinKeepsNameAndUuidFilesAndARenamedAccountKeepsItsNickname() throws Exception {
		// Bob and Robert join with the same ID, so they are one account under a new name; Robert's
		// chat must show the nickname recorded while he was Bob.
		String out = run("join Bob " + ID, "quit Bob", "join Robert " + ID, "Robert: hi");
		FileConfiguration named = yaml(DATA + "PlayerData/Bob.yml");
		assertEquals("Bob", named.getString("nickname"));
		// getString also turns a stored boolean into text, so these checks pass whether the file
		// holds false or "false".
		assertEquals("false", named.getString("register"));
		assertEquals("false", named.getString("ban.ban"));
		FileConfiguration keyed = yaml(DATA + "PlayerData/" + ID + ".yml");
		assertEquals("Robert", keyed.getString("name"));
		assertEquals(ID, keyed.getString("PlayerID"));
		assertEquals("Bob", keyed.getString("nickname"));
		assertShows(out, "[Robert] <Bob> hi");
	}

	@Test
	void aBannedPlayersLoginIsRefusedWithTheReasonInItsFile() throws Exception {
		// The ban is issued while Dave is offline; his next join is refused, which leaves him
		// offline, as the "not online" line for his chat shows.
		String out = run("join Dave", "quit Dave", "/ban Dave griefing spawn", "join Dave", "Dave: hi");
		assertShows(out, "[Console] You have ban Dave reason: griefing spawn ", "[Dave] reason: griefing spawn ",
				"Dave is not online");
		// The expected reason keeps a trailing space after its last word.
		assertEquals("griefing spawn ", yaml(DATA + "PlayerData/Dave.yml").getString("ban.reason"));
	}

	@Test
	void heal() throws Exception {
		// Health is lowered before each heal so both heals show: Bob heals himself with only
		// tt.heal, then the console heals him by name.
		String out = run("join Bob", "perm Bob tt.heal", "set Bob health 5", "Bob: /heal", "info Bob",
				"set Bob health 3", "/heal Bob", "info Bob");
		assertShows(out, "[Bob] You are healed.", "[Console] You have healed Bob.",
				"[Bob] You are healed by the console.");
		// split gives one more piece than there are matches, so two info lines with health 20.0
		// give three pieces and a count of 2.
		assertEquals(2, out.split("health 20.0").length - 1);
	}

	@Test
	void fly() throws Exception {
		// Alice is op, so every permission check passes for her; the console's /fly then turns her
		// flight off.
		String out = run("join Alice", "op Alice", "Alice: /fly", "Alice: hello", "info Alice", "/fly Alice", "info Alice");
		assertShows(out, "[Alice] Flying is Enable.", "[Alice] <Alice> hello", "[Console] You Disable Alice his fly.",
				"[Alice] Your flying is Disable by the console.");
		// The first info line must show flight allowed, and the one after the console's /fly must
		// show it removed.
		assertTrue(out.indexOf("allow-flight true") < out.indexOf("allow-flight false"), out);
	}

	@Test
	void repair() throws Exception {
		// The first /repair brings durability from 12 down to 0; the second, on an item already at
		// 0, is refused.
		String out = run("join Bob", "perm Bob tt.repair", "set Bob durability 12", "Bob: /repair", "info Bob", "Bob: /repair");
		assertShows(out, "[Bob] You repair your tool.", "[Bob] You can't repair that!");
		// The comma ends the number, so only a durability of exactly 0 passes.
		assertTrue(out.contains("durability 0,"), out);
	}

	@Test
	void kick() throws Exception {
		// Carol's chat after the kick must print "Carol is not online", which shows the kick took
		// her offline.
		String out = run("join Bob", "join Carol", "perm Bob tt.kick", "Bob: /kick Carol being rude", "Carol: hi");
		assertShows(out, "[Bob] You have kick Carol", "Carol was kicked: Reason : being rude ", "Carol is not online");
	}

	@Test
	void broadcast() throws Exception {
		// Each broadcast must reach the online players, and the console's own broadcast must also
		// come back to the console.
		String out = run("join Bob", "join Carol", "perm Bob tt.broadcast", "Bob: /broadcast server restart", "/broadcast bye");
		assertShows(out, "[Bob] [Broadcast] server restart ", "[Carol] [Broadcast] server restart ",
				"[Carol] [Broadcast] bye ", "[Console] [Broadcast] bye ");
	}

	@Test
	void msg() throws Exception {
		// The name Console addresses the console, and each message prints once for the sender and
		// once for the receiver, with Me in place of one's own name.
		String out = run("join Bob", "join Carol", "perm Bob tt.msg", "Bob: /msg Carol hi there", "Bob: /msg Console hello",
				"/msg Carol hey");
		assertShows(out, "[Bob] [msg][Me -> Carol] hi there ", "[Carol] [msg][Bob -> Me] hi there ",
				"[Bob] [msg][Me -> Console] hello ", "[Console] [msg][Bob -> Me] hello ",
				"[Console] [msg][Me -> Carol] hey ", "[Carol] [msg][Console -> Me] hey ");
	}

	@Test
	void speed() throws Exception {
		// Arguments are mode, value and an optional target: Bob sets his own walk speed and
		// Carol's fly speed, then the console sets Carol's walk speed.
		String out = run("join Bob", "join Carol", "perm Bob tt.speed", "Bob: /speed walk 5", "Bob: /speed fly 3 Carol",
				"/speed walk 7 Carol", "info Bob", "info Carol");
		assertShows(out, "[Bob] Your walking speed is now 5.", "[Bob] You give Carol flying speed 3.",
				"[Carol] You have get from Bob flying speed 3.", "[Console] You give Carol walking speed 7.",
				"[Carol] You have get from Console walking speed 7.");
		assertTrue(out.contains("Bob: display name Bob, op false, health 20.0, allow-flight false, flying false, walk speed 0.5,"), out);
		// A value n is stored as n / 10: walk 5 gives 0.5, walk 7 gives 0.7 and fly 3 gives 0.3.
		assertTrue(out.contains("walk speed 0.7, fly speed 0.3,"), out);
	}

	@Test
	void nickname() throws Exception {
		// Bob's nickname must survive him leaving and joining again, and the console sets Carol's
		// nickname by naming her last.
		String out = run("join Bob", "join Carol", "perm Bob tt.nickname", "Bob: /nickname Bobby", "Bob: hi",
				"quit Bob", "join Bob", "Bob: back", "/nickname Cee Carol", "Carol: yo");
		assertShows(out, "[Bob] Your nickname is now 'Bobby'.", "[Carol] <Bobby> hi", "[Carol] <Bobby> back",
				"[Console] You have change Carol nickname to 'Cee'.", "[Carol] Your nickname is Change to 'Cee'.",
				"[Bob] <Cee> yo");
		assertEquals("Bobby", yaml(DATA + "PlayerData/Bob.yml").getString("nickname"));
		assertEquals("Cee", yaml(DATA + "PlayerData/Carol.yml").getString("nickname"));
	}

	@Test
	void ban() throws Exception {
		// Car is offline while Carol is online, and /ban Car must still reach Car's record rather
		// than Carol, whose name starts with Car.
		String out = run("join Bob", "join Car", "quit Car", "join Carol", "perm Bob tt.ban", "Bob: /ban Car",
				"Bob: /ban Carol spamming", "info Carol");
		assertShows(out, "[Bob] You haved ban Car from the server!", "[Bob] You have ban Carol reason: spamming ",
				"Carol was kicked: reason: spamming ");
		// The only info line is Carol's, so her server-side ban flag must be set as well as her
		// file.
		assertTrue(out.contains("banned true"), out);
		FileConfiguration carol = yaml(DATA + "PlayerData/Carol.yml");
		assertTrue(carol.getBoolean("ban.ban"));
		assertEquals("spamming ", carol.getString("ban.reason"));
	}

	@Test
	void unban() throws Exception {
		// Davey joins while Dave is banned and offline; /unban Dave must reach Dave and not Davey,
		// and Dave can then join and chat.
		String out = run("join Bob", "join Dave", "quit Dave", "/ban Dave", "join Davey", "perm Bob tt.unban",
				"Bob: /unban Dave", "join Dave", "Dave: hi");
		assertShows(out, "[Console] You haved ban Dave from the server!", "[Bob] You have unban Dave!", "[Bob] <Dave> hi");
		FileConfiguration dave = yaml(DATA + "PlayerData/Dave.yml");
		assertFalse(dave.getBoolean("ban.ban"));
		// After an unban the stored reason is a single space, not removed.
		assertEquals(" ", dave.getString("ban.reason"));
	}
}
