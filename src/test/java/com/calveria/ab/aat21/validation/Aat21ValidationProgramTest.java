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
		assertEquals("152 rules, 7 fixes", run.probe("scripts"));
		assertEquals("4:Range is not valid: Lower limit must be smaller than upper limit"
				+ " | 4:This SenderReceiverInterface contains no data element or mode group"
				+ " | 4:accuracy (in LSB) must be a float >= 0.0", run.probe("modelProblems"));
		// the cases whose input models ship with the harnesses pass (the others lack a model, or their rule)
		assertEquals("true", run.probe("harness21.activable"));
		assertTrue(passes(run.probe("harness21.summary"), 104) >= 85, run.probe("harness21.summary"));
		assertEquals("true", run.probe("scvt21.activable"));
		passes(run.probe("scvt21.summary"), 39);
	}

	private static int passes(String summary, int total) {
		Matcher m = Pattern.compile("Total of testcases: (\\d+) \\| Passes: (\\d+)").matcher(summary);
		assertTrue(m.find(), summary);
		assertEquals(total, Integer.parseInt(m.group(1)), summary);
		return Integer.parseInt(m.group(2));
	}
}
