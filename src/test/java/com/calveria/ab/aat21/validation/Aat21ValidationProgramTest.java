/*
 * Runs the program headless, without a workbench, once per test with a different probe class. It
 * compares the rule findings and harness summaries with fixed texts. Each finding is prefixed by a
 * number and a colon, and findings are joined by " | ". A change in the number of scripts, rules
 * or cases shows first in the counts.
 */
package com.calveria.ab.aat21.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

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
		// Counts of the rules and fixes found in the registered scripts; adding or removing a rule
		// changes this line.
		assertEquals("157 rules, 7 fixes", run.probe("scripts"));
		assertEquals("4:Range is not valid: Lower limit must be smaller than upper limit"
				+ " | 4:This SenderReceiverInterface contains no data element or mode group"
				+ " | 4:accuracy (in LSB) must be a float >= 0.0", run.probe("modelProblems"));
		// every case passes but SWVR0055 (2.1 declares it on WaitPoint, the case names RunnableEntity) and, for SCVT,
		// the model-side SWVR1001 (checked before any C file is parsed)
		assertEquals("true", run.probe("harness21.activable"));
		// 103 passes plus 1 error make the 104 cases; the error is the SWVR0055 case named above.
		assertEquals("Total of testcases: 104 | Passes: 103 | Failures: 0 | Errors: 1", run.probe("harness21.summary"));
		assertEquals("true", run.probe("scvt21.activable"));
		// 38 passes plus 1 failure make the 39 cases; the failure is the model-side SWVR1001 case.
		assertEquals("Total of testcases: 39 | Passes: 38 | Failures: 1 | Errors: 0", run.probe("scvt21.summary"));
	}

	@Test
	void aConstantOnAClosedLimitPassesAndARecordTypeIsNoPrimitiveType() throws Exception {
		// A second headless run, with its own probe class and its own temporary workspace.
		Program.Run run = Program.headless(dir.resolve("ws"), Aat21ValidationProbes.LimitsAndRecord.class);
		// of the constants 0 and -1 of CLOSED 0..100, -1 alone is outside; the record type gets no rule of the primitive types
		assertEquals("4:Inconsistent value with the type of the constant: Percent [0 .. 100]", run.probe("limitsProblems"), run.output);
	}
}
