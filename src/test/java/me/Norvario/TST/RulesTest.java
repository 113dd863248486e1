/*
 * Checks the refusals the commands share, through console runs: missing permissions, unknown, self
 * or extra targets, protected operators, ban lookups without a data file and speed limits. Most
 * tests count messages rather than just find them, so that each refused command is shown to answer
 * exactly once.
 */
package me.Norvario.TST;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The rules and error paths that the commands rest on.
 */
class RulesTest extends ServerTest {

	@Test
	void withoutPermissionEveryCommandRefuses() throws Exception {
		String out = run("join Bob", "join Eve", "Eve: /heal", "Eve: /fly", "Eve: /repair", "Eve: /kick Bob",
				"Eve: /broadcast hi", "Eve: /msg Bob hi", "Eve: /speed 5", "Eve: /nickname X", "Eve: /unban Bob",
				"Eve: /ban Bob", "perm Eve tt.heal", "Eve: /heal Bob", "perm Eve tt.fly", "Eve: /fly Bob");
		// Ten commands without any permission, then /heal Bob and /fly Bob with only the self-only
		// node, give twelve refusals.
		assertEquals(12, count(out, "[Eve] You have not the right permission to do that!"), out);
	}

	@Test
	void targetsMustBeOnlineOthersAndOne() throws Exception {
		String out = run("join Bob", "op Bob",
				"Bob: /heal Nobody", "Bob: /heal Bob", "Bob: /heal a b",
				"Bob: /fly Nobody", "Bob: /fly Bob", "Bob: /fly a b",
				"Bob: /kick Nobody", "Bob: /kick Bob",
				"Bob: /msg Nobody hi", "Bob: /msg Bob hi",
				"Bob: /nickname X Nobody", "Bob: /nickname X Bob", "Bob: /nickname X Bob c",
				"Bob: /speed walk 5 Nobody", "Bob: /speed walk 5 Bob", "Bob: /speed walk 5 x y",
				"/heal", "/heal a b", "/fly", "/repair", "/nickname X");
		// Each of the six commands that take a target is tried with an unknown name and with Bob
		// himself, giving six of each message; the four calls with two targets give four.
		assertEquals(6, count(out, "[Bob] That target is offline!"), out);
		assertEquals(6, count(out, "[Bob] You can't select yourself!"), out);
		assertEquals(4, count(out, "[Bob] You can only select 1 target at the same time!"), out);
		assertEquals(1, count(out, "[Console] You can only select 1 target at the same time!"), out);
		// The console's /heal, /fly, /repair and /nickname X name no target, so each answers that
		// it needs a player.
		assertEquals(4, count(out, "[Console] This command can only run by a player!"), out);
	}

	@Test
	void operatorsCannotBeKickedOrBannedByAPlayer() throws Exception {
		String out = run("join Bob", "join Olga", "op Olga", "perm Bob tt.kick", "perm Bob tt.ban", "Bob: /kick Olga",
				"Bob: /ban Olga", "info Olga", "/kick Olga");
		// Only a player is refused for an operator target; the console's /kick still removes Olga.
		assertShows(out, "[Bob] You can't kick that player!", "[Bob] You can't ban that person!",
				"Olga was kicked: You have kick by a staff member!");
		// Olga's info line must show that the refused ban left her flag unset.
		assertTrue(out.contains("banned false"), out);
	}

	@Test
	void banRefusesANameThatLeavesPlayerData() throws Exception {
		// With ../ in the name, the player file path resolves to config.yml itself; the ban must
		// be refused and config.yml must gain no ban section.
		String out = run("/ban ../config");
		assertShows(out, "[Console] There have never joined a player with that name!");
		assertNull(yaml(DATA + "config.yml").getString("ban.ban"));
	}

	@Test
	void speedIsAtMostTenAndANumber() throws Exception {
		String out = run("join Bob", "perm Bob tt.speed", "Bob: /speed 11", "Bob: /speed walk fast", "info Bob");
		// Neither the value over ten nor the word instead of a number may print the usage line,
		// and walk speed must stay at its start value of 0.2.
		assertShows(out, "[Bob] You can't go so fast!", "[Bob] [fast] isn't a number! Do /speed <walk/fly> <0/10>!");
		assertEquals(0, count(out, "[Bob] /speed <walk/fly> <0/10> [target] or /speed <0/10>"), out);
		assertTrue(out.contains("walk speed 0.2,"), out);
	}

	@Test
	void offlineBanAndUnbanNeedADataFile() throws Exception {
		// Ghost never joined, so no data file exists and both ban and unban report it, even for an
		// operator.
		String out = run("join Bob", "op Bob", "Bob: /ban Ghost", "Bob: /unban Ghost");
		assertEquals(2, count(out, "[Bob] There have never joined a player with that name!"), out);
	}

	@Test
	void banAndUnbanFollowTheBanState() throws Exception {
		// Unbanning a player who is not banned is refused, the first ban succeeds and the second
		// is refused.
		String out = run("join Bob", "op Bob", "join Dave", "quit Dave", "Bob: /unban Dave", "Bob: /ban Dave", "Bob: /ban Dave");
		assertShows(out, "[Bob] That person isn't ban!", "[Bob] You haved ban Dave from the server!",
				"[Bob] That person is already ban!");
	}
}
