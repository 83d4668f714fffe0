package com.lanveza.tools;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/**
 * Every class takes its texts, file names and icon names from the language resource: a key the code reads and the
 * file lacks gives null where a text or a file name is needed.
 */
class LanguageResourceTest
{
	private static final Pattern KEY = Pattern.compile(
			"(?:\\b(?:language|lang)|getLanguage\\(\\)|ImageLoader)\\s*\\.\\s*get(?:Property|Image)\\s*\\(\\s*\"([^\"]+)\"\\s*[),]");

	@Test
	void everyKeyTheCodeReadsIsInTheLanguageFileAndEveryIconExists() throws Exception
	{
		Properties language = Settings.getLanguage();
		TreeSet<String> missing = new TreeSet<String>();
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java")))
		{
			for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator)
			{
				Matcher m = KEY.matcher(new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1));
				while (m.find())
					if (language.getProperty(m.group(1)) == null)
						missing.add(m.group(1) + " (" + file.getFileName() + ")");
			}
		}
		for (String key : language.stringPropertyNames())
			if (key.startsWith("Filenames.Icons.") && Settings.class.getResource("/mif/" + language.getProperty(key)) == null)
				missing.add("/mif/" + language.getProperty(key) + " (" + key + ")");
		assertEquals(new TreeSet<String>(), missing);
	}
}
