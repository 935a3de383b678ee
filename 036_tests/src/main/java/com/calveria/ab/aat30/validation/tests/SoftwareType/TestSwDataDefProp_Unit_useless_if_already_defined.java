package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * <div class="TESTDATAINPUT">
 * Unit = K and K on the Compu but no on the SwDatadefProperties.<br/>
 * Unit = V and V both 2 on the Compu and the SwDataDefProperties.
 * </div>
 * 
 * <div class="TESTEXPECTEDOUTPUT">
 * The ""SwDataDefProp_Unit_useless_if_already_defined"" is useless if the
 * Unit is defined at the same level in both Compu and SwDataDefProperties.
 * </div>
 * 
 *
 */
public class TestSwDataDefProp_Unit_useless_if_already_defined extends TestcaseImpl {

   /**
    * Unlike the other tests here, the final argument is 2 rather than 4.
    */
   public TestSwDataDefProp_Unit_useless_if_already_defined() {
      super(   "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.swDataDefProp_Unit_useless_if_already_defined.autosar3x.commonstructure.datadefproperties.SwDataDefProps_3x",
               "Software Component/Type",
               "",
               2);
   }

   @Override
   protected void initializeData() throws Exception {
      // Names the same two elements as the not-compatible unit test, but reads a .xml model
      // instead of an .arxml one.
      expectedAbsNames = new ArrayList<String>();
      expectedAbsNames.add("/Root/Int/@swDataDefProps");
      expectedAbsNames.add("/Root/Rea/@swDataDefProps");
      inputTestModel = "/input/softwareUnit/SwDataDefProp_Unit_useless_if_already_defined.xml";
   }
}
