package com.calveria.ab.aat20.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Ar20ValidationProbes;

/** The AUTOSAR 2.0 rule sets and re-validation listener (part 012), the SCVT C-code checks, reports and application (part 013). */
class Ar20ValidationProgramTest {

	@TempDir
	Path dir;

	@Test
	void scvtRefusesWithoutLicence() throws Exception {
		Path out = dir.resolve("out.csv");
		Program.Run run = Program.application(dir.resolve("ws"), "com.calveria.ab.aat20.validation.SCVT", "-o",
				out.toString(), "-a", "src/test/resources/ar20/demo20.arxml", "-c", "src/test/resources/ar20/Swc.c");
		assertNotEquals(0, run.exitCode, run.output);
		assertTrue(run.output.contains("ERROR: No license for SCVT"), run.output);
		assertFalse(Files.exists(out));
	}

	@Test
	void behindTheLicenceTheModelAndTheCFileGiveFindingsInTheReports() throws Exception {
		Program.Run run = Program.headless(dir.resolve("ws"), Ar20ValidationProbes.ScvtBehindLicence.class);
		assertEquals("121 rules, 7 fixes", run.probe("scripts"));
		String range = "Range is not valid: Lower limit must be smaller than upper limit";
		assertEquals("4:" + range + " | 4:" + range + " | 4:This DataElementPrototype (Value) has no type", run.probe("modelProblems"));
		String csv = run.probe("report");
		assertTrue(csv.contains("\"C(command-line)\";\"/demo20_C/Swc.c\";\"Line 1 in "), csv);
		// a rule of the default level (SWVR1005 on the declaration of Rte_Helper) gives an error
		assertTrue(csv.contains("Swc.c\";\"Error\";\"com.calveria.ab.aat20.validation.scvt.Rules1xxxForSCVT.cpAstSWVR1005_RTE_Generator_Prefix"), csv);
		assertTrue(csv.contains("\"SWVR1005 - Function names shall not start with \"\"Rte_\"\" in this file\""), csv);
		assertTrue(csv.contains("#include \"\"Rte_Swc.h\"\" expected"), csv);
		// of the component's two Rte_Write calls, only the one the model has no data send point for
		assertTrue(csv.contains("Swc.c\";\"Warning\";\"com.calveria.ab.aat20.validation.scvt.Rules1xxxForSCVT"), csv);
		assertTrue(csv.contains("\"SWVR2009 - Unexpected Rte_Write function call \"\"Rte_Write_Out_Other\"\" for component \"\"Swc\"\"\""), csv);
		// a port handle the component has no port of that interface for
		assertTrue(csv.contains("\"SWVR2029 - Unexpected Rte_PortHandle function call \"\"Rte_PortHandle_Other_P\"\" for component \"\"Swc\"\"\""), csv);
		assertFalse(csv.contains("Line 5 in"), csv);
		// an error code of floating literals has their value, 100, above the reserved range
		assertTrue(csv.contains("must respect their reserved range : 1.0 / 2.0 * 200.0"), csv);
		assertTrue(csv.contains("\"AAT(command-line)\";\"/demo20/demo20.arxml\";\"/Demo/Speed\";\"Error\""), csv);
		// the report action, run as its menu entry runs it on the project
		assertEquals("true", run.probe("reportActivable"));
		String scvtReport = run.probe("scvtReport");
		assertTrue(scvtReport.contains("3/0/0 Error/Warning/Info found"), scvtReport);
		assertTrue(scvtReport.contains(";/Demo/Speed;ERROR;") && scvtReport.contains(range + " | "), scvtReport);
		assertTrue(scvtReport.endsWith("Generation complete."), scvtReport);
		// the automatic re-validation of the objects that the changed object's rules also flag
		assertEquals("[/Demo/If/Value, /Demo/Speed]", run.probe("markedAfterChange"));
	}
}
