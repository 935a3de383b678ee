/*
 * Adds AtomicSoftwareComponentType elements to one ARPackage through EMF commands on a basic
 * command stack and reads back the short names the add commands leave on them. The package and the
 * editing domain are instance fields, so within a test method every add sees the elements added
 * before it. JUnit creates a new instance for each test method, so the tests never share a
 * package.
 */
package com.calveria.ab.common21;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.junit.jupiter.api.Test;

import com.calveria.ab.common21.commands.AutosarAddCommand;

import autosar21.genericstructure.commonpatterns.languagedatamodel.L4;
import autosar21.genericstructure.commonpatterns.languagedatamodel.LanguagedatamodelFactory;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MlData4;
import autosar21.genericstructure.commonpatterns.multilanguagedata.MultilanguagedataFactory;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.ComponentsFactory;
import autosar21.util.Autosar21Factory;

/** The short name AutosarAddCommand (part 052) gives an element added beside others; the long name the explorers' add command (043) leaves. */
class AutosarAddCommandTest {

	private final AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(),
			new BasicCommandStack());
	private final ARPackage pkg = Autosar21Factory.eINSTANCE.createARPackage();

	/**
	 * Creates a component with the given short name and adds it to the package's "elements"
	 * feature through AutosarAddCommand. It then returns the name the element holds after the
	 * command ran, which may differ from the one it was given.
	 */
	private String add(String shortName) {
		AtomicSoftwareComponentType swc = ComponentsFactory.eINSTANCE.createAtomicSoftwareComponentType();
		swc.setShortName(shortName);
		// The feature is looked up by name on the package's EClass, so the command receives the
		// containment feature of the package itself.
		domain.getCommandStack().execute(new AutosarAddCommand(domain, pkg, pkg.eClass().getEStructuralFeature("elements"), swc));
		return swc.getShortName();
	}

	@Test
	void theNameKeepsItsBaseAndTakesTheFirstFreeNumber() {
		List<String> names = new ArrayList<>();
		names.add(add("Swc3")); // nothing clashes: the bare base name
		names.add(add("Swc3")); // the base is taken: its own number
		names.add(add("Swc3")); // both taken: the next number
		names.add(add("Swc")); // no number: counts from 0
		names.add(add(null)); // no name: the class name
		// Trace: the first "Swc3" meets an empty package and gets its base "Swc". The second finds
		// "Swc" taken and keeps its own number, giving "Swc3". The third finds "Swc3" taken and
		// moves on to "Swc4". "Swc" carries no number, so it starts counting at 0 and becomes
		// "Swc0". A null name falls back to the class name, which nothing clashes with.
		assertEquals(List.of("Swc", "Swc3", "Swc4", "Swc0", "AtomicSoftwareComponentType"), names);
	}

	@Test
	void theExplorersAddKeepsEveryLanguageOfTheLongName() {
		AtomicSoftwareComponentType swc = ComponentsFactory.eINSTANCE.createAtomicSoftwareComponentType();
		swc.setShortName("Swc");
		MlData4 longName = MultilanguagedataFactory.eINSTANCE.createMlData4();
		for (String text : List.of("Speed", "Tempo")) {
			L4 l4 = LanguagedatamodelFactory.eINSTANCE.createL4();
			// addText puts the text into the L4's mixed feature map as a text entry, where the
			// multi-language types keep their content.
			FeatureMapUtil.addText(l4.getMixed(), text);
			longName.getL4s().add(l4);
		}
		swc.setLongName(longName);
		// Fully qualified because this is the explorers' AutosarAddCommand, a different class with
		// the same simple name as the imported one.
		domain.getCommandStack().execute(new com.calveria.ab.common.ui.treeitems.AutosarAddCommand(domain, pkg,
				pkg.eClass().getEStructuralFeature("elements"), swc));
		List<String> texts = new ArrayList<>();
		for (L4 l4 : longName.getL4s())
			texts.add(String.valueOf(l4.getMixed().get(XMLTypePackage.Literals.XML_TYPE_DOCUMENT_ROOT__TEXT, true)));
		assertEquals(List.of("[Speed]", "[Tempo]"), texts);
	}

	@Test
	void elementsAddedTogetherGetDistinctNames() {
		List<AtomicSoftwareComponentType> swcs = List.of(ComponentsFactory.eINSTANCE.createAtomicSoftwareComponentType(),
				ComponentsFactory.eINSTANCE.createAtomicSoftwareComponentType());
		swcs.forEach(swc -> swc.setShortName("Swc"));
		// Both elements go into one command at index -1, EMF's no-index value, which appends them.
		// The second is renamed against the first as well as against the package, so it gets
		// "Swc0" instead of a second "Swc".
		domain.getCommandStack().execute(new AutosarAddCommand(domain, pkg, pkg.eClass().getEStructuralFeature("elements"), swcs, -1));
		assertEquals(List.of("Swc", "Swc0"), List.of(swcs.get(0).getShortName(), swcs.get(1).getShortName()));
	}
}
