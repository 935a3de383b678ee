package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * <div class="TESTDATAINPUT">
 * Not compatible units:
 * 
 * <br/>
 * <br/>
 * 
 * <em>On CompuScaledRationalTab 1 output element:</em>
 * <li>Order: (-1;2)</li>
 * <li>Unit: mV</li>
 * 
 * <br/>
 * 
 * <li>SwDataDefProps unit: A2</li>
 * 
 * <br/>
 * <br/>
 * 
 * <em>On CompuScaledInternal 1 output element:</em>
 * <li>Order: 2</li>
 * <li>Unit: mV</li>
 * 
 * <br/>
 * 
 * <li>SwDataDefProps unit: kg</li>
 * 
 * <br/>
 * <br/>
 * </div>
 * 
 * <div class="TESTEXPECTEDOUTPUT">
 * 
 * The expected values are the connections that are not compatible with
 * the concerned Unit.
 * 
 * <br/>
 * <br/>
 * 
 * To check different cases in the same time:
 * 
 * <br/>
 * <br/>
 * 
 * <li/>
 * <ul>
 * <ol>from the Unit to the @align="center">CompuScaledInternal with only
 * one output element.
 * <li/>from the Unit A2 to the first
 * <li/>CompuScaledRationalTab of the second pair of CompuRationalInternal
 * (because mV != A2).
 * </ol>
 * 
 * <br/>
 * 
 * <ol>
 * <li/>from the Unit kg to the first
 * <li/>CompuScaledRationalTab of the first pair of CompuRationalInternal
 * (because not only bijective).
 * </ol>
 * 
 * <br/>
 * 
 * </ul>
 * </div>
 * 
 *
 */
public class TestSwDataDefProp_Unit_uncompatible_with_unit_of_the_compu extends TestcaseImpl {

   /**
    * Rule applied to SwDataDefProps_3x elements. The arguments are split over lines but match the
    * other tests, ending in 4.
    */
   public TestSwDataDefProp_Unit_uncompatible_with_unit_of_the_compu() {
      super(   "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.swDataDefProp_Unit_uncompatible_with_unit_of_the_compu.autosar3x.commonstructure.datadefproperties.SwDataDefProps_3x",
               "Software Component/Type",
               "",
               4);
   }

   @Override
   protected void initializeData() throws Exception {
      // Two names, one for each not-compatible case in the class description. Each addresses the
      // swDataDefProps of a type rather than the type itself.
      expectedAbsNames = new ArrayList<String>();
      expectedAbsNames.add("/Root/Int/@swDataDefProps");
      expectedAbsNames.add("/Root/Rea/@swDataDefProps");
      inputTestModel = "/input/softwareUnit/SwDataDefProp_Unit_uncompatible_with_unit_of_the_compu.arxml";
   }
}
