package com.calveria.ab.gce21.ui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.calveria.ab.common.ui.treeitems.UiCallback;

import autosar21.ecucdescription.Container;
import autosar21.ecucdescription.EcucdescriptionFactory;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.EcucparameterdefFactory;
import autosar21.ecucparameterdef.ParamConfContainerDef;

/** The multiplicity rules of GCE 2.1 (part 077) that the logical views' edits and removals rest on. */
class GceUtil21Test {

	private final List<String> messages = new ArrayList<>();
	private final UiCallback ui = (UiCallback) Proxy.newProxyInstance(UiCallback.class.getClassLoader(), new Class<?>[] { UiCallback.class },
			(proxy, method, args) -> messages.add(method.getName() + ":" + args[0]) ? null : null);

	private ParamConfContainerDef definition(String lower, String upper) {
		ParamConfContainerDef def = EcucparameterdefFactory.eINSTANCE.createParamConfContainerDef();
		def.setLowerMultiplicity(lower);
		def.setUpperMultiplicity(upper);
		return def;
	}

	@Test
	void multiplicityChangesStayWithinTheDefinition() {
		ParamConfContainerDef def = definition("1", "3");
		GceUtil21.changeUpperCard(def, "0", ui);
		GceUtil21.changeLowerCard(def, "4", ui);
		GceUtil21.changeLowerCard(def, "2", ui);
		GceUtil21.changeUpperCard(def, "1", ui);
		GceUtil21.changeUpperCard(def, "*", ui);
		assertEquals("2..*", def.getLowerMultiplicity() + ".." + def.getUpperMultiplicity());
		assertEquals("[ERROR:Upper multiplicity must be >= 1, ERROR:New multiplicity must be  <= upper reference multiplicity (3),"
				+ " ERROR:New multiplicity must be >= lower reference multiplicity (2)]", messages.toString());
	}

	@Test
	void aContainerGoesOnlyAboveTheLowerMultiplicityOfItsDefinition() {
		ParamConfContainerDef def = definition("1", "2");
		ModuleConfiguration conf = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
		Container first = EcucdescriptionFactory.eINSTANCE.createContainer();
		first.setDefinition(def);
		conf.getContainers().add(first);
		assertEquals(false, GceUtil21.canBeRemoved(first));
		Container second = EcucdescriptionFactory.eINSTANCE.createContainer();
		second.setDefinition(def);
		conf.getContainers().add(second);
		assertEquals(true, GceUtil21.canBeRemoved(first));
		assertEquals(true, GceUtil21.checkCardToInstanciateIn(conf, definition("0", "*")));
		assertEquals(false, GceUtil21.checkCardToInstanciateIn(conf, def));
	}
}
