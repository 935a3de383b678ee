/*
 * Adds to the Identifiable editor a required field that chooses the element's ARPackage. It offers
 * content assist and a "..." list dialog over every package found from the context. Each package
 * is shown as a display string, and key2pkg maps that string back to the package, so the
 * validator, the dialog and updateModel all work through the same strings. The package field comes
 * first, followed by the inherited Identifiable fields, and its value is reloaded from the subject
 * only when the subject has changed.
 */
package com.calveria.ab.aat21.ui.controller.genericstructure;

import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.aat21.ui.extendedapi.Documentation_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.fields.DynamicTextFieldWidthContentAssist;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;
import com.calveria.swt.actions.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

public class PackageableElementController extends IdentifiableController {
	protected DynamicTextFieldWidthContentAssist pkgField;
	/**
	 * Keys are asString results, such as "/A/B [models/pkg.arxml]". Two packages with equal
	 * strings share a key, and the later one replaces the earlier.
	 */
	protected Map<String,ARPackage> key2pkg;
	
	public PackageableElementController() {
		super();
	}

	public PackageableElementController(int style) {
		super(style);
	}

	/**
	 * The proposals and the map are built only on the first call, from the packages reachable
	 * through the context at that time. Packages created later cannot be chosen or validated.
	 */
	public DynamicTextFieldWidthContentAssist getARPackageField() {
		if (pkgField == null) {
			key2pkg = new HashMap<String, ARPackage>();
			List<DynamicTextFieldWidthContentAssist.Proposal> propals = new ArrayList<DynamicTextFieldWidthContentAssist.Proposal>();
			for (ARPackage p : ARPackageUtil.getAllElements(context, ARPackage.class)) {
				String s = asString(p);
				propals.add(new DynamicTextFieldWidthContentAssist.Proposal(s));
				key2pkg.put(s, p);
			}
			pkgField = new DynamicTextFieldWidthContentAssist("ARPackage") {
				@Override
				protected String getDynamicValue() {
					return getValue();
				}				
			};
			pkgField.setProposals(propals);
			
			pkgField.setValidator(new ValueValidator<String>() {
				@Override
				public boolean isValid(String value) {
					// Only an exact display string is valid, so a bare qualified name without the
					// bracketed file path is rejected.
					return key2pkg.containsKey(value);
				}
				@Override
				protected String getDefaultMessage() {
					return "A path to an arpackage element is expected\n(use CTRL-SPACE for content assist)";
				}
			});
			pkgField.setOptional(false);
			
			// The package field is preset to the context itself when the context is a package, or
			// otherwise to the package of a context element.
			if (context instanceof ARPackage) {
				pkgField.setValue(asString((ARPackage)context));
			}
			else if (context instanceof PackageableElement) {
				pkgField.setValue(asString(((PackageableElement) context).getARPackage()));
			}
			pkgField.addAction(new Action.Stub("...") {
				@Override
				public int getStyle() {
					return Action.STYLE_BUTTON;
				}
				
				@Override
				public void run() {
					// The dialog lists the map's keys. The result is null when the dialog is
					// cancelled, and only the first chosen entry is used.
					ElementListSelectionDialog dlg = new ElementListSelectionDialog(null, new LabelProvider());
					dlg.setElements(key2pkg.keySet().toArray());
					dlg.setTitle("ARPackages");
					dlg.setMessage("Pickup an ARPackage (* = any string, ? = any char)");
					dlg.open();
					Object[] result = dlg.getResult();
					if (result != null) {
						pkgField.setValue(result[0].toString());
					}
					super.run();
				}
			});
			Documentation_ExtendedApi.installFor(pkgField, PackageableElement.class, "aRPackage");
		}
		return pkgField;
	}

	/**
	 * Joins the fully qualified name with the project-relative path of the package's file in
	 * brackets. A null package gives an empty string, which matches no key.
	 */
	protected static String asString(ARPackage id) {
		return id == null ? "" :
			IdentifiableUtil21.getFullyQualifiedName(id) + " [" + WorkspaceSynchronizer.getFile(id.eResource()).getProjectRelativePath() + "]";
	}

	@Override
	protected void refreshWithNoSubject() {
		// Only the package field is handled here, and this version also runs when the inherited
		// createFields and refreshFields call refreshWithNoSubject.
		if (pkgField != null) {
			pkgField.setEnabled(false);
		}
	}

	@Override
	public CompositeField createFields() {
		final CompositeField composite;
		composite = new CompositeField("PackageableElement");
		composite.addField(getARPackageField());
		// The inherited Identifiable fields are nested after the package field as one composite.
		composite.addField(super.createFields());
		refreshWithNoSubject();
		return composite;
	}

	@Override
	public void refreshFields() {
		if (subject != null) {
			if (pkgField != null) {
				pkgField.setEnabled(true);
				// Checked before super.refreshFields, which clears the flag. A subject without a
				// package keeps the text already in the field. This assumes the subject is a
				// PackageableElement.
				if (subjectchangedSinceLastRefresh) {
					ARPackage p = ((PackageableElement)subject).getARPackage();
					if (p != null) {
						pkgField.setValue(asString(p));
					}
				}
			}
		}
		super.refreshFields();
	}

	@Override
	public boolean updateModel(IField field) {
		if (subject == null) { return false; }
		if (field == pkgField) {
			// Text that matches no key resolves to null, and that null is passed to setARPackage
			// as it is.
			ARPackage p = key2pkg.get(pkgField.getValue());
			((PackageableElement)subject).setARPackage(p);
			return true;
		}
		// Any other field goes to the Identifiable handling, which returns false for fields it
		// does not own.
		return super.updateModel(field);
	}
}
