/*
 * Represents an ARPackage as a node of the project navigator. Its children are the package's
 * subpackages followed by its EcuConfiguration elements. Its context actions create a subpackage
 * or an ECU configuration through dialogs and toggle three filter flags held as static fields of
 * ContainerContainersItem. createCommand refuses to drop a package onto itself.
 */
package com.calveria.ab.gce21.project.ui.epc;

import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.EcucdescriptionFactory;
import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.genericstructure.infrastructure.autosar.AutosarFactory;

import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.AutosarUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.project.ui.AbstractItem;
import com.calveria.ab.gce21.project.ui.ContainerContainersItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.UnexecutableCommand;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.DragAndDropCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jface.action.IAction;

/**
 * Tree item representing an ARPackage in the project navigator. <br>
 */
@Tree(parents = "default",
      extendedClasses = ARPackage.class,
      onlyDelegatings = ProjectDelegatingItemProvider.class)
public class ARPackagePaquetagesItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.gce21.project.ui.epc.ARPackagePaquetagesItem";

    /**
     * {@inheritDoc}
     */
    public Collection<?> getChildren(Object arPackage) {
        // Subpackages come first and ECU configurations after them; module configurations are not
        // added here, since the ARPackageModuleConfigurationsCategory node, which names this item
        // as its parent, lists them.
        List<ARObject> result = new ArrayList<ARObject>();
        ARPackage aRPackage = (ARPackage) arPackage;
        result.addAll(aRPackage.getSubPackages());
        result.addAll(ARPackageUtil.getElementsForType(aRPackage, EcuConfiguration.class));
        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getText(Object arPackage) {
        return ((ARPackage) arPackage).getShortName();
    }

    /**
     * Five actions in a fixed order: two creation actions, then three filter toggles. Each
     * toggle's checked state is copied from the current static flag, so the menu reflects the
     * flag's value at the moment it is built.
     */
    public List<IAction> getActions(Object aRPackageObject) {
        List<IAction> actions = new ArrayList<IAction>();
        IAction act = action(GceUIMessages.createSubPackage, "createSubPackage");
        actions.add(act);

        act = action(GceUIMessages.createEcuConfiguration, "createECUConfiguration");
        actions.add(act);

        act = action("Filter on unset parameters",
                "filterOnUnsetParameters");
        act.setChecked(ContainerContainersItem.filterOnUnsetParameters);
        actions.add(act);

        act = action("Filter on recommended parameters",
                "filterOnRecommended");
        act.setChecked(ContainerContainersItem.filterOnRecommended);
        actions.add(act);

        act = action("Filter on preconfigured parameters",
                "filterOnPreconfigured");
        act.setChecked(ContainerContainersItem.filterOnPreconfigured);
        actions.add(act);

        return actions;
    }

    /**
     * The new package object exists before the dialog opens, so its initial short name can seed
     * the text field; the parent's identifiables and the object itself are passed to the composite
     * field.
     */
    public void createSubPackage(ARPackage arPackage) {
        ARPackage newSubArPackage = AutosarFactory.eINSTANCE.createARPackage();
        TextField fShortName = UiUtil.createShortNameTextField(newSubArPackage.getShortName(), IdentifiableUtil21.getIdentifiables(arPackage));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSubArPackage, arPackage, fShortName, this);
        openDialog(CREATE_DLG, GceUIMessages.createSubPackage, new IField[]{shortNameAndPackageFields});
        // The short name is taken from the composite field after the dialog, and identifiers are
        // computed before the package is added under the selected package.
        newSubArPackage.setShortName(shortNameAndPackageFields.getValue());
        IdentifiableUtil21.computeIdentifiers(newSubArPackage);
        arPackage.getSubPackages().add(newSubArPackage);

        // show the new package in the view
        showObjectsInView(Collections.singleton(newSubArPackage));
    }

    /**
     * Candidate systems are gathered from the top-level packages of every AUTOSAR root that
     * AutosarUtil.getAllAutosars returns for the current package.
     */
    public void createECUConfiguration(ARPackage currentARPackage) throws OperationCanceledException {
        EcuConfiguration newEcuConfiguration = EcucdescriptionFactory.eINSTANCE.createEcuConfiguration();
        List<autosar21.system.System> systs = new ArrayList<autosar21.system.System>();
        for (AUTOSAR aut : AutosarUtil.getAllAutosars(currentARPackage)) {
            for (ARPackage arp : aut.getTopLevelPackages()) {
                systs.addAll(ARPackageUtil.getElementsForType(arp, autosar21.system.System.class));
            }
        }
        TextField fShortName = UiUtil.createShortNameTextField(newEcuConfiguration.getShortName(), IdentifiableUtil21.getIdentifiables(currentARPackage));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newEcuConfiguration, currentARPackage, fShortName, this);
        // Systems are labelled through UiUtil.getText rather than by their default string form.
        ListField<autosar21.system.System> fSystem = new ListField<autosar21.system.System>("system", systs) {
            @Override
            public String getText(autosar21.system.System s) {
                return UiUtil.getText(s);
            }
        };
        openDialog(CREATE_DLG, "Create ECU Configuration",
                new IField[]{shortNameAndPackageFields, fSystem});
        newEcuConfiguration.setShortName(shortNameAndPackageFields.getValue());
        // With no system selected, the ECU extract is left unset and creation still goes ahead.
        autosar21.system.System selectedSystem = fSystem.getSelection();
        if (selectedSystem != null) {
            newEcuConfiguration.setEcuExtract(selectedSystem);
        }
        // If the configuration already has a package after the dialog it stays there; only a
        // configuration without a package is added to the current one. This keeps it from being
        // added to a second package.
        if (newEcuConfiguration.getARPackage() == null) {
            currentARPackage.getElements().add(newEcuConfiguration);
        }
        // Identifiers are computed only after the configuration has its final package.
        IdentifiableUtil21.computeIdentifiers(newEcuConfiguration);
        // show the new ECU configuration in the view
        showObjectsInView(Collections.singleton(newEcuConfiguration));
    }

    /**
     * The flag is static, so flipping it affects every reader of
     * ContainerContainersItem.filterOnUnsetParameters, yet only the current package is refreshed.
     * The other two toggles below follow the same pattern.
     */
    public void filterOnUnsetParameters(ARPackage currentARPackage) {
        ContainerContainersItem.filterOnUnsetParameters = !ContainerContainersItem.filterOnUnsetParameters;
        refreshContainer(currentARPackage);
    }

    public void filterOnRecommended(ARPackage currentARPackage) {
        ContainerContainersItem.filterOnRecommended = !ContainerContainersItem.filterOnRecommended;
        refreshContainer(currentARPackage);
    }

    public void filterOnPreconfigured(ARPackage currentARPackage) {
        ContainerContainersItem.filterOnPreconfigured = !ContainerContainersItem.filterOnPreconfigured;
        refreshContainer(currentARPackage);
    }

    /**
     * A drag is refused only when it carries exactly one object and that object is the owning
     * package, for example dropping a package onto itself. Every other case returns null,
     * including drags of several objects that include the owner.
     */
    public Command createCommand(Object commandOwner, EditingDomain domain, Class<? extends Command> commandClass, final CommandParameter commandParameter) {
        if (commandClass == DragAndDropCommand.class) {
            if (commandParameter.getCollection().size() == 1) {
                Object next = commandParameter.getCollection().iterator().next();
                if (next == commandOwner) {
                    return UnexecutableCommand.INSTANCE;
                }
            }
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/ARPackage.gif";
    }

}
