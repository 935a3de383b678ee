package com.calveria.ab.excelimport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.ImportProbes;

/** The Excel (STIL) import (parts 065, 066): its application behind the DBC licence. */
class ImportProgramTest {

	@TempDir
	Path dir;

	@Test
	void stilImporterRefusesWithoutLicence() throws Exception {
		Program.Run run = Program.application(dir.resolve("ws"), "com.calveria.ab.excelimport.StilImporter", "-xls",
				dir.resolve("Eng.xls").toString(), "-types", "src/test/resources/ar3x/demo30.arxml", "-mode", "src/test/resources/ar3x/demo30.arxml");
		assertNotEquals(0, run.exitCode, run.output);
		assertTrue(run.output.contains("ERROR: No license for STIL importer"), run.output);
	}

	@Test
	void behindTheLicenceAWorkbookBecomesAComponentWithItsPortsAndRunnable() throws Exception {
		Program.Run run = Program.headless(dir.resolve("ws"), ImportProbes.StilBehindLicence.class);
		String arxml = run.probe("arxml");
		assertTrue(arxml.contains("<SHORT-NAME>Eng_Package</SHORT-NAME>"), arxml);
		assertTrue(arxml.contains("<SHORT-NAME>IF_Speed</SHORT-NAME>") && arxml.contains("<SHORT-NAME>CM_Torque</SHORT-NAME>"), arxml);
		assertTrue(arxml.contains("<R-PORT-PROTOTYPE><SHORT-NAME>Speed</SHORT-NAME>"), arxml);
		assertTrue(arxml.contains("<SHORT-NAME>RE_Main</SHORT-NAME>") && arxml.contains("<PERIOD>0.01</PERIOD>"), arxml);
		assertTrue(arxml.contains("<DATA-RECEIVE-POINT>") && arxml.contains("<DATA-SEND-POINT>"), arxml);
		assertTrue(arxml.contains("<TYPE-REF DEST=\"INTEGER-TYPE\">/Demo/Int</TYPE-REF>"), arxml);
		// rows below a blank (never-created) row are read; a required port's com spec names its data element
		String gap = run.probe("gapArxml");
		assertTrue(gap.contains("<R-PORT-PROTOTYPE><SHORT-NAME>Rpm</SHORT-NAME><REQUIRED-COM-SPECS><UNQUEUED-RECEIVER-COM-SPEC>"
				+ "<DATA-ELEMENT-REF DEST=\"DATA-ELEMENT-PROTOTYPE\">/Gap_Package/IF_Rpm/Rpm</DATA-ELEMENT-REF>"), gap);
		assertTrue(gap.contains("<SHORT-NAME>IrvB</SHORT-NAME>"), gap);
		assertTrue(gap.contains("<SHORT-NAME>drp_Rpm</SHORT-NAME>"), gap);
		// a resolution cell is an expression: a product before a sum, a bracketed group as one operand
		assertEquals("CM_Speed=[1.0] CM_Rpm=[7.0] CM_Torque=[1.0] CM_IrvB=[5.0]", run.probe("gapResolutions"));
	}
}
