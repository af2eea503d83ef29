/*
 * Runs CreateKeyFile and ODIObjectDuplicator through their main methods on small ODI files in a
 * temporary folder, and checks the lines each writes.
 */
package com.ibm.rpa.itm.metadata.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The key-file tool, run from its main on a small ODI file.
 */
public class CreateKeyFileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesOneLinePerObjectWithItsAttributes() throws Exception {
		File odi = folder.newFile("docktest");
		File key = new File(folder.getRoot(), "keyktest");
		Files.write(odi.toPath(), Arrays.asList("*OBJECT: Disk", "*CAPTION: Disk", "*TABLE: DSK", "*ATTR: Name", "*TYPE: S,32",
				"*ATTR: Free Space", "*TYPE: I,4", "Free space in megabytes.", "*OBJECT: Empty", "*TABLE: EMP"), StandardCharsets.UTF_8);

		CreateKeyFile.main(new String[] { odi.getPath(), key.getPath() });

		// Each *OBJECT gives one "name:" line listing its *ATTR names, each followed by a comma.
		// An object with no attributes, like Empty, keeps only its colon. Caption, table, type and
		// free-text lines add nothing.
		assertEquals(Arrays.asList("Disk:Name,Free Space,", "Empty:"), Files.readAllLines(key.toPath(), StandardCharsets.UTF_8));
	}

	@Test
	public void duplicatorSplitsAnObjectWithSixNames() throws Exception {
		File odi = folder.newFile("docktest");
		File out = new File(folder.getRoot(), "docktest.new");
		Files.write(odi.toPath(), Arrays.asList("*TABLE: T1", "*OBJECT: A, B, C, D, E, F", "*ATTR: X", "*TABLE: T2", "*OBJECT: G"), StandardCharsets.UTF_8);

		ODIObjectDuplicator.main(new String[] { odi.getPath(), out.getPath() });

		List<String> objects = new ArrayList<String>();
		for (String line : Files.readAllLines(out.toPath(), StandardCharsets.UTF_8)) {
			// substring(8) drops the eight characters of "*OBJECT:", and trim removes the space
			// after them.
			if (line.startsWith("*OBJECT:")) objects.add(line.substring(8).trim());
		}
		// The six comma-separated names each become their own object line, in order, before G.
		assertEquals(Arrays.asList("A", "B", "C", "D", "E", "F", "G"), objects);
	}
}
