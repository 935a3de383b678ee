package com.calveria.ab.aat21.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Aat21ValidationProbes;

/** The AUTOSAR 2.1 rule sets (part 022), SCVT checks (023) and their test harnesses (024, 025), run in the program. */
class Aat21ValidationProgramTest {

	@TempDir
	Path dir;

	@Test
	void validateGivesTheRulesFindingsAndTheHarnessesLogTheirCases() throws Exception {
		Program.Run run = Program.headless(dir.resolve("ws"), Aat21ValidationProbes.Headless.class);
		assertEquals("157 rules, 7 fixes", run.probe("scripts"));
		assertEquals("4:Range is not valid: Lower limit must be smaller than upper limit"
				+ " | 4:This SenderReceiverInterface contains no data element or mode group"
				+ " | 4:accuracy (in LSB) must be a float >= 0.0", run.probe("modelProblems"));
		// every case passes but SWVR0055 (2.1 declares it on WaitPoint, the case names RunnableEntity) and, for SCVT,
		// the model-side SWVR1001 (checked before any C file is parsed); one rule case may flake
		assertEquals("true", run.probe("harness21.activable"));
		assertTrue(passes(run.probe("harness21.summary"), 104) >= 102, run.probe("harness21.summary"));
		assertEquals("true", run.probe("scvt21.activable"));
		assertTrue(passes(run.probe("scvt21.summary"), 39) >= 38, run.probe("scvt21.summary"));
	}

	@Test
	void aConstantOnAClosedLimitPassesAndARecordTypeIsNoPrimitiveType() throws Exception {
		Program.Run run = Program.headless(dir.resolve("ws"), Aat21ValidationProbes.LimitsAndRecord.class);
		// of the constants 0 and -1 of CLOSED 0..100, -1 alone is outside; the record type gets no rule of the primitive types
		assertEquals("4:Inconsistent value with the type of the constant: Percent [0 .. 100]", run.probe("limitsProblems"), run.output);
	}

	private static int passes(String summary, int total) {
		Matcher m = Pattern.compile("Total of testcases: (\\d+) \\| Passes: (\\d+)").matcher(summary);
		assertTrue(m.find(), summary);
		assertEquals(total, Integer.parseInt(m.group(1)), summary);
		return Integer.parseInt(m.group(2));
	}
}
