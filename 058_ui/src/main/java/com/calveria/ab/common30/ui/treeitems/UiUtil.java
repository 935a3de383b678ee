/*
 * Builds the dialog fields and tree presentation used for AUTOSAR 3.x model elements in the UI.
 * SortedListField shows EObjects in a sorted table with element, package and optional file
 * columns, and takes its icons from a label provider it creates lazily. The package-creation
 * methods open a short-name dialog whose validator rejects names already used by sibling elements,
 * then compute identifiers and attach the new package to its parent list. The other static helpers
 * map model objects to display text and tree image keys, build validated choice and list fields,
 * and turn '*' wildcard filters into regular expressions.
 */
package com.calveria.ab.common30.ui.treeitems;

import autosar3x.ecucdescription.ConfigReferenceValue;
import autosar3x.ecucdescription.Container;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.ecucparameterdef.ContainerDef;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar3x.genericstructure.infrastructure.autosar.AutosarFactory;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.components.SensorActuatorSoftwareComponentType;
import autosar3x.swcomponent.components.ServiceComponentType;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.util.ABCommonUiUtil;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.internal.Activator;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.compatibility.BasicComposedAdapterFactory;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.artop.ecl.emf.util.WorkspaceEditingDomainUtil;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.ui.provider.TransactionalAdapterFactoryLabelProvider;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Utilities functions for Autosar UI items methods
 * 
 */
public class UiUtil {
    
    /**
     * Table field whose candidate list is always kept sorted through ABCommonUiUtil.sort, both at
     * construction and on every later setValue.
     */
    public static class SortedListField<E extends EObject> extends ListField<E> {
        
        public SortedListField(String label) {
            // Starts with no candidates; callers can fill the list later through setValue, which
            // sorts it.
            this(label, Collections.EMPTY_LIST);
        }

        public SortedListField(String label, List<E> value) {
            this(label, null, value);
        }
        
        public SortedListField(String label, E value, List<E> values) {
            this(label, value, values, false);
        }
        
        public SortedListField(String label, E value, List<E> values, boolean withFile) {
            // Sorting happens before the columns are added, so the initial list follows the same
            // order as lists passed to setValue later.
            super(label, ABCommonUiUtil.sort(values));
            // Column order fixes the colIndex values read in getText: 0 is the element, 1 its
            // package, 2 its file.
            addColumn("Element", 200);
            addColumn("Package", 200);
            if (withFile)
                addColumn("File", 150);
            setHeaderVisible(true);
            setNumLines(8);
            // Selection is applied only after the sorted list is in place; a null value leaves
            // nothing selected.
            if (value!=null)
                setSelection(value);
        }

        @Override
        public void setValue(List<E> value) {
            super.setValue(ABCommonUiUtil.sort(value));
        }
        
        /**
         * Appends to the current list, re-sorts it through setValue, then selects the new element
         * wherever the sort placed it.
         */
        public void addAndSelectValue(E value) {
            List<E> values=getValue();
            values.add(value);
            setValue(values);
            setSelection(value);
        }        

        /**
         * Created from the editing domain of the first non-null element asked for an image, then
         * reused for all later elements.
         */
        TransactionalAdapterFactoryLabelProvider labelProvider=null;
        
        @Override
        public Image getImage(E element) {
            // If the first call passes null, no provider is built and null is returned; the next
            // call with an element tries again.
            if (labelProvider==null && element!=null) {
                TransactionalEditingDomain ed = WorkspaceEditingDomainUtil.getEditingDomain(element);                               
                labelProvider = new TransactionalAdapterFactoryLabelProvider(ed, BasicComposedAdapterFactory.INSTANCE);
            }
            return (labelProvider==null) ? null : labelProvider.getImage(element);
        }
        
        @Override            
        public String getText(int colIndex, E element) {
            switch(colIndex) {
            case 0 : 
                    // For an Identifiable whose printed text begins with '/', the short name is
                    // shown instead; proxies get the suffix ' (unresolved)'.
                    String txt=PrintService.instance.print(element);
                    if (element instanceof Identifiable && txt.startsWith("/"))
                        txt = ((Identifiable)element).getShortName();
                    if (element.eIsProxy())
                        txt = txt+" (unresolved)";
                    return txt;
            case 1 : 
                return IdentifiableUtil30.getPath((Identifiable)element);
            case 2 : 
                // Column 2 exists only when withFile was true; an element outside any resource
                // shows an empty cell, otherwise the last URI segment, e.g. 'model.arxml'.
                return (element.eResource()==null) ? "" : (element.eResource().getURI().lastSegment());
            }
            // Any column index other than 0, 1 or 2 yields an empty cell.
            return "";
        }
        
        /**
         * The validator ignores the list value passed in and checks only that an element is
         * selected, reporting msg as an error.
         */
        public void addMandatoryValidator(String msg) {
            setValidator(new ValueValidator<List<E>>(msg, IMessageProvider.ERROR) {
                
                @Override
                public boolean isValid(List<E> value) {
                    if (getSelection()!=null)
                        return true;
                    return false;
                }
            });                        
        }

        public void addMandatoryValidator() {
            addMandatoryValidator("Please select an element");
        }

    }

    /**
     * Returns true when the package or any descendant holds an element whose runtime class lives
     * in a Java package starting with prefix, e.g. prefix 'autosar3x.swcomponent' matches a class
     * in 'autosar3x.swcomponent.components'. A null package gives false.
     */
    public static boolean showFor(ARPackage arPackage, String prefix) {
        boolean result = false;
        // Check package is not null
        if (arPackage == null) {
            return result;
        }
        // Special case, always true 
        if (ARPackageUtil.isEmpty(arPackage)) {
            // A package that ARPackageUtil.isEmpty reports as empty counts as a match whatever the
            // prefix.
            return true;
        }
        //Inspect packages' elements in order to assess if the element type can be present.
        for (PackageableElement element : arPackage.getElements()) {
            // Matches on the Java package of the element's implementation class, not on its type
            // name; the scan stops at the first hit.
            if (element.getClass().getPackage().getName().startsWith(prefix)) {
                result = true;
                break;
            }
        }
        //Recursive invocation on sub packages.
        if (!result) {
            // Sub-packages are searched depth-first only when the package's own elements gave no
            // match, stopping at the first matching sub-package.
            for (ARPackage childARPackage : arPackage.getSubPackages()) {
                if (showFor(childARPackage, prefix)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The short name typed in the dialog is checked against the existing top-level package names.
     * If openDialog throws OperationCanceledException, the method exits before the package is
     * added. The name is set before computeIdentifiers runs, and the package joins the list only
     * after both steps.
     */
    public static ARPackage createRootPackage(AbstractItem item, AUTOSAR currentAbstractResource) throws OperationCanceledException {
        ARPackage newARPackage  = AutosarFactory.eINSTANCE.createARPackage();
        EList<ARPackage> topLevelPackages = currentAbstractResource.getTopLevelPackages();
        TextField fShortName = UiUtil.createShortNameTextField(newARPackage.getShortName(), topLevelPackages);
        item.openDialog(DialogToolkit.CREATE_DLG, "Create Root Package", new IField[]{fShortName});
        newARPackage.setShortName(fShortName.getValue());
        IdentifiableUtil30.computeIdentifiers(newARPackage);
        topLevelPackages.add(newARPackage);
        return newARPackage;
    }

    /**
     * Same flow as the AbstractItem variant, but the dialog is opened through a DialogToolkit.
     */
    public static ARPackage createRootPackage(DialogToolkit item, AUTOSAR currentAbstractResource) throws OperationCanceledException {
        ARPackage newARPackage  = AutosarFactory.eINSTANCE.createARPackage();
        EList<ARPackage> topLevelPackages = currentAbstractResource.getTopLevelPackages();
        TextField fShortName = UiUtil.createShortNameTextField(newARPackage.getShortName(), topLevelPackages);
        item.openDialog(DialogToolkit.CREATE_DLG, "Create Root Package", new IField[]{fShortName});
        newARPackage.setShortName(fShortName.getValue());
        IdentifiableUtil30.computeIdentifiers(newARPackage);
        topLevelPackages.add(newARPackage);
        return newARPackage;
    }

    /**
     * A null parent returns null without opening a dialog; otherwise the new name must differ from
     * the identifiables found in the parent, and the package is added to its sub-packages.
     */
    public static ARPackage createPackage(AbstractItem item, ARPackage currentARPackage) throws OperationCanceledException{
        ARPackage newARPackage = null;
        if (currentARPackage != null) {
            newARPackage = AutosarFactory.eINSTANCE.createARPackage();
            TextField fShortName = UiUtil.createShortNameTextField(newARPackage.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
            item.openDialog(DialogToolkit.CREATE_DLG, "Create Package", new IField[]{fShortName});
            newARPackage.setShortName(fShortName.getValue());
            IdentifiableUtil30.computeIdentifiers(newARPackage);
            currentARPackage.getSubPackages().add(newARPackage);
        }
        return newARPackage;
    }
    
    /**
     * Printed text that begins with 'autosar3x.' and ends with ')' is replaced by the placeholder
     * 'not yet implemented'; any other text is returned unchanged.
     */
    public static String getText(Object obj) {
        String s = PrintService.instance.print(obj);
        if (s.startsWith("autosar3x.") && s.endsWith(")")) {
            return "not yet implemented";
        }
        return s;
    }

    /**
     * Every check runs in sequence and a later match overwrites the key, so for an object
     * implementing several listed types the last matching check decides. A null object or an
     * unlisted type yields null.
     */
    public static Object treeImage(Object obj) {
        String key = null;
        if (obj instanceof Datatype) {
           key = "trtype";
        }
        if (obj instanceof PrimitiveSpecification) {
           key = "trconstant";
        }
        if (obj instanceof ValueSpecification) {
           key = "trconstant";
        }
        if (obj instanceof CompositionType) {
           key = "trcompType";
        }
        if (obj instanceof AtomicSoftwareComponentType) {
           key = "trcompAtom";
        }
        if (obj instanceof SensorActuatorSoftwareComponentType) {
            key = "trcompSensor";
         }
        if (obj instanceof ServiceComponentType) {
            key = "trcompService";
         }
        if (obj instanceof CalprmComponentType) {
            key = "trcompCalprm";
         }
        if (obj instanceof ComponentPrototype) {
            ComponentPrototype cp = (ComponentPrototype)obj;
            // The prototype's key depends on its component type; a null type or any type other
            // than the three listed gives 'tratomProto'.
            if (cp.getType() instanceof CompositionType)
                key = "trcompProto";
            else if (cp.getType() instanceof CalprmComponentType)
                key = "trcalprmProto";
            else if (cp.getType() instanceof ServiceComponentType)
                key = "trserviceProto";
            else 
                key = "tratomProto";
        }
        if (obj instanceof PPortPrototype) {
            key = "pport";
        }
        if (obj instanceof RPortPrototype) {
            key = "rport";
        }
        if (obj instanceof AssemblyConnectorPrototype) {
            key = "connection";
        }
        if (obj instanceof DelegationConnectorPrototype) {
            key = "connection";
        }
        if (obj instanceof ContainerDef) {
           key = "trfolder";
        }
        if (obj instanceof Container) {
            key = "trfolder";
        }
        if (obj instanceof ParameterValue) {
            key = "trelementRemovableMore";
        }
        if (obj instanceof ConfigReferenceValue) {
            key = "trelementRemovableMore";
        }
        if (obj instanceof AUTOSAR) {
            key = "trdocument";
        }
        // Only a non-null key is looked up in the plugin's image registry.
        if (key!=null)
            return Activator.getPlugin().getImage(key);       
        return null;
    }

    /**
     * Returns a new list holding one printed string per element, in the same order; a null list
     * yields an empty list.
     */
    public static List<String> getListText(List<? extends Object> list) {
        List<String> result=new ArrayList<String>();
        if (list==null) 
            return result;
        for (Object obj : list)
            result.add(PrintService.instance.print(obj));
        return result;
    }
    
    public static TextField createShortNameTextField(EObject container) {
        // Starts blank and forbids the short names of the identifiables found in the container.
        return createShortNameTextField("", IdentifiableUtil30.getIdentifiables(container));
    }

    public static TextField createShortNameTextField(final String text, Collection<? extends Identifiable> idents) {
        
        // Built without a validator, because the next call installs the short-name validator.
        final TextField textField = new TextField("Short name", text, null);
        setShortNameTextFieldValidator(textField, idents);
        return textField;
    }

    public static void setShortNameTextFieldValidator(final TextField textField, Collection<? extends Identifiable> idents) {
        // Names are collected once, when the validator is set, so siblings added later are not
        // checked; null idents means no duplicate check.
        final Set<String> shortnames = new HashSet<String>();
        if (idents!=null)
            for (Identifiable i : idents)
               shortnames.add(i.getShortName()); 
        ValueValidator<String> validator = new ValueValidator<String>() {

            @Override
            public boolean isValid(String value) {
                // A disabled field always validates, so its value never blocks the dialog.
                if (!textField.isEnabled()) 
                    return true;
                // The duplicate check runs before the syntax check, so a duplicate reports
                // 'Shortname already exists' even if it is also malformed.
                if (shortnames.contains(value)) {
                    setMessage("Shortname already exists");
                    return false;
                }
                // A valid name is a letter followed by up to 31 letters, digits or underscores, 1
                // to 32 characters in all: 'a_1' passes, while '1a' and a 33-character name fail.
                if ( (value==null) || (!value.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")) ) {
                    setMessage("Invalid shortname");
                    return false;
                }
                return true;
            }            
        };
        textField.setValidator(validator);
    }    
    
    /**
     * Builds a sorted list field without a file column; with mandatory set, the dialog requires a
     * selection.
     */
    public static<E extends Identifiable> ListField<E> createListField(String text, E value, List<E> valueRange, boolean mandatory) {
        
        final SortedListField<E> listField = new SortedListField<E>(text, valueRange);
        if (mandatory)
            listField.addMandatoryValidator();
        if (value!=null)
            listField.setSelection(value);
        return listField;
    }

    public static<E extends Identifiable> ChoiceField<E> createChoiceField(String text, E value, List<E> valueRange) {
        return new ChoiceField<E>(text, value, valueRange) { 
            @Override
            public String getText(E element) {
                // Shows each element as its printed text followed by its package path in brackets.
                return PrintService.instance.print(element)+" ["+IdentifiableUtil30.getPath(element)+"]";
            }
              
            @Override
            public IMessageProvider validate() {
                IMessageProvider msg=super.validate();
                // The mandatory error is added only when the base validation reported nothing, the
                // field is not optional and no value is chosen.
                if (msg==null && !optional && (value==null))
                    msg = new IMessageProvider() {
                        public int getMessageType() { return IMessageProvider.ERROR;  }
                        public String getMessage()  { return "Field is mandatory"; }
                    };
                return msg;
            }
        };
    }

    /**
     * The value is valid only if it compiles as a regular expression; any exception, including the
     * one Pattern.compile throws for null, marks it invalid.
     */
    public static TextField createMatchTextField(String label, String match) {
        return new TextField(label, match, new ValueValidator<String>() {
            
                @Override
                public boolean isValid(String value) {
                    try {
                        Pattern.compile(value);
                        return true;
                        }
                    catch (Exception e) {}
                    return false;
                }
            }); 
    }

    /**
     * A simple string comparison function which supports the star (*) char for wildcard.
     */
    public static boolean matches(String str, String match) {
        String validMatch = match.replaceAll("\\.", "");
        // Each '*' becomes '.*' and String.matches tests the whole string, so 'Port*' matches
        // 'PortA' but not 'MyPortA'.
        validMatch = match.replaceAll("\\*", ".*");
        // A pattern that does not compile, or any other exception, makes the method return false
        // instead of throwing.
        try {
            Pattern.compile(validMatch);
            return str.matches(validMatch);            
        } catch (Exception e) {}
        return false;
    }

    /** 
     * Creates a simple pattern matcher for filter by interpreting '*' and added '.*' at the end
     *  (ie String.startWith(<pattern>) typical use case)
     * @param filter a filter string also accepting '*' char !
     * @return a pattern compiled, ready to use
     * @throw PatternSyntaxException if the string does not comply to a valid regex syntax
     */
    public static Pattern createSimpleMatcherPattern(String filter)
    throws PatternSyntaxException {
        // A null filter is reported as a PatternSyntaxException at index 0, so callers handle it
        // like any malformed pattern.
        if (filter==null) {
            throw new PatternSyntaxException("Pattern is null",null,0);
        }
        // Dots are removed and stars widened, so 'a.b*' becomes 'ab.*'.
        String validMatch = filter.replaceAll("\\.", "");
        validMatch = validMatch.replaceAll("\\*", ".*");
        // A trailing '.*' is added unless the pattern already ends with it, so with
        // Matcher.matches the filter acts as a prefix test: 'Sw' becomes 'Sw.*'.
        if (!validMatch.endsWith(".*") ) {
            validMatch=validMatch+".*";
        }
        // Compiling can still throw PatternSyntaxException for input such as '(' that remains
        // invalid after the rewrite.
        return Pattern.compile(validMatch);
    }
}
