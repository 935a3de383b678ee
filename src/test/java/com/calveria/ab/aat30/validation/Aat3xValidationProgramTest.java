/*
 * Runs the program headless with the Aat3xValidationProbes.Headless probes. It checks the rule and
 * fix counts per validation plug-in, the model findings in order, the C findings and the harness
 * summary. Findings are joined by " | ", and the C check splits on that separator to keep only the
 * rules that must or must not appear.
 */
package com.calveria.ab.aat30.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Aat3xValidationProbes;

/** The AUTOSAR 3.x rule sets (part 033), the MISRA-C rules (part 034) and the rule test harness (part 036), run in the program. */
class Aat3xValidationProgramTest {

	@TempDir
	Path dir;

	@Test
	void validateGivesTheRulesFindingsAndTheHarnessLogsItsCases() throws Exception {
		Program.Run run = Program.headless(dir.resolve("ws"), Aat3xValidationProbes.Headless.class);
		// The probe name ends with the plug-in id whose scripts are counted.
		assertEquals("125 rules, 13 fixes", run.probe("scripts.com.calveria.ab.aat30.validation"));
		assertEquals("72 rules, 0 fixes", run.probe("scripts.com.calveria.ab.aat30.validation.scvt"));
		assertEquals("4:Range is not valid: Lower limit must be smaller than upper limit"
				+ " | 4:This DataElementPrototype (value) has an unset isQueued attribute"
				+ " | 4:This SenderReceiverInterface contains no data element or mode group", run.probe("modelProblems"));
		// The C findings are checked by contains, so their order and the other findings do not
		// matter. The filter below keeps the findings of rules 12.10, 13.3, 19.10 and MISRA 13.04,
		// and of these only 13.3 may appear.
		String c = run.probe("cProblems");
		assertTrue(c.contains("4:MISRA Rule 14.4: A 'goto' statements has been used."), c);
		assertTrue(c.contains("4:MISRA Rule 2.2: Use of C++ comment '//'."), c);
		assertTrue(c.contains("4:MISRA Rule 8.10: The object 'counter' is only referenced in this translation unit."), c);
		// a double compared for equality is found; a macro ending with its enclosed parameter, a comma list in a for
		// iteration and a for without initializer are not, nor do they fail
		assertEquals("[4:MISRA Rule 13.3: Comparing floating point expressions for equality (with '==' or '!=').]", Arrays.stream(c.split(" \\| "))
				.filter(p -> p.matches(".*(Rule (12.10|13.3|19.10)|MISRA 13.04).*")).toList().toString(), c);
		// every case passes but SWVR0055 (a 3.x WaitPoint has one trigger: no 3.x rule, no model)
		assertEquals("true", run.probe("harnessActivable"));
		// 95 passes plus 1 error make the 96 cases; the error is SWVR0055.
		assertEquals("Total of testcases: 96 | Passes: 95 | Failures: 0 | Errors: 1", run.probe("harnessSummary"));
	}
}
