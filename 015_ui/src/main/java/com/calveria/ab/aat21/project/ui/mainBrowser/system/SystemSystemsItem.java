/*
 * Tree item for an AUTOSAR system: it shows the system's software composition and topology
 * instance as children and offers actions that create each of them. Each creation method first
 * checks that the slot is empty, then opens a dialog asking for a short name and a referenced type
 * chosen from every element of that type under the AUTOSAR root. After the dialog returns it fills
 * in the new object, attaches it to the system and shows it in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.swcomponent.composition.CompositionType;
import autosar21.system.SoftwareComposition;
import autosar21.system.SystemFactory;
import autosar21.system.SystemTopologyInstance;
import autosar21.system.topology.SystemTopologyType;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * The fully qualified class name avoids a clash with java.lang.System.
 */
@Tree(
    parents={"default"},
    extendedClasses={autosar21.system.System.class}
)
public class SystemSystemsItem extends AbstractItem {
    /**
     * Identifier of this item.
     */
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemSystemsItem";

    public SystemSystemsItem(){
        
    }

    @Override
    public String getText(Object object) {
        autosar21.system.System system = (autosar21.system.System) object;
        return system.getShortName();
    }

    @Override
    public Collection<?> getChildren(Object systemObject) {
        autosar21.system.System system = (autosar21.system.System) systemObject;
        // Builds a fresh list with at most two children, composition first and then topology; null
        // slots are left out.
        List<Object> result = new ArrayList<Object>();
        if(system.getSoftwareComposition() != null){
            result.add(system.getSoftwareComposition());
        }
        if(system.getTopology() != null){
            result.add(system.getTopology());
        }
        return result;
    }

    @Override
    public List<IAction> getActions(Object systemObject) {
        // Each string names one of the public methods below; the labels and method names are tied
        // only by this text.
        return Arrays.asList(
            action("Create Software Composition", "createSoftwareComposition"),
            action("Create System Topology Instance", "createSystemTopologyInstance")
        );
    }

    // Creates the system's single software composition; if one exists it only shows an information
    // message and returns with the model unchanged.
    public void createSoftwareComposition(autosar21.system.System currentSystem) throws OperationCanceledException {

        // The object is created before the existence check; its current short name seeds the
        // short-name field.
        SoftwareComposition newSoftwareComposition = SystemFactory.eINSTANCE.createSoftwareComposition();
        
        // A system holds only one software composition, so an existing one blocks creation instead
        // of being replaced.
        if(currentSystem.getSoftwareComposition() != null){
            MessageDialog.openInformation(null,"Info","A software composition already exists : cannot create another one.");
        } else {
            CompositionType temp = null;
            // The short-name field is built from the new object's short name and the identifiables
            // of the system's package.
            TextField fShortName  = UiUtil.createShortNameTextField(newSoftwareComposition.getShortName(), IdentifiableUtil21.getIdentifiables(currentSystem.getARPackage()));
            // Combines the short-name field with the new object and the system; its value, read
            // after the dialog, becomes the short name.
            ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSoftwareComposition,currentSystem,fShortName,this);

            // Choices are every CompositionType under the AUTOSAR root of the system's root
            // package, shown as "shortName   [fully qualified name]", with no initial selection.
            ChoiceField<CompositionType> fCompositetype = new ChoiceField<CompositionType>("composite type", temp, ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentSystem).getAUTOSAR(),CompositionType.class)) {
                @Override
                public String getText(CompositionType ct) {
                    return ct.getShortName()+"   ["+IdentifiableUtil21.getFullyQualifiedName(ct)+"]";
                }
                @Override
                public org.eclipse.jface.dialogs.IMessageProvider validate() {
                    // A message from the base check is returned unchanged; only when there is none
                    // does the mandatory rule apply.
                    IMessageProvider msg = super.validate();
                    if(msg==null){
                        if(!optional){
                            // A required field with no selected value yields an error "Field is
                            // mandatory".
                            if(value==null){
                                msg=new org.eclipse.jface.dialogs.IMessageProvider() {
                                    public String getMessage() {
                                        return "Field is mandatory";
                                    }
                                    public int getMessageType() {
                                        return IMessageProvider.ERROR;
                                    }
                                };
                            }
                        }
                    }
                    return msg;
                }
            };
            // The validator repeats the mandatory rule with the same text and error level.
            fCompositetype.setValidator(
                new NotNullValidator("Field is mandatory",IMessageProvider.ERROR)
            );
        
            // Nothing is attached to the system before openDialog returns, so if it throws the
            // system keeps no software composition.
            openDialog(CREATE_DLG, "Create Software Composition", new IField[] {
                shortNameAndPackageFields,
                fCompositetype
            });
            newSoftwareComposition.setShortName(shortNameAndPackageFields.getValue());
            // The temp variable, first used as the field's initial value, now holds the chosen
            // composition type.
            temp = fCompositetype.getValue();
            IdentifiableUtil21.computeIdentifiers(newSoftwareComposition);
            newSoftwareComposition.setSoftwareComposition(temp);
            // Attaching fills the slot that getChildren and the check at the start read, so a
            // second call now only shows the message.
            currentSystem.setSoftwareComposition(newSoftwareComposition);
            showObjectsInView(Collections.singleton(newSoftwareComposition));
        }
    }
    
    // Mirrors createSoftwareComposition for the topology slot: one topology instance per system,
    // created from a short name and a chosen topology type.
    public void createSystemTopologyInstance(autosar21.system.System currentSystem) throws OperationCanceledException {
        SystemTopologyInstance newSystemTopologyInstance = SystemFactory.eINSTANCE.createSystemTopologyInstance();
        
        // An existing topology instance blocks creation and leaves the model unchanged.
        if(currentSystem.getTopology() != null){
            MessageDialog.openInformation(null,"Info","A topology instance already exists : cannot create another one.");
        } else {
            SystemTopologyType temp = null;
            TextField fShortName  = UiUtil.createShortNameTextField(newSystemTopologyInstance.getShortName(), IdentifiableUtil21.getIdentifiables(currentSystem.getARPackage()));
            ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newSystemTopologyInstance,currentSystem,fShortName,this);
            
            // Choices are every SystemTopologyType under the AUTOSAR root, labelled "shortName
            // [fully qualified name]"; the validate override applies the same mandatory rule as
            // for the composition type.
            ChoiceField<SystemTopologyType> fTopology = new ChoiceField<SystemTopologyType>("topology", temp, ARPackageUtil.getAllElements(IdentifiableUtil21.getRootPackage(currentSystem).getAUTOSAR(),SystemTopologyType.class)) {
                @Override
                public String getText(SystemTopologyType stt) {
                    return stt.getShortName()+"   ["+IdentifiableUtil21.getFullyQualifiedName(stt)+"]";
                }
                @Override
                public org.eclipse.jface.dialogs.IMessageProvider validate() {
                    IMessageProvider msg = super.validate();
                    if(msg==null){
                        if(!optional){
                            if(value==null){
                                msg=new org.eclipse.jface.dialogs.IMessageProvider() {
                                    public String getMessage() {
                                        return "Field is mandatory";
                                    }
                                    public int getMessageType() {
                                        return IMessageProvider.ERROR;
                                    }
                                };
                            }
                        }
                    }
                    return msg;
                }
            };
            fTopology.setValidator(
                new NotNullValidator("Field is mandatory",IMessageProvider.ERROR)
            );
            
            // The instance is attached only after this call returns, so a throw leaves the
            // topology slot empty.
            openDialog(CREATE_DLG, "Create System Topology Instance", new IField[] {
                shortNameAndPackageFields,
                fTopology
            });
            newSystemTopologyInstance.setShortName(shortNameAndPackageFields.getValue());
            temp = fTopology.getValue();
            IdentifiableUtil21.computeIdentifiers(newSystemTopologyInstance);
            // Links the chosen topology type, which the software-component mapping dialog later
            // reads to list ECU instances.
            newSystemTopologyInstance.setTopology(temp);
            currentSystem.setTopology(newSystemTopologyInstance);
            showObjectsInView(Collections.singleton(newSystemTopologyInstance));
        }
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/System.gif";
    }
}
