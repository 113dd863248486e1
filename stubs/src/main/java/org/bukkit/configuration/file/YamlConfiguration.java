// Stand-in for the Bukkit API (not the real one): only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	@SuppressWarnings("unchecked")
	@Override
	public void load(File file) throws IOException, InvalidConfigurationException {
		Object loaded;
		try(Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			loaded = new Yaml().load(reader);
		} catch(YAMLException e) {
			throw new InvalidConfigurationException(e.getMessage());
		}
		if(loaded != null && !(loaded instanceof Map)) {
			throw new InvalidConfigurationException(file + " does not hold a map");
		}
		values = loaded == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) loaded;
	}

	@Override
	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Parent folders are not created here, so a missing folder makes save throw, while
		// Bukkit's save creates them first.
		try(Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, writer);
		}
	}
}
