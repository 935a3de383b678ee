/*
 * Holds the SCVT rule for C parser problems: an IASTProblem passed to chkParseProblem becomes a
 * finding with the parser's own message when it is an error, and gives null otherwise.
 */
package com.calveria.ab.aat30.validation.scvt;

import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import org.eclipse.cdt.core.dom.ast.IASTProblem;

/**
 * Validation rules of category SCVT on the C code of a 3.x project (3.x twin of the 2.0 and 2.1
 * Rules1xxxForSCVT). A rule returns a message for a finding or null when there is none.
 */
public class Rules1xxxForSCVT extends Rules {

	public static final String CATEGORY = "SCVT";

	@Rule(label = "Geensoft - CDT Problem", category = CATEGORY)
	public String chkParseProblem(IASTProblem pb) {
		// Only problems flagged as errors produce a finding. Non-error problems satisfy the
		// condition.
		return chk(!pb.isError(), pb.getMessage());
	}
}
