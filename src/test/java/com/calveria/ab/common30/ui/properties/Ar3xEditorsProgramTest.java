package com.calveria.ab.common30.ui.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigInteger;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.viewers.ILabelProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.ui.properties.controllers.ArrayTypeController;
import com.calveria.ab.common30.ui.properties.controllers.CalprmAccessController;
import com.calveria.ab.common30.ui.properties.controllers.DataReadAccessController;
import com.calveria.ab.common30.ui.properties.controllers.DataWriteAccessController;
import com.calveria.ab.common30.ui.properties.controllers.IdentifiableController;
import com.calveria.ab.common30.ui.properties.controllers.IntegerValueController;
import com.calveria.ab.common30.ui.properties.controllers.ModeDeclarationGroupController;
import com.calveria.ab.common30.ui.properties.controllers.RecordSpecificationController;
import com.calveria.ab.common30.ui.properties.controllers.ReferenceParamDefController;
import com.calveria.ab.common30.ui.properties.controllers.SwDataDefPropsController;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.ab.test.Program;
import com.calveria.ab.test.probe.Ar3xEditorsProbes;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;
import com.calveria.eclipse.dialogs.ValueField;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.ecucdescription.IntegerValue;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.EcucparameterdefFactory;
import autosar3x.ecucparameterdef.IntegerParamDef;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.ecucparameterdef.ParamConfContainerDef;
import autosar3x.ecucparameterdef.ReferenceParamDef;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.constants.ConstantSpecification;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar3x.swcomponent.datatype.constants.RecordSpecification;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.modedeclaration.ModeDeclaration;
import autosar3x.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar3x.util.Autosar3xFactory;

/** The form editor and the Properties view of an AUTOSAR 3.x element of the physical view (parts 059, 060). */
class Ar3xEditorsProgramTest {

	@TempDir
	Path dir;

	@Test
	void formEditorAndPropertiesViewEditA3xElement() throws Exception {
		Program.Run run = Program.workbench(dir.resolve("ws"), Ar3xEditorsProbes.EditorAndProperties.class);
		// the editor registered for the element's type opens on it, edits it, and the workbench's Undo undoes the edit
		assertEquals("ModeDeclarationGroupFormEditor Modes (ModeDeclarationGroup)", run.probe("editor"));
		assertEquals("Operating modes", run.probe("edited"));
		assertEquals("", run.probe("undone"));
		// the Category typed in the editor stays
		assertEquals("Modes", run.probe("editorCategory"));
		// the port editors open on a package whose interface has no IS-SERVICE
		assertEquals("DataTypeFormEditor Edited Int true ;SenderReceiverInterfaceFormEditor Edited If true ;PPortPrototypeFormEditor Edited pOut true ;RPortPrototypeFormEditor Edited rIn true ;EcuInstanceFormEditor Edited Ecu1 true ;", run.probe("more"));
		// editors open on an argument and an inter-runnable variable without a type; a frame triggering's Length
		// changes its frame; a behavior's Supports Multiple Instantiation is written from the prototype's editor
		assertEquals("ArgumentPrototypeFormEditor Edited arg true ;InterRunnableVariableFormEditor Edited irv true ;", run.probe("untyped"));
		assertEquals("true", run.probe("argTypes"));
		assertEquals("8", run.probe("frameLength"));
		assertEquals("[true]", run.probe("multiple"));
		// the tab that the controller's XML description lists, written through the controller
		String fields = run.probe("fields");
		assertTrue(fields.startsWith("Short Name=Demo|"), fields);
		assertTrue(fields.contains("Resource=/ed30/demo30.arxml"), fields);
		assertEquals("Engine", run.probe("category"));
		// the controllers show an element that lacks an optional part, and write the field they name
		assertEquals("|", run.probe("pinsNone"));
		assertEquals("(none)|(none)|(none)", run.probe("groupMappingNone"));
		assertEquals("2|null", run.probe("layoutProp"));
		assertEquals("BaseTypeDirectDefinition", run.probe("baseTypeEmptyRef"));
		// a cancelled Create MPU dialog keeps the MPU; Insert Implementation sets the implementation chosen in its dialog
		assertEquals("true", run.probe("mpuKept"));
		assertEquals("true", run.probe("implementationInserted"));
		// the occurrence entered in the one-every-n filter's dialog is stored as the occurrence; another filter's dialog cancelled keeps it
		assertEquals("3", run.probe("oneEveryNOccurrence"));
		assertEquals("OneEveryN", run.probe("filterKept"));
		// New... of the arguments in an operation's editor opens the argument dialog; cancelled, the operation stays in its interface
		assertEquals("Create Argument Prototype Cs 1", run.probe("argumentCancelled"));
	}

	@Test
	void aDigitThatTheChosenRadixLacksIsAnErrorNotADecimal() {
		// 19 typed in octal
		TextWithRadixChooserField length = new TextWithRadixChooserField("Length") {
			{
				radix = 8;
				setValue(textToValue("19"));
			}
		};
		assertNotNull(length.validate());
	}

	@Test
	void aNewAccessShowsNoneForItsUnsetReferences() {
		Autosar3xFactory f = Autosar3xFactory.eINSTANCE;
		assertEquals("(none)", new DataWriteAccessController().getDataElement(f.createDataWriteAccess()));
		assertEquals("(none)", new DataWriteAccessController().getPort(f.createDataWriteAccess()));
		assertEquals("(none)", new DataReadAccessController().getPort(f.createDataReadAccess()));
		assertEquals("(none)", new CalprmAccessController().getDataElement(f.createCalprmAccess()));
	}

	@Test
	void contentAssistWithoutDeepSearchWalksDownThePackages() {
		AUTOSAR root = Autosar3xFactory.eINSTANCE.createAUTOSAR();
		ARPackage demo = Autosar3xFactory.eINSTANCE.createARPackage();
		demo.setShortName("Demo");
		root.getTopLevelPackages().add(demo);
		ModeDeclarationGroup modes = Autosar3xFactory.eINSTANCE.createModeDeclarationGroup();
		modes.setShortName("Modes");
		demo.getElements().add(modes);
		ModeDeclaration on = Autosar3xFactory.eINSTANCE.createModeDeclaration();
		on.setShortName("On");
		modes.getModeDeclarations().add(on);
		// the initial mode's proposals offer one level at a time: the package, the group, its modes
		ModeDeclarationGroupController controller = new ModeDeclarationGroupController();
		String walk = "";
		for (String input : new String[] { "", "/Demo/", "/Demo/Modes/" }) {
			List<String> proposals = new ArrayList<String>();
			for (IContentProposal proposal : controller.getInitialModeContentAssistProposals(modes, input, input.length()))
				proposals.add(proposal.getContent());
			walk += proposals + ";";
		}
		assertEquals("[/Demo/];[/Demo/, /Demo/Modes/];[/Demo/Modes/On, /Demo/Modes/];", walk);
	}

	/** The description migration of the Properties view, from EN to FR, its dialog answered as given. */
	static void migrate(ARPackage element, final boolean append) throws Exception {
		IdentifiableController controller = new IdentifiableController() {
			@SuppressWarnings("unchecked")
			@Override
			public void openDialog(int kind, String message, IField... fields) {
				((ValueField<Object>) fields[0]).setValue(LEnum.EN);
				((ValueField<Object>) fields[1]).setValue(LEnum.FR);
				((ValueField<Object>) fields[4]).setValue(append);
			}
		};
		// the language row of the Properties view is read first
		controller.getLanguage(element);
		controller.descriptionMigrateCommentsFromALanguageToAnotherAction(element);
	}

	@SuppressWarnings("deprecation")
	@Test
	void migratingDescriptionsKeepsTheTargetTextWhereThereIsNoSourceText() throws Exception {
		ARPackage french = Autosar3xFactory.eINSTANCE.createARPackage();
		Methods.setDescription(french, "bonjour", LEnum.FR);
		migrate(french, false);
		assertEquals("bonjour", Methods.getDescription(french, LEnum.FR));
		ARPackage english = Autosar3xFactory.eINSTANCE.createARPackage();
		Methods.setDescription(english, "hello", LEnum.EN);
		migrate(english, true);
		assertEquals("hello", Methods.getDescription(english, LEnum.FR));
		assertEquals("", Methods.getDescription(english, LEnum.EN));
	}

	@Test
	void cancellingTheComputationMethodChoiceKeepsTheArraysMethod() {
		ArrayType array = Autosar3xFactory.eINSTANCE.createArrayType();
		array.setElement(Autosar3xFactory.eINSTANCE.createArrayElement());
		array.getElement().setSwDataDefProps(Autosar3xFactory.eINSTANCE.createSwDataDefProps());
		CompuMethod method = Autosar3xFactory.eINSTANCE.createCompuMethod();
		array.getElement().getSwDataDefProps().setCompuMethod(method);
		new ArrayTypeController() {
			{
				// the choice dialog is cancelled
				dialogUtil = new DialogToolkit() {
					@Override
					public <E> E inputfromlist(List<E> list, String title) {
						return null;
					}
				};
			}
		}.computationMethodInsertAction(array);
		assertEquals(method, array.getElement().getSwDataDefProps().getCompuMethod());
	}

	@SuppressWarnings("unchecked")
	@Test
	void anInsertedRecordElementJoinsTheOthersAndANewInvalidValueIsStored() throws Exception {
		// a record specification holding one element; a second constant of the element type picked
		Autosar3xFactory f = Autosar3xFactory.eINSTANCE;
		ARPackage pkg = f.createARPackage();
		f.createAUTOSAR().getTopLevelPackages().add(pkg);
		IntegerType integer = f.createIntegerType();
		RecordType type = f.createRecordType();
		type.getElements().add(f.createRecordElement());
		type.getElements().get(0).setType(integer);
		IntegerLiteral old = f.createIntegerLiteral(), picked = f.createIntegerLiteral();
		old.setType(integer);
		picked.setType(integer);
		RecordSpecification record = f.createRecordSpecification();
		record.setType(type);
		record.getElements().add(old);
		ConstantSpecification constant = f.createConstantSpecification();
		constant.setValue(record);
		// a Boolean type whose data def props have no invalid value yet
		BooleanType bool = f.createBooleanType();
		bool.setSwDataDefProps(f.createSwDataDefProps());
		pkg.getElements().addAll(List.of(integer, type, picked, constant, bool));
		new RecordSpecificationController() {
			{
				dialogUtil = new DialogToolkit() {
					@Override
					public <E> List<E> inputfrommlistp(List<E> list, String title, ILabelProvider labelProvider) {
						return list;
					}
				};
			}
		}.elementsInsertAction(record);
		assertEquals(List.of(old, picked), record.getElements());
		// the create dialog answered with a short name and the type it offers
		new SwDataDefPropsController() {
			@Override
			public void openDialog(int kind, String message, IField... fields) {
				((ValueField<Object>) fields[0]).setValue("inv");
				((ValueField<Object>) fields[1]).setValue(((ChoiceField<Object>) fields[1]).getValueRange().get(0));
			}
		}.invalidValueCreateBooleanConstantAction(bool.getSwDataDefProps());
		PrimitiveSpecification invalid = bool.getSwDataDefProps().getInvalidValue();
		assertEquals("inv " + bool, invalid.getShortName() + " " + invalid.getType());
	}

	@SuppressWarnings("unchecked")
	@Test
	void theContainerPickedInTheSecondDestinationDialogBecomesTheDestination() throws Exception {
		// a module of two containers, the first holding the reference
		ModuleDef module = EcucparameterdefFactory.eINSTANCE.createModuleDef();
		ParamConfContainerDef first = EcucparameterdefFactory.eINSTANCE.createParamConfContainerDef(), last = EcucparameterdefFactory.eINSTANCE.createParamConfContainerDef();
		first.setShortName("First");
		last.setShortName("Last");
		module.getContainers().addAll(List.of(first, last));
		ReferenceParamDef reference = EcucparameterdefFactory.eINSTANCE.createReferenceParamDef();
		first.getReferences().add(reference);
		ARPackage pkg = Autosar3xFactory.eINSTANCE.createARPackage();
		Autosar3xFactory.eINSTANCE.createAUTOSAR().getTopLevelPackages().add(pkg);
		pkg.getElements().add(module);
		// the dialog answered with the first of the containers
		new ReferenceParamDefController() {
			@Override
			public void openDialog(int kind, String message, IField... fields) {
				ListField<Object> containers = (ListField<Object>) fields[1];
				containers.setSelection(containers.getValue().get(0));
			}
		}.destinationReference2SelectParameterContainerDefinitionAction(reference);
		assertEquals("First", reference.getDestination().getShortName());
	}

	@Test
	void aRecommendedValueWithoutPreconfiguredEntryAtItsPlaceShowsItsOwnValue() {
		// a parameter preconfigured once, and given twice in the recommended configuration
		IntegerParamDef speed = EcucparameterdefFactory.eINSTANCE.createIntegerParamDef();
		BswImplementation bsw = Autosar3xFactory.eINSTANCE.createBswImplementation();
		bsw.setPreconfiguredConfiguration(EcucdescriptionFactory.eINSTANCE.createModuleConfiguration());
		bsw.setRecommendedConfiguration(EcucdescriptionFactory.eINSTANCE.createModuleConfiguration());
		ModuleConfiguration[] confs = { bsw.getPreconfiguredConfiguration(), bsw.getRecommendedConfiguration() };
		int[][] values = { { 3 }, { 3, 7 } };
		for (int i = 0; i < confs.length; i++) {
			Container can = EcucdescriptionFactory.eINSTANCE.createContainer();
			can.setShortName("Can");
			confs[i].getContainers().add(can);
			for (int v : values[i]) {
				IntegerValue value = EcucdescriptionFactory.eINSTANCE.createIntegerValue();
				value.setDefinition(speed);
				value.setValue(BigInteger.valueOf(v));
				can.getParameterValues().add(value);
			}
		}
		GceUtil30.getRECOMMENDEDCONFIGURATIONandUpdateMarks(bsw, null);
		Container can = bsw.getRecommendedConfiguration().getContainers().get(0);
		IntegerValueController controller = new IntegerValueController();
		assertEquals("3 7", controller.getValue((IntegerValue) can.getParameterValues().get(0)) + " " + controller.getValue((IntegerValue) can.getParameterValues().get(1)));
	}
}
