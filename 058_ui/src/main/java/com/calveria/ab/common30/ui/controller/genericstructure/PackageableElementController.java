/*
 * Extends the Identifiable editor with a field that chooses the ARPackage of a PackageableElement.
 * The first request for the package field records every ARPackage found from the context in
 * key2pkg, keyed by a display string. These strings are the content-assist proposals, the only
 * values the validator accepts, and the choices offered by a "..." selection dialog. updateModel
 * maps the typed string back through key2pkg, while refreshFields shows the subject's package
 * before delegating to the identifiable fields. The subject is cast to PackageableElement, so it
 * must be one.
 */
package com.calveria.ab.common30.ui.controller.genericstructure;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.PackageableElement;

import com.calveria.ab.common.ui.dialogs.fields.DynamicTextFieldWidthContentAssist;
import com.calveria.ab.common30.ui.extendedapi.Documentation_ExtendedApi;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.actions.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Controller for PackageableElement
 */
public class PackageableElementController extends IdentifiableController {


    /**
     * The implicit super() call uses the parent's default SHORTNAME and LONGNAME styles.
     */
    public PackageableElementController() {
    }

    public PackageableElementController(int style) {
        super(style);
    }



    protected DynamicTextFieldWidthContentAssist pkgField;
    /**
     * key2pkg and the proposals are filled only when pkgField is null, so they hold just the
     * packages that existed at the first call.
     */
    public DynamicTextFieldWidthContentAssist getARPackageField()
    {	if (pkgField==null)
    	{   key2pkg = new HashMap<String, ARPackage>();
            List<DynamicTextFieldWidthContentAssist.Proposal> propals = new ArrayList<DynamicTextFieldWidthContentAssist.Proposal>();
            for(ARPackage p:ARPackageUtil.getAllElements(context, ARPackage.class))
            {   String s = asString(p);
                propals.add(new DynamicTextFieldWidthContentAssist.Proposal(s));
                key2pkg.put(s,p);
            }

            pkgField = new DynamicTextFieldWidthContentAssist("ARPackage") {
		            @Override
		            protected String getDynamicValue()
		            {   return getValue();
	            }};
            pkgField.setProposals(propals);
    		// Only text that exactly matches a key in key2pkg is valid.
    		pkgField.setValidator(new ValueValidator<String>()
                {   public boolean isValid(String value) {
			            return key2pkg.containsKey(value);
		            }
		            protected String getDefaultMessage() {
			            return "A path to an arpackage element is expected\n(use CTRL-SPACE for content assist)";
	                }});
            pkgField.setOptional(false);
            // The initial value is the context package itself, or the package of a context
            // element; for any other context the field is left unset.
            if (context instanceof ARPackage)
            {   pkgField.setValue(asString((ARPackage)context));
            }
            else if (context instanceof PackageableElement)
            {   pkgField.setValue(asString(((PackageableElement)context).getARPackage()));
            }
            // The "..." button lists every key and writes the first selected key into the field as
            // text, and when the dialog returns no result the field is unchanged.
            pkgField.addAction(new Action.Stub("...")
            	            {   public int getStyle() { return Action.STYLE_BUTTON; }
            		            public void run()
                                {   ElementListSelectionDialog dlg = new ElementListSelectionDialog(null,new org.eclipse.jface.viewers.LabelProvider());
                                    dlg.setElements(key2pkg.keySet().toArray());
                                    dlg.setTitle("ARPackages");
                                    dlg.setMessage("Pickup an ARPackage (* = any string, ? = any char)");
                                    dlg.open();
                                    Object[] result = dlg.getResult();
                                    if (result!=null)
                                    {   pkgField.setValue(result[0].toString());
                                    }
			                        super.run();
		                        }
                            });

            Documentation_ExtendedApi.installFor(pkgField, PackageableElement.class, "aRPackage");
        }
        return pkgField;
	}
    protected static String asString(ARPackage id)
    {   return id==null?"":IdentifiableUtil30.getFullyQualifiedName(id)+" ["+(WorkspaceSynchronizer.getFile(id.eResource())).getProjectRelativePath()+"]";
	}
    /**
     * Filled together with pkgField, so it is non-null whenever pkgField is.
     */
    protected Map<String,ARPackage> key2pkg;
	
	
	
	    /**
	     * Disables only the package field.
	     */
	    protected void refreshWithNoSubject()
	{	if (pkgField!=null)
		{	pkgField.setEnabled(false);
		}
	}


    public CompositeField createFields() {
        CompositeField composite = new CompositeField("PackageableElement");


        // The package field is placed above the nested Identifiable composite.
        composite.addField(getARPackageField());




        composite.addField(super.createFields());
		refreshWithNoSubject();		// disable the created fields until a subject is set
        return composite;
    }

    public void refreshFields()
    {	if (subject!=null && pkgField != null)
        {	pkgField.setEnabled(true); // re-enable
			// The text is replaced only when the subject changed, so later refreshes keep what the
			// user typed; this must run before super.refreshFields, which clears the flag.
			if (subjectchangedSinceLastRefresh)
			{	ARPackage p = ((PackageableElement)subject).getARPackage();
				// A subject without a package leaves the field text as it was.
				if (p!=null) pkgField.setValue(asString(p));
			}
        }
		super.refreshFields();
	}

    public boolean updateModel(IField field)
    {   if (subject == null) return false;

        if (field == pkgField)
        {   ARPackage p = key2pkg.get(pkgField.getValue());
            ((PackageableElement)subject).setARPackage(p);
            return true;
        }
	    // All other fields go to IdentifiableController.
	    return super.updateModel(field);
    }

}
