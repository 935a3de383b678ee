package com.calveria.ab.gce30.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription.CalledEntriesCategory;
import com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription.ImplementedEntryCategory;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.ab.gce30.ui.wizards.dialogs.ContainerDefCheckListDialogField;
import com.calveria.ab.gce30.ui.wizards.dialogs.GceTreeViewerData30ContainerDef;
import com.calveria.ab.gce30.ui.wizards.pages.configref.CreateChoiceRefDefPage;
import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Gce3xExplorersProbes;

import autosar3x.bswmodule.bswbehavior.BswSchedulableEntity;
import autosar3x.bswmodule.bswbehavior.BswbehaviorFactory;
import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ChoiceContainerDef;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.util.Autosar3xFactory;

/** The GCE 3.x EPD, EPC and BMD explorers: refused without the GCE licence; behind the check, their trees and actions on a 3.x ECUC model. */
class Gce3xExplorersProgramTest {

	@TempDir
	Path dir;

	@Test
	void explorersShowAndEditA3xConfiguration() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Gce3xExplorersProbes.Explorers.class);
		// every explorer needs the GCE licence, which the licence stand-in refuses
		assertEquals("false/0,false/0,false/0", run.probe("licensed"));
		// so do the logical views (087); behind the check, their item providers on the project
		assertEquals("false/0,false/0,false/0", run.probe("logicalLicensed"));
		assertEquals("P/ecuc30| Module Definitions|  Can|   CanGeneral|   CanController", run.probe("logicalEpd"));
		assertEquals("P/ecuc30| Module Configurations|  Spare", run.probe("logicalEpc"));
		assertEquals("Defs| Module definitions|  Can| ECU parameter definitions", run.probe("epdTree"));
		assertEquals("BSW module descriptions| BSW module entries| Vendor specific module definitions", run.probe("bmdTree"));
		// a module configuration made from the module definition, with its containers; an existing one inserted
		assertEquals("/Conf/CanConf| /Conf/Spare", run.probe("ecuModules"));
		// CanController allows two: the third container is refused
		assertEquals("CanGeneral| CanController| Ctrl0", run.probe("containers"));
		// the filter keeps the containers whose parameters have no value
		assertEquals("CanController| Ctrl0", run.probe("unsetFilter"));
		// a parameter definition made with the parameter wizard, a reference definition with the reference dialog
		assertEquals("Parameters| References / IntegerParamDef CanTimeout,IntegerParamDef CanMode / SymbolicNameReferenceParamDef CanRef", run.probe("definitions"));
		assertEquals("true true 2", run.probe("saved"));
	}

	/** The explorers' delete: a container of a choice's alternative counts against the choice's lower multiplicity (GceUtil30, 088), not its own. */
	@Test
	void aChoiceAlternativeIsRemovableOnlyAboveTheLowerMultiplicityOfTheChoice() {
		ChoiceContainerDef choice = EcucparameterdefFactory.eINSTANCE.createChoiceContainerDef();
		choice.setLowerMultiplicity("1");
		ModuleConfiguration conf = EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
		Container[] chosen = new Container[2];
		for (int i = 0; i < 2; i++) {
			ParamConfContainerDef alternative = EcucparameterdefFactory.eINSTANCE.createParamConfContainerDef();
			alternative.setLowerMultiplicity("0");
			choice.getChoices().add(alternative);
			chosen[i] = EcucdescriptionFactory.eINSTANCE.createContainer();
			chosen[i].setDefinition(alternative);
		}
		conf.getContainers().add(chosen[0]);
		assertFalse(GceUtil30.canBeRemoved(chosen[0]));
		conf.getContainers().add(chosen[1]);
		assertTrue(GceUtil30.canBeRemoved(chosen[0]));
	}

	/** A BSW implementation without vendor specific module definition has no reference module (GceUtil30, 088) and stays in its package. */
	@Test
	void aBswImplementationWithoutVendorDefinitionHasNoReferenceModuleAndStays() {
		ARPackage pkg = Autosar3xFactory.eINSTANCE.createARPackage();
		BswImplementation impl = Autosar3xFactory.eINSTANCE.createBswImplementation();
		pkg.getElements().add(impl);
		assertNull(GceUtil30.getReferenceModule(impl, new GceUtil30.SilentUI()));
		assertSame(pkg, impl.eContainer());
	}

	/** The BMD tree's categories under a schedulable entity (005): the called entries, and the implemented entry, each in its own. */
	@Test
	void theEntryCategoriesOfASchedulableEntityListTheirOwnEntries() {
		BswSchedulableEntity entity = BswbehaviorFactory.eINSTANCE.createBswSchedulableEntity();
		BswModuleEntry implemented = Autosar3xFactory.eINSTANCE.createBswModuleEntry();
		entity.setImplementedEntry(implemented);
		entity.getCalledEntries().add("/Bsw/Can_Write");
		assertEquals(List.of("/Bsw/Can_Write"), List.copyOf(new CalledEntriesCategory().getChildren(entity)));
		assertEquals(List.of(implemented), List.copyOf(new ImplementedEntryCategory().getChildren(entity)));
	}

	/**
	 * The choice reference page (088): a destination chosen in an earlier destination dialog, added again in the next one,
	 * stays chosen when that dialog is cancelled (askedAdd for each Add, askedRemove of its additions on Cancel).
	 */
	@Test
	void aCancelledDestinationDialogKeepsTheDestinationsChosenBefore() throws Exception {
		ParamConfContainerDef destination = EcucparameterdefFactory.eINSTANCE.createParamConfContainerDef();
		CreateChoiceRefDefPage page = new CreateChoiceRefDefPage(EcucparameterdefFactory.eINSTANCE.createParamConfContainerDef());
		ContainerDefCheckListDialogField checked = new ContainerDefCheckListDialogField() {
			public Object[] getSelection() {
				return new Object[] { new GceTreeViewerData30ContainerDef(destination) };
			}
		};
		Method add = CreateChoiceRefDefPage.class.getDeclaredMethod("askedAdd", ContainerDefCheckListDialogField.class);
		Method remove = CreateChoiceRefDefPage.class.getDeclaredMethod("askedRemove", List.class);
		Field added = CreateChoiceRefDefPage.class.getDeclaredField("tempList");
		add.setAccessible(true);
		remove.setAccessible(true);
		added.setAccessible(true);
		add.invoke(page, checked);
		((List<?>) added.get(page)).clear();
		add.invoke(page, checked);
		remove.invoke(page, added.get(page));
		assertEquals(List.of(destination), page.getDestinationReferences());
	}
}
