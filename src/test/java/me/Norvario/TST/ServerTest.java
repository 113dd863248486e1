/*
 * Base for the tests: before each test the plugins folder is emptied, run feeds console lines to
 * Server.main through System.in and captures System.out, and the helpers load YAML files and count
 * output lines.
 */
package me.Norvario.TST;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server with the plug-in, as the README does, in a fresh plugins/ folder.
 */
abstract class ServerTest {

	/**
	 * Relative to the working directory; the tests build every data file path on it.
	 */
	static final String DATA = "plugins/Ternytet_Server_Tools/";

	@BeforeEach
	void wipePlugins() throws Exception {
		Path plugins = Paths.get("plugins");
		if(Files.exists(plugins)) {
			try(Stream<Path> files = Files.walk(plugins)) {
				// Reverse order deletes files before the folders that hold them, since only an
				// empty folder can be deleted.
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
	}

	/**
	 * Runs the server over these console lines and returns what it printed.
	 */
	static String run(String... lines) throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// main reads lines until input ends, so run returns only after every line is handled and
		// the plug-in has been disabled.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8)));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Server.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	static FileConfiguration yaml(String path) throws Exception {
		FileConfiguration file = new YamlConfiguration();
		file.load(new File(path));
		return file;
	}

	/**
	 * Each line, colour codes left out, stands whole in the output.
	 */
	static void assertShows(String out, String... lines) {
		for(String line : lines) {
			assertTrue(count(out, line) > 0, () -> "missing '" + line + "' in:\n" + out);
		}
	}

	static int count(String out, String line) {
		// Colour codes, a section sign and one character, are removed, then the text is split on
		// the line plus its newline; limit -1 keeps trailing empty pieces, so "a\nb\na\n" split on
		// "a\n" gives three pieces and a count of 2.
		return out.replaceAll("\u00a7.", "").split(Pattern.quote(line + "\n"), -1).length - 1;
	}
}
