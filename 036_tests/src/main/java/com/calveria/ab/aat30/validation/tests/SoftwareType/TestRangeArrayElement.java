/*
 * Configures a test case that runs the range check rule on ArrayElement_3x elements, with two
 * expected paths and one model file.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * <div class="TESTDATAINPUT">
 * </div>
 * 
 * <div class="TESTEXPECTEDOUTPUT">
 * 
 * check the UpperLimit and LowerLimit for :
 *  ArrayElement
 * </div>
 * 
 *
 */
public class TestRangeArrayElement extends TestcaseImpl {


   public TestRangeArrayElement() {
      // The integer/real, opaque and string tests use the same range rule script; only the type
      // suffix and the model file differ.
      super(   "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_checkRange.autosar3x.swcomponent.datatype.datatypes.ArrayElement_3x","Software Component/Type","",4 );
   }


   @Override
   protected void initializeData() throws Exception {
      expectedAbsNames = new ArrayList<String>();
      // Both entries end in a slash, and the expected strings keep it as written.
      expectedAbsNames.add( "/Root/ArrayType/" );
      expectedAbsNames.add( "/Root/ArrayType0/" );
      inputTestModel = "/input/softwareUnit/RangeArrayElement.arxml";
   }

}
