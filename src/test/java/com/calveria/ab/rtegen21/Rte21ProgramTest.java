package com.calveria.ab.rtegen21;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Rte21Probes;

/** The AUTOSAR 2.1 RTE generator (part 096): the ContractPhase21 application, both phases and the rules run before them. */
class Rte21ProgramTest {

	@TempDir
	static Path dir;

	static Program.Run run;

	@BeforeAll
	static void generateBehindTheLicence() throws Exception {
		run = Program.headless(dir.resolve("ws"), Rte21Probes.GenerationBehindLicence.class);
	}

	@Test
	void contractPhaseRefusesWithoutLicence() throws Exception {
		Path out = dir.resolve("out");
		Program.Run refused = Program.application(dir.resolve("ws2"), "com.calveria.ab.rtegen21.ContractPhase21", "-a",
				"src/test/resources/rte21/rte21.arxml", "-aswc", "/Demo/Swc", "-out", out.toString());
		assertNotEquals(0, refused.exitCode, refused.output);
		assertTrue(refused.output.contains("ERROR: No license for RTE Generator"), refused.output);
		assertFalse(Files.exists(out));
	}

	@Test
	void contractPhaseWritesTheHeaders() throws Exception {
		assertEquals("", run.probe("contractProblems"), run.output);
		assertEquals("0 Rte.h,RteGen.log,Rte_Swc.h,Rte_Type.h", run.probe("contract"), run.output);
	}

	@Test
	void generationPhaseWritesTheRte() throws Exception {
		assertEquals("", run.probe("generationProblems"), run.output);
		assertEquals("0 Rte.c,Rte.h,RteGen.log,Rte_Cbk.h,Rte_Cfg.h,Rte_Hook.h,Rte_Main.h,Rte_MemMap.h,Rte_Swc.h,Rte_Type.h",
				run.probe("generation"), run.output);
	}

	@Test
	void theRulesStopTheGenerationOfAFaultyModel() throws Exception {
		assertEquals("63 rules, 1 action", run.probe("scripts"), run.output);
		assertEquals("The RPortPrototype \"SpeedIn\" is not connected.", run.probe("generationFaultyProblems"), run.output);
		assertEquals("4", run.probe("generationFaulty"), run.output); // cancelled: no file written
	}
}
