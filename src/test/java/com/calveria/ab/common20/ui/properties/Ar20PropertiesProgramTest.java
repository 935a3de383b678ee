package com.calveria.ab.common20.ui.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Ar20PropertiesProbes;

/** The Properties view of an AUTOSAR 2.0 element selected in the physical view (parts 050, 051). */
class Ar20PropertiesProgramTest {

	@TempDir
	Path dir;

	@Test
	void propertiesViewShowsAndWritesTheFieldsOfA20Element() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Ar20PropertiesProbes.PropertiesView.class);
		String fields = run.probe("fields");
		assertTrue(fields.startsWith("Short Name=Props|"), fields);
		assertTrue(fields.contains("Abs Qual Nameinternal=/Props|Resource=/props20/props20.arxml"), fields);
		// read-only where the controller has no setter or says so
		assertEquals("Short Name|Long Name|Description|Category", run.probe("editable"));
		// the fields write through the controller, in a transaction of the project's editing domain
		assertEquals("Sensor", run.probe("category"));
		assertEquals("Sensor types", run.probe("longName"));
		String saved = run.probe("saved");
		assertTrue(saved.contains("<CATEGORY>Sensor</CATEGORY>") && saved.contains("Sensor types</"), saved);
		// nothing can be edited in a read-only file
		assertEquals("", run.probe("readOnlyEditable"));
		// a value entered for a missing limit creates it; a literal within its type's limits is kept
		assertEquals("1.5", run.probe("realLowerLimit"));
		assertEquals("3000000000", run.probe("uint32Literal"));
		// migrating a description with its dialog's defaults keeps the migrated text
		assertEquals("Sensor types", run.probe("migrated"));
		// a unit typed while content assist is open (its proposals shown) is written once it closes and the edit is finished
		assertEquals("Kmh 1", run.probe("unitAfterAssist"));
	}
}
