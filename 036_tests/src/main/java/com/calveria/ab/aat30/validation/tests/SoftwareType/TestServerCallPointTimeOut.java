/*
 * Configures a test case that runs the server call point timeout rule on ServerCallPoint_3x
 * elements, expecting four call points under one runnable entity.
 */
package com.calveria.ab.aat30.validation.tests.SoftwareType;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestServerCallPointTimeOut extends TestcaseImpl {


   public TestServerCallPointTimeOut() {
      // The type suffix points into the internal behavior server call package rather than the
      // communication package used by the com spec tests.
      super(   "com.calveria.ab.aat30.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_SERVERCALLPOINT_TIMEOUT.autosar3x.swcomponent.swcinternalbehavior.servercall.ServerCallPoint_3x","Software Component/Type","",4 );
   }


   @Override
   protected void initializeData() throws Exception {
      expectedAbsNames = new ArrayList<String>();
      // All four paths share the RunnableEntity parent. The names with a 0 suffix are separate
      // elements from those without it.
      expectedAbsNames.add( "/Root/InternalBehavior/RunnableEntity/AsynServerCallPoint" );
      expectedAbsNames.add( "/Root/InternalBehavior/RunnableEntity/SysServerCallPoint" );
      expectedAbsNames.add( "/Root/InternalBehavior/RunnableEntity/AsynServerCallPoint0" );
      expectedAbsNames.add( "/Root/InternalBehavior/RunnableEntity/SysServerCallPoint0" );
      inputTestModel = "/input/softwareUnit/ServerCallPointTimeOut.arxml";
   }

}
