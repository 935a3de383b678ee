/*
 * Configures a test case that runs the range check rule on OpaqueType_3x elements, expecting two
 * types from one model.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * <div class="TESTDATAINPUT">
 * 
 * </div>
 * 
 * <div class="TESTEXPECTEDOUTPUT">
 * 
 * check the UpperLimit and LowerLimit for :
 *  OpaqueType
 * </div>
 * 
 *
 */
public class TestRangeOpaqueType extends TestcaseImpl {


   public TestRangeOpaqueType() {
      // Shares the range rule script with the array, integer/real and string tests; the final
      // segment chooses the targeted type.
      super(   "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_checkRange.autosar3x.swcomponent.datatype.datatypes.OpaqueType_3x","Software Component/Type","",4 );
   }


   @Override
   protected void initializeData() throws Exception {
      expectedAbsNames = new ArrayList<String>();
      // These paths have no trailing slash, unlike the array element test's expected paths.
      expectedAbsNames.add( "/Root/OpaqueType" );
      expectedAbsNames.add( "/Root/OpaqueType0" );
      inputTestModel = "/input/softwareUnit/RangeOpaqueType.arxml";
   }

}
