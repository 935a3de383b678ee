package com.calveria.ab.autosar30.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.calveria.ab.common.api.holders.IApiHolderEcuCParameterDefTemplate;
import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;

import autosar3x.ecucparameterdef.ConfigurationAffection;
import autosar3x.ecucparameterdef.ConfigurationClassAffection;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.L2;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData2;
import autosar3x.util.Autosar3xFactory;

/** The 3.x API wrappers (part 039) as the 3.x holder (part 056) hands them out, on a parameter definition. */
class Api30Test {

	private final EcucparameterdefFactory factory = EcucparameterdefFactory.eINSTANCE;
	private final IApiHolderEcuCParameterDefTemplate api = new ApiHolderAUTOSAR30().getApiHolderEcuCParameterDefTemplate();

	@Test
	void wrappersReadAndWriteTheModelAndRefuseOtherTypes() {
		ModuleDef module = factory.createModuleDef();
		ParamConfContainerDef container = factory.createParamConfContainerDef();
		container.setLowerMultiplicity("1");
		api.getApiModuleDef().addContainer(module, container);
		assertArrayEquals(new Object[] { container }, api.getApiModuleDef().getContainers(module));
		assertEquals("1", api.getApiContainerDef().getLowerMultiplicity(container));

		IntegerParamDef param = factory.createIntegerParamDef();
		MlData2 desc = Autosar3xFactory.eINSTANCE.createMlData2();
		L2 l2 = Autosar3xFactory.eINSTANCE.createL2();
		l2.setText("Speed limit");
		desc.getL2s().add(l2);
		param.setDesc(desc);
		assertEquals("Speed limit", api.getApiIdentifiable().getDesc(param));
		ConfigurationClassAffection affection = factory.createConfigurationClassAffection();
		affection.setAffectionKind(ConfigurationAffection.PC_AFFECTS_LT);
		affection.getAffecteds().add(param);
		param.setConfigurationClassAffection(affection);
		assertEquals(param, api.getApiConfigurationClassAffection().getCommonConfigurationAttributes(affection));
		assertEquals(ConfigurationAffection.PC_AFFECTS_LT, api.getApiConfigurationClassAffection().getAffectionKind(affection));
		assertArrayEquals(new Object[] { param }, api.getApiConfigurationClassAffection().getAffecteds(affection));

		assertThrows(RuntimeException.class, () -> api.getApiModuleDef().getContainers(container));
		assertNull(new ApiHolderAUTOSAR30().getApiHolderBswModuleTemplate().getApiBswModuleDescription());
	}
}
