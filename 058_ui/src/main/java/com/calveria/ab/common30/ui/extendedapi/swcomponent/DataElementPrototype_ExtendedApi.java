/*
 * Builds the dialogs that create, edit and delete AUTOSAR data element prototypes. A fresh
 * prototype that is not queued becomes the subject of a dialog that pairs an identifiable
 * controller with DataElementPrototypeController. That controller shows a filter field, a sorted
 * list of every datatype under the root package of the sender-receiver interface it works in, and
 * a queued checkbox, and writes the type and queued flag back to the subject in updateModel. On OK
 * the prototype is attached to the interface; otherwise it is detached and
 * OperationCanceledException is thrown. Deletion goes through a neighborhood delete dialog in
 * which direct neighbors start checked.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.util.ABCommonUiUtil;
import com.calveria.ab.common30.neighborhood.NeighborhoodSelector.NeighborhoodEnum;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.NeighborhoodDeleteDialog;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.neighborhood.DataElementPrototypeNeighborhood;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.compatibility.BasicComposedAdapterFactory;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.actions.Action;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.Image;

public class DataElementPrototype_ExtendedApi {

    /**
     * Returns a new factory-made prototype with the queued flag set to false, used as the starting
     * subject of the create dialog.
     */
    public static DataElementPrototype createDefaultDataElementPrototype() {
        DataElementPrototype mc = Autosar3xFactory.eINSTANCE.createDataElementPrototype();
        mc.setIsQueued(false);
        return mc;
    }

    /**
     * Edits the type and queued flag of its subject, and takes its candidate datatypes from the
     * package of the SenderReceiverInterface set as its controller context.
     */
    public static class DataElementPrototypeController extends ABController<DataElementPrototype> {

        protected TextField filterField;
        protected ListField<Datatype> dataTypeChoiceField;
        protected CheckBoxField queuedCheckbox;

        /**
         * Kept so that refreshWithNoSubject can disable all three fields at once.
         */
        protected CompositeField compositeField;

        public CompositeField createFields() {

            filterField = new TextField("Filter Type");
            // A filter counts as valid when UiUtil can build a pattern from it; any Throwable
            // marks it invalid, reported as a warning rather than an error.
            filterField.setValidator(new ValueValidator<String>("Filter isn't valid", IMessageProvider.WARNING) {
                public boolean isValid(String value) {
                    try {
                        UiUtil.createSimpleMatcherPattern(value);
                        return true;
                    } catch (Throwable e) {
                        return false;
                    }
                }
            });

            dataTypeChoiceField = new ListField<Datatype>("Type") {
                // Created lazily on the first getImage call, because the editing domain comes from
                // the element's resource; while no domain is found the field stays null and the
                // next call tries again.
                TransactionalAdapterFactoryLabelProvider transactionalAdapterFactoryLabelProvider;

                public String getText(Datatype element) {
                    return IdentifiableUtil30.getNameAndPath(element);
                }

                public Image getImage(Datatype element) {
                    if (transactionalAdapterFactoryLabelProvider == null) {
                        TransactionalEditingDomain ed = WorkspaceEditingDomainUtil.getEditingDomain(element.eResource());
                        if (ed == null) {
                            return null;
                        }
                        transactionalAdapterFactoryLabelProvider = new TransactionalAdapterFactoryLabelProvider(ed, BasicComposedAdapterFactory.INSTANCE);
                    }
                    return transactionalAdapterFactoryLabelProvider.getImage(element);
                }
            };

            dataTypeChoiceField.setNumLines(10);
            dataTypeChoiceField.setActionExecuter(getActionExecuter());
            // Ignores the list it is given and checks the current selection, so the field is valid
            // only while one datatype is selected.
            dataTypeChoiceField.setValidator(new ValueValidator<List<Datatype>>("Type is mandatory", IMessageProvider.ERROR) {
                public boolean isValid(List<Datatype> value) {
                    if (getSelectedType() != null) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            // Creates a datatype in the context package, adds it to a copy of the list now shown,
            // re-sorts, and selects it; a cancelled creation is swallowed, so the dialog stays
            // open with nothing changed.
            dataTypeChoiceField.addAction(new Action.Stub("New…") {

                public void run() {
                    try{                      
                        Datatype newVariant = DataType_ExtendedApi.createType(getARPackage());
                        if(newVariant != null){
                            List<Datatype> list = new ArrayList<Datatype>(dataTypeChoiceField.getValue());
                            list.add(newVariant);
                            sort(list);
                            dataTypeChoiceField.setValue(list);
                            setSelectedType(newVariant);
                            dataTypeChoiceField.refresh(false);
                        }               
                        
                    } catch(OperationCanceledException e){}                                   
                }
            });

            // On each value change, an invalid filter restores the full range; a valid one keeps
            // only the datatypes whose label (name and path from getText) matches the whole
            // pattern.
            filterField.addPropertyChangeListener(new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent evt) {
                    if ("value".equals(evt.getPropertyName())) {
                        getSelectedType();
                        if (filterField.validate() == null) {
                            Pattern pattern = UiUtil.createSimpleMatcherPattern(filterField.getValue());
                            List<Datatype> filteredList = new ArrayList<Datatype>();
                            for (Datatype oneDatatype : getDataTypeRange()) {
                                if (pattern.matcher(dataTypeChoiceField.getText(oneDatatype)).matches()) {
                                    filteredList.add(oneDatatype);
                                }
                            }
                            dataTypeChoiceField.setValue(filteredList);
                        } else {
                            dataTypeChoiceField.setValue(getDataTypeRange());
                        }
                    }
                }
            });
            filterField.setActionExecuter(actionExecuter);

            queuedCheckbox = new CheckBoxField("Queued");

            compositeField = new CompositeField("DataElementPrototype", new IField[] { filterField, dataTypeChoiceField, queuedCheckbox});

            return compositeField;
        }

        /**
         * Orders by ABCommonUiUtil.identifiableComparator, so both the full range and the list
         * after New appear in the same order.
         */
        protected void sort(List<Datatype> list) {
            Collections.sort(list, ABCommonUiUtil.identifiableComparator);
        }

        /**
         * Disables the composite, empties the type list and unchecks Queued.
         */
        public void refreshWithNoSubject() {
            compositeField.setEnabled(false);
            dataTypeChoiceField.setValue(null);
            queuedCheckbox.setValue(false);
        }

        /**
         * The datatype range is reloaded only when the subject changed since the last refresh and
         * a package is found, while the selection and queued flag are reloaded from the subject on
         * every call.
         */
        public void refreshFields() {
            if (getSubject() != null) {
                if (subjectchangedSinceLastRefresh) {
                    ARPackage currentARPackage = getARPackage();
                    if (currentARPackage != null) {
                        dataTypeChoiceField.setValue(getDataTypeRange());
                    }
                }
                setSelectedType(getSubject().getType());
                queuedCheckbox.setValue(getSubject().getIsQueued());
            } else {
                refreshWithNoSubject();
            }
        }
        
        protected Datatype getSelectedType() {
            return dataTypeChoiceField.getSelection();
        }

        /**
         * A null type becomes an empty selection, which clears the list selection and leaves the
         * mandatory-type validator failing.
         */
        protected void setSelectedType(Datatype dt) {
            List<Datatype> l = Collections.emptyList();
            if (dt != null) {
                l = Collections.singletonList(dt);
            }
            dataTypeChoiceField.setSelections(l);
        }

        /**
         * Returns true only for the type list and the checkbox; any other field, including the
         * filter, which only changes what the list shows, returns false and leaves the subject
         * untouched.
         */
        public boolean updateModel(IField field) {
            if (field == dataTypeChoiceField) {
                getSubject().setType(getSelectedType());
                return true;
            } else if (field == queuedCheckbox) {
                getSubject().setIsQueued(queuedCheckbox.getValue());
                return true;
            }
            return false;
        }

        /**
         * Any context that is not a SenderReceiverInterface, or none at all, yields null.
         */
        protected ARPackage getARPackage() {
            if (getControllerContext() instanceof SenderReceiverInterface) {
                return ((SenderReceiverInterface) getControllerContext()).getARPackage();
            }
            return null;
        }

        /**
         * Collects every Datatype under the AUTOSAR root of the context package and sorts it;
         * refreshFields calls it only after checking that the package is not null.
         */
        final List<Datatype> getDataTypeRange() {
            List<Datatype> allElements = new ArrayList<Datatype>(ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(getARPackage())
                    .getAUTOSAR(), Datatype.class));
            sort(allElements);
            return allElements;
        }
    }

    /**
     * Opens the create dialog for a new prototype and returns it once attached to the given
     * interface; a cancelled dialog throws OperationCanceledException.
     */
    public static DataElementPrototype createDataElement(SenderReceiverInterface senderReceiverInterface) throws OperationCanceledException {
        // The compound controller combines the identifiable fields with the type and queued
        // fields; the interface given as context is what getARPackage reads.
        ABCompoundController<DataElementPrototype> controller = new ABCompoundController<DataElementPrototype>(new IdentifiableController(), new DataElementPrototypeController());
        controller.setContext(senderReceiverInterface);
        controller.setActionExecuter(DialogToolkit.createActionExecuter(senderReceiverInterface));
        
        ABControllerDialog dialog = new ABControllerDialog("Create Data Element", controller);
        // The subject is set only after the controller has its context and action executer, so the
        // first refresh can find the package.
        dialog.setSubject(createDefaultDataElementPrototype());        
        if (dialog.open() != Window.OK) {
            // On any result other than OK the subject's interface is set to null before the
            // exception is thrown.
            controller.getSubject().setSenderReceiverInterface(null);
            throw new OperationCanceledException();
        }
        controller.getSubject().setSenderReceiverInterface(senderReceiverInterface);
        return controller.getSubject();
    }
    
    
    /**
     * Wraps the single element in a one-item list so both delete paths share the same dialog.
     */
    public static void delete(DataElementPrototype element) {
        delete(Collections.singletonList(element));
    }

    public static  void delete(List<DataElementPrototype> elements) {
        // An empty list returns before any dialog opens, which also ensures that elements.get(0)
        // below has an element to read.
        if (elements.isEmpty()) {
            return;
        }
        
        DataElementPrototypeNeighborhood selector = new DataElementPrototypeNeighborhood();
        // The dialog receives its own copy, so the list it is given is apart from the caller's
        // list.
        List<DataElementPrototype> locElements = new ArrayList<DataElementPrototype>(elements);

        NeighborhoodDeleteDialog<DataElementPrototype> dialog;
        dialog = new NeighborhoodDeleteDialog<DataElementPrototype>("DataElementPrototype", locElements, selector, NeighborhoodEnum.Direct, new NeighborhoodEnum[] { NeighborhoodEnum.Indirect }) {
            // Neighbors found by the direct search start checked; for other searches the dialog's
            // default decides.
            public boolean startAsChecked(ARObject element, NeighborhoodEnum search) {
                if (search == NeighborhoodEnum.Direct) {
                    return true;
                }
                return super.startAsChecked(element, search);
            };
        };
        
        // The context package and action executer come from the first element only.
        ARPackage arPackage = ARPackageUtil.getARPackage(elements.get(0));
        dialog.setContext(arPackage);
        dialog.setActionExecuter(DialogToolkit.createActionExecuter(arPackage));
        // Only the entries still checked when the user presses OK are deleted; any other close
        // deletes nothing.
        if (dialog.open() == Window.OK) {
            dialog.deleteSelection();
        }
        
    }

    

}
