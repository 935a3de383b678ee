/*
 * Sets up the test for the short-name regex constraint, listing 35 expected element paths and one
 * input model.
 */
package com.calveria.ab.aat21.validation.tests.GenricStructure;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestInvalidShortNameRegEx21 extends TestcaseImpl {
	public TestInvalidShortNameRegEx21() {
		super("com.calveria.ab.aat21.validation.identifiable.ShortNameRegexConstraint_21", "Common/Generic Structure", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// The first six entries cover a long name, a name starting with a digit, a leading space,
		// an empty last segment, a leading underscore and a trailing space.
		expectedAbsNames.add("/Root/a03213213213213213213213113213211");
		expectedAbsNames.add("/Root/2");
		expectedAbsNames.add("/Root/ a");
		// Here the segment after "/Root/" is empty, so this path is exactly "/Root/".
		expectedAbsNames.add("/Root/");
		expectedAbsNames.add("/Root/_fdsf123");
		expectedAbsNames.add("/Root/a ");
		// From here to the end, each entry is "a" followed by one punctuation character, 29
		// entries in all. The last one adds a "/", which makes the name look like an extra path
		// level.
		expectedAbsNames.add("/Root/a`");
		expectedAbsNames.add("/Root/a~");
		expectedAbsNames.add("/Root/a!");
		expectedAbsNames.add("/Root/a@");
		expectedAbsNames.add("/Root/a#");
		expectedAbsNames.add("/Root/a$");
		expectedAbsNames.add("/Root/a%");
		expectedAbsNames.add("/Root/a^");
		expectedAbsNames.add("/Root/a&");
		expectedAbsNames.add("/Root/a*");
		expectedAbsNames.add("/Root/a(");
		expectedAbsNames.add("/Root/a)");
		expectedAbsNames.add("/Root/a-");
		expectedAbsNames.add("/Root/a+");
		expectedAbsNames.add("/Root/a=");
		expectedAbsNames.add("/Root/a{");
		expectedAbsNames.add("/Root/a}");
		expectedAbsNames.add("/Root/a[");
		expectedAbsNames.add("/Root/a]");
		expectedAbsNames.add("/Root/a|");
		expectedAbsNames.add("/Root/a;");
		expectedAbsNames.add("/Root/a:");
		expectedAbsNames.add("/Root/a'");
		expectedAbsNames.add("/Root/a<");
		expectedAbsNames.add("/Root/a,");
		expectedAbsNames.add("/Root/a>");
		expectedAbsNames.add("/Root/a.");
		expectedAbsNames.add("/Root/a?");
		expectedAbsNames.add("/Root/a/");
		
	
		inputTestModel = "/input/genericstructure/invalidShortName.arxml";
	};
}
