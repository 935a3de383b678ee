package com.calveria.ab.test.probe;

import static com.calveria.ab.test.probe.CommonUiProbes.expandAll;
import static com.calveria.ab.test.probe.CommonUiProbes.settle;
import static com.calveria.ab.test.probe.Probes.find;
import static com.calveria.ab.test.probe.Probes.print;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.artop.aal.workspace.natures.AutosarNature;
import org.artop.aal.workspace.preferences.AutosarPreferenceUtil;
import org.artop.ecl.emf.util.EcorePlatformUtil;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.part.PageBookView;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

import autosar20.genericstructure.infrastructure.AUTOSAR;
import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.datatype.computationmethod.CompuMethod;
import autosar20.swcomponent.datatype.computationmethod.ComputationmethodFactory;
import autosar20.swcomponent.datatype.constants.IntegerLiteral;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.datatypes.RealType;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar20.swcomponent.datatype.units.Unit;
import autosar20.swcomponent.datatype.units.UnitsFactory;
import autosar20.util.Autosar20Factory;
import autosar20.util.Autosar20ReleaseDescriptor;

import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.ab.common20.ui.properties.autosar20.genericstructure.infrastructure.identifiable.IdentifiableController;
import com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.constants.IntegerLiteralController;
import com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.datatypes.RealTypeController;

/** Probes of the AUTOSAR 2.0 Properties view (parts 050, 051), run in the workbench. */
public final class Ar20PropertiesProbes {

	private Ar20PropertiesProbes() {
	}

	/** The label and text of each text field of a Properties view page, "label=text" joined by "|". */
	static String fields(Composite page) {
		List<String> result = new ArrayList<>();
		for (Text text : find(page, Text.class)) {
			String label = "";
			for (Control sibling : text.getParent().getChildren()) {
				if (sibling instanceof Label)
					label = ((Label) sibling).getText();
				if (sibling instanceof Link)
					label = ((Link) sibling).getText().replaceAll("<[^>]*>", "");
			}
			result.add(label + "=" + text.getText());
		}
		return String.join("|", result);
	}

	/** The tree item of that label, depth first. */
	static TreeItem item(TreeItem[] items, String label) {
		for (TreeItem item : items) {
			TreeItem found = item.getText().equals(label) ? item : item(item.getItems(), label);
			if (found != null)
				return found;
		}
		return null;
	}

	/** The labels of the text fields that can be edited. */
	static String editable(Composite sheet) {
		return find(sheet, Text.class).stream().filter(Text::getEditable).map(t -> fields(t.getParent()).replaceAll("=.*", ""))
				.collect(Collectors.joining("|"));
	}

	/** Types a value in the text field of that label, as a user does. */
	static void write(Composite sheet, String label, String value) {
		Text text = find(sheet, Text.class).stream().filter(t -> fields(t.getParent()).startsWith(label + "=")).findFirst().get();
		text.setText(value);
		text.notifyListeners(SWT.DefaultSelection, new Event());
		settle(500);
	}

	/** A 2.0 project's package selected in the physical view: its fields in the Properties view, read-only in a read-only file, two fields written back. */
	public static class PropertiesView implements Runnable {
		public void run() {
			IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("props20");
			IFile file = project.getFile("props20.arxml");
			try {
				project.create(null);
				project.open(null);
				AutosarNature.addAutosarNature(project, null);
				AutosarPreferenceUtil.setAutosarRelease(project, Autosar20ReleaseDescriptor.INSTANCE);
				file.create(Files.newInputStream(Paths.get("src/test/resources/ar20/props20.arxml")), true, null);
				settle(2000);
				CommonNavigator physical = (CommonNavigator) page.showView("com.calveria.ab.treeviewer.physical");
				settle(1000);
				expandAll(physical);
				PageBookView properties = (PageBookView) page.showView("com.calveria.ab.common.ui.PropertyView");
				page.activate(physical);
				ARPackage props = ((AUTOSAR) EcorePlatformUtil.getModelRoot(file)).getTopLevelPackages().get(0);
				TreeItem item = item(physical.getCommonViewer().getTree().getItems(), props.getShortName());
				physical.getCommonViewer().setSelection(new StructuredSelection(item.getData()), true);
				settle(1500);
				Composite sheet = (Composite) properties.getCurrentPage().getControl();
				print("fields", fields(sheet));
				print("editable", editable(sheet));
				ResourceAttributes attributes = file.getResourceAttributes();
				attributes.setReadOnly(true);
				file.setResourceAttributes(attributes);
				((TabbedPropertySheetPage) properties.getCurrentPage()).refresh();
				print("readOnlyEditable", editable(sheet));
				attributes.setReadOnly(false);
				file.setResourceAttributes(attributes);
				((TabbedPropertySheetPage) properties.getCurrentPage()).refresh();
				if (System.getProperty("probe.screenshot") != null)
					Probes.screenshot(System.getProperty("probe.screenshot"));
				write(sheet, "Category", "Sensor");
				write(sheet, "Long Name", "Sensor types");
				print("category", props.getCategory());
				print("longName", Methods.getLONGNAME(props));
				// saved, so that the workbench closes without asking
				EcorePlatformUtil.saveProject(project, false, null);
				settle(1000);
				print("saved", new String(file.getContents().readAllBytes(), StandardCharsets.UTF_8).replaceAll("\\s+", " ")
						.replaceAll(".*<SHORT-NAME>Props</SHORT-NAME> (.*) <ELEMENTS>.*", "$1"));
				// values written through the data type controllers: a limit the real type lacks, a
				// literal beyond the int range within its type's limits
				RealType real = Autosar20Factory.eINSTANCE.createRealType();
				new RealTypeController().setLowerLimitValue(real, "1.5");
				print("realLowerLimit", real.getLowerLimit() == null ? null : real.getLowerLimit().getText());
				IntegerType uint32 = Autosar20Factory.eINSTANCE.createIntegerType();
				uint32.setLowerLimit(Autosar20Factory.eINSTANCE.createLimit());
				uint32.getLowerLimit().setIntervalType(IntervalTypeEnum.CLOSED);
				uint32.getLowerLimit().setText("0");
				uint32.setUpperLimit(Autosar20Factory.eINSTANCE.createLimit());
				uint32.getUpperLimit().setIntervalType(IntervalTypeEnum.CLOSED);
				uint32.getUpperLimit().setText("4294967295");
				IntegerLiteral literal = Autosar20Factory.eINSTANCE.createIntegerLiteral();
				literal.setType(uint32);
				new IntegerLiteralController().setValue(literal, new BigInteger("3000000000"));
				print("uint32Literal", literal.getValue());
				// an element's description migrated with the dialog's defaults, which remove the FROM comments
				ARPackage described = Autosar20Factory.eINSTANCE.createARPackage();
				Methods.setDescription(described, "Sensor types");
				Aat21UiProbes.Workbench.answer("Autosar Builder", migrate -> Aat21UiProbes.Workbench.press(migrate, "OK"));
				new IdentifiableController().descriptionMigrateCommentsFromALanguageToAnotherAction(described);
				print("migrated", Methods.getDescription(described));
				// a computation method's Unit typed while content assist is open, written when it closes and the edit is finished with Enter
				CompuMethod speed = ComputationmethodFactory.eINSTANCE.createCompuMethod();
				TransactionalEditingDomain domain = TransactionUtil.getEditingDomain(props);
				domain.getCommandStack().execute(new RecordingCommand(domain) {
					protected void doExecute() {
						Unit kmh = UnitsFactory.eINSTANCE.createUnit();
						kmh.setShortName("Kmh");
						speed.setShortName("Speed");
						props.getElements().addAll(List.of(kmh, speed));
					}
				});
				((ISelectionListener) properties).selectionChanged(physical, new StructuredSelection(speed));
				settle(1500);
				sheet = (Composite) properties.getCurrentPage().getControl();
				Text unit = find(sheet, Text.class).stream().filter(t -> fields(t.getParent()).startsWith("Unit=")).findFirst().get();
				// the Properties view active and the field focused, as when the user clicks into it
				page.getWorkbenchWindow().getShell().forceActive();
				page.activate(properties);
				settle(500);
				unit.forceFocus();
				unit.setText("/Props/Kmh");
				unit.setSelection(unit.getText().length());
				Event assist = new Event();
				assist.keyCode = ' ';
				assist.character = ' ';
				assist.stateMask = SWT.CTRL;
				unit.notifyListeners(SWT.KeyDown, assist);
				settle(500);
				long assistShown = Arrays.stream(unit.getDisplay().getShells()).filter(Shell::isVisible).count() - 1;
				// the field loses focus while the proposals are shown, which closes them; the edit is finished with Enter
				unit.notifyListeners(SWT.FocusOut, new Event());
				settle(1000);
				unit.notifyListeners(SWT.DefaultSelection, new Event());
				settle(500);
				print("unitAfterAssist", (speed.getUnit() == null ? null : speed.getUnit().getShortName()) + " " + assistShown);
				EcorePlatformUtil.saveProject(project, false, null);
				settle(1000);
			} catch (Exception e) {
				e.printStackTrace();
				print("failed", e);
			}
		}
	}
}
