package com.ibm.rpa.itm.metadata.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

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

		assertEquals(Arrays.asList("Disk:Name,Free Space,", "Empty:"), Files.readAllLines(key.toPath(), StandardCharsets.UTF_8));
	}
}
