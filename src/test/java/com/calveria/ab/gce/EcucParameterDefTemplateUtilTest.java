/*
 * Checks how EcucParameterDefTemplateUtil, built on the 3.x API holder, relates vendor-specific
 * 3.x parameter definitions to the standard module they refine. Helpers build a module
 * General/Timing/Period in memory with the 3.x factory. The tests link a vendor module to a
 * standard one through setRefinedModuleDef. They then look up the parent module, the
 * vendor-specific flag, and the refined container and parameter, which are matched by short name
 * along the path from the module.
 */
package com.calveria.ab.gce;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;

import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;

/** The GCE definition rules (part 067) on 3.x parameter definitions, through the 3.x API holder. */
class EcucParameterDefTemplateUtilTest {

	private final EcucparameterdefFactory factory = EcucparameterdefFactory.eINSTANCE;
	private final EcucParameterDefTemplateUtil util = new EcucParameterDefTemplateUtil(new ApiHolderAUTOSAR30());

	/** A module "name" holding container General with sub-container Timing holding parameter Period. */
	private ModuleDef module(String name) {
		ModuleDef module = factory.createModuleDef();
		module.setShortName(name);
		ParamConfContainerDef general = container("General");
		ParamConfContainerDef timing = container("Timing");
		general.getSubContainers().add(timing);
		IntegerParamDef period = factory.createIntegerParamDef();
		period.setShortName("Period");
		timing.getParameters().add(period);
		module.getContainers().add(general);
		return module;
	}

	private ParamConfContainerDef container(String name) {
		ParamConfContainerDef container = factory.createParamConfContainerDef();
		container.setShortName(name);
		return container;
	}

	/**
	 * Reaches Timing through fixed indexes, so it only fits modules built by module, where General
	 * is the first container and Timing its first sub-container.
	 */
	private static ParamConfContainerDef timing(ModuleDef module) {
		return (ParamConfContainerDef) ((ParamConfContainerDef) module.getContainers().get(0)).getSubContainers().get(0);
	}

	@Test
	void vendorSpecificDefinitionsFindTheirRefinedStandardDefinitionsByShortNames() {
		// Both modules hold the same names General, Timing and Period, which is what lets the
		// vendor elements be matched to the standard ones.
		ModuleDef standard = module("Can");
		ModuleDef vendor = module("Can_Vendor");
		vendor.setRefinedModuleDef(standard);
		ParamConfContainerDef vendorTiming = timing(vendor);

		assertSame(vendor, util.getParentModuleDef(vendorTiming.getParameters().get(0)));
		assertTrue(util.isDeclaredInsideVendorSpecific(vendorTiming));
		// A container of the standard module is not vendor-specific, since that module refines
		// nothing.
		assertFalse(util.isDeclaredInsideVendorSpecific(timing(standard)));
		assertSame(timing(standard), util.getRefinedContainerDef(vendorTiming));
		assertSame(timing(standard).getParameters().get(0),
				util.getRefinedCommonConfigurationAttribute(vendorTiming.getParameters().get(0)));
		// From the standard side the lookup gives null, as its module refines no other.
		assertNull(util.getRefinedContainerDef(timing(standard)));
	}

	@Test
	void aVendorContainerUnderAnUnmatchedAncestorHasNoRefinedDefinition() {
		ModuleDef standard = module("Can");
		ModuleDef vendor = factory.createModuleDef();
		vendor.setRefinedModuleDef(standard);
		ParamConfContainerDef general = container("General");
		ParamConfContainerDef extra = container("Extra");
		ParamConfContainerDef timing = container("Timing");
		vendor.getContainers().add(general);
		general.getSubContainers().add(extra);
		// General has a counterpart in the standard module, but Extra does not, so the path down
		// to Timing breaks at Extra.
		extra.getSubContainers().add(timing);

		assertNull(util.getRefinedContainerDef(extra));
		// Timing is not matched to the standard General/Timing, because its own path runs through
		// Extra.
		assertNull(util.getRefinedContainerDef(timing));
	}
}
