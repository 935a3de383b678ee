/*
 * Starts the program in a workbench with the GCE probe class. From the keys the probe reports, it
 * checks the three GCE perspectives, the preference page's defaults, modes and stored value, and
 * the entry editor on a 3.x BSW module entry. The ECU Configuration Creator wizard is checked in a
 * helper that reads further keys from the same run.
 */
package com.calveria.ab.gce;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.GceProbes;

/** The GCE perspectives, preference page and ECU Configuration Creator wizard (parts 067, 069, 070) in the workbench. */
class GceProgramTest {

	@TempDir
	Path dir;

	@Test
	void perspectivesPreferencesAndTheEcuConfigurationCreator() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), GceProbes.Workbench.class);
		// Each perspective id is followed by the two flags the probe reports for it.
		assertEquals("com.calveria.ab.gce.ui.perspective.epc:true/true com.calveria.ab.gce.ui.perspective.epd:true/true"
				+ " com.calveria.ab.gce.ui.perspective.bmd:true/true", run.probe("perspectives"), run.output);
		assertEquals("dialog true", run.probe("defaults"));
		// the page shows the default (an enumerator name, not a stored literal) as the first mode
		assertEquals("[make the confirmation dialog appear at each creation, propagate creations automatically in"
				+ " preconf/recom modules, do not propagate creations in preconf/recom modules] shown make the"
				+ " confirmation dialog appear at each creation", run.probe("modes"));
		// The stored value is the enumerator name, here AUTO_PROPAGATE, followed by a second flag
		// from the probe.
		assertEquals("AUTO_PROPAGATE false", run.probe("stored"));
		// a 3.x entry opens in the release-neutral entry editor, its characteristics read from the model
		assertEquals("BswModuleEntryFormEditor Can_Write [General Information, Comments, Characteristics, Properties, Internal,"
				+ " Return Value, Documentation] [Can_Write, DEFAULT, DEFAULT, true, 6, /Bsw/Can_Write]", run.probe("entryEditor"));
		// the wizard (069), with 040's ProjectManager and Template
		ecuConfigurationCreator(run);
	}

	/** The release of the extract and the platform must match the chosen one; then the projects, links and file are made. */
	private static void ecuConfigurationCreator(Program.Run run) {
		// Choosing release 2.1 gives the invalid-release message with false, while 3.x gives the
		// creation message with true.
		assertEquals("Invalid Autosar release false", run.probe("message2.1"), run.output);
		assertEquals("Creates a ECU Configuration project true", run.probe("message3.x"));
		// The made projects and their members are compared as one string, so an extra or missing
		// file fails the test.
		assertEquals("[Ecu1[.project, .settings, Ecu1.xml, Platform*, demo30.arxml*], Ecu1_ccg[.project, .settings, src],"
				+ " bsw30[.project, .settings, bsw30.arxml], src[L/Ecu1_ccg/src/Can.mt]]", run.probe("projects"));
		String configuration = run.probe("configuration");
		// UUIDs differ on every run, so the pattern accepts any 36 hex digits and dashes; the
		// leading and trailing .* let the package appear anywhere in the file.
		assertTrue(configuration.matches(".*<AR-PACKAGE UUID=\"[-0-9a-f]{36}\"> <SHORT-NAME>Ecu1</SHORT-NAME> <ELEMENTS>"
				+ " <ECU-CONFIGURATION UUID=\"[-0-9a-f]{36}\"> <SHORT-NAME>Ecu1</SHORT-NAME>"
				+ " <ECU-EXTRACT-REF DEST=\"SYSTEM\">/Demo/Sys</ECU-EXTRACT-REF> </ECU-CONFIGURATION>.*"), configuration);
	}
}
