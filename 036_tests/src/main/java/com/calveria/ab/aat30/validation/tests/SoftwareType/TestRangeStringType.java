/*
 * Configures a test case that runs the range check rule on StringType_3x elements, expecting two
 * types from one model.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * <div class="TESTDATAINPUT">
 * </div>
 * 
 * <div class="TESTEXPECTEDOUTPUT">
 * check the range for
 * StringType
 *
 * </div>
 * 
 *
 */
public class TestRangeStringType extends TestcaseImpl {


   public TestRangeStringType() {
      // Only the StringType_3x suffix sets this test apart from the other range tests' rule
      // identifiers.
      super(   "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_checkRange.autosar3x.swcomponent.datatype.datatypes.StringType_3x","Software Component/Type","",4 );
   }


   @Override
   protected void initializeData() throws Exception {
      expectedAbsNames = new ArrayList<String>();
      // The second entry differs from the first only by the 0 suffix; both must be present.
      expectedAbsNames.add( "/Root/StringType" );
      expectedAbsNames.add( "/Root/StringType0" );
      inputTestModel = "/input/softwareUnit/RangeStringType.arxml";
   }

}
