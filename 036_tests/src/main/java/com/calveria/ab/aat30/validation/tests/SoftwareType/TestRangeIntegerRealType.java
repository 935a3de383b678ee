/*
 * Configures a test case that runs the range check rule on Range_3x elements and lists thirteen
 * expected paths from one model: seven integer types and six real types.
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
 *  RealType, IntegerType
 * </div>
 * 
 *
 */
public class TestRangeIntegerRealType extends TestcaseImpl {


   public TestRangeIntegerRealType() {
      // Range_3x is the targeted type here. The sibling range tests target ArrayElement_3x,
      // OpaqueType_3x and StringType_3x with the same rule script.
      super(   "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_checkRange.autosar3x.swcomponent.datatype.datatypes.Range_3x","Software Component/Type","",4 );
   }


   @Override
   protected void initializeData() throws Exception {
      expectedAbsNames = new ArrayList<String>();
      // The integer numbering has gaps: IntegerTest2, IntegerTest5 and IntegerTest8 are not
      // listed.
      expectedAbsNames.add( "/Root/IntegerTest0" );
      expectedAbsNames.add( "/Root/IntegerTest1" );
      expectedAbsNames.add( "/Root/IntegerTest3" );
      expectedAbsNames.add( "/Root/IntegerTest4" );
      expectedAbsNames.add( "/Root/IntegerTest6" );
      expectedAbsNames.add( "/Root/IntegerTest7" );
      expectedAbsNames.add( "/Root/IntegerTest9" );
      // RealTest2 and RealTest3 are not listed, and all real entries follow the integer entries.
      expectedAbsNames.add( "/Root/RealTest0" );
      expectedAbsNames.add( "/Root/RealTest1" );
      expectedAbsNames.add( "/Root/RealTest4" );
      expectedAbsNames.add( "/Root/RealTest5" );
      expectedAbsNames.add( "/Root/RealTest6" );
      expectedAbsNames.add( "/Root/RealTest7" );
      inputTestModel = "/input/softwareUnit/RangeIntegerRealType.arxml";
   }

}
