/*
 * Static helpers for building dialog fields over AUTOSAR 2.1 models: a sorted list field, a choice
 * field, short-name text fields with validation, dialogs that create packages, and wildcard
 * matching. Each package-creation method builds a validated short-name field, opens a dialog with
 * it, then names the new package, computes its identifiers and attaches it. The package is
 * attached only after the dialog returns.
 */
package com.calveria.ab.common21.ui.treeitems;

import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.genericstructure.infrastructure.autosar.AutosarFactory;
import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.util.ABCommonUiUtil;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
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

public class UiUtil {
	
	/**
	 * List field that keeps its values sorted by ABCommonUiUtil.sort, both at construction and on
	 * every setValue, and shows Element and Package columns plus an optional File column.
	 */
	public static class SortedListField<E extends EObject> extends ListField<E> {
		
		/**
		 * Created on the first image request for a non-null element, from that element's editing
		 * domain, and reused for every later element.
		 */
		TransactionalAdapterFactoryLabelProvider labelProvider = null;
		
		public SortedListField(String label) {
			this(label, Collections.<E>emptyList());
		}

		public SortedListField(String label, List<E> value) {
			this(label, null, value);
		}

		public SortedListField(String label, E value, List<E> values) {
			this(label, value, values, false);
		}

		public SortedListField(String label, E value, List<E> values,
				boolean withFile) {
			super(label, ABCommonUiUtil.sort(values));
			addColumn("Element", 200);
			addColumn("Package", 200);
			if (withFile) {
				addColumn("File", 150);
			}
			setHeaderVisible(true);
			setNumLines(8);
			if (value != null) {
				setSelection(value);
			}
		}

		@Override
		public void setValue(List<E> value) {
			super.setValue(ABCommonUiUtil.sort(value));
		}
		
		public void addAndSelectValue(E value) {
			List<E> values = getValue();
			values.add(value);
			// setValue re-sorts the list that now includes the appended element before the
			// selection is set.
			setValue(values);
			setSelection(value);
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		@Override
		public Image getImage(E element) {
			// A null element before the provider exists yields a null image.
			if (labelProvider == null && element != null) {
				TransactionalEditingDomain ed = WorkspaceEditingDomainUtil.getEditingDomain(element);
				labelProvider = new TransactionalAdapterFactoryLabelProvider(ed, BasicComposedAdapterFactory.INSTANCE);
			}
			return labelProvider == null ? null : labelProvider.getImage(element);
		}

		@Override
		public String getText(int colIndex, E element) {
			switch (colIndex) {
			case 0:
				String txt = PrintService.instance.print(element);
				// When the printed text starts with "/", the short name is shown instead.
				if (element instanceof Identifiable && txt.startsWith("/")) { 
					txt = ((Identifiable)element).getShortName();
				}
				if (element.eIsProxy()) txt += " (unresolved)";
				return txt;
			case 1:
				// Column 1 casts to Identifiable, so that column requires Identifiable elements.
				return IdentifiableUtil21.getPath((Identifiable) element);
			case 2:
				// An element with no resource shows an empty file column.
				return element.eResource() == null ? "" : element.eResource()
						.getURI().lastSegment();
			default:
				return "";
			}
		}
		
		public void addMandatoryValidator(final String msg) {
			setValidator(new ValueValidator<List<E>>(msg,IMessageProvider.ERROR) {
				@Override
				public boolean isValid(List<E> value) {
					// The list value is ignored; validity depends only on whether something is
					// selected.
					if (getSelection() != null) {
						return true;
					} else {
						return false;
					}
				}
			});
		}
		
		public void addMandatoryValidator() {
			addMandatoryValidator("Please select an element");
		}
	
	}

	/**
	 * Returns false for null and true for an empty package. It also returns true if any element's
	 * Java class lives in a package whose name starts with prefix (a class in a.b.c matches prefix
	 * "a.b"). Otherwise it recurses into subpackages, so any empty subpackage also makes the
	 * parent shown.
	 */
	public static boolean showFor(ARPackage arPackage, String prefix) {
		boolean result = false;
		if (arPackage == null) {
			return result;
		}
		if (ARPackageUtil.isEmpty(arPackage)) {
			return true;
		}
		for (PackageableElement element : arPackage.getElements()) {
			String packageName = element.getClass().getPackage().getName();
			if (packageName.startsWith(prefix)) {
				result = true;
				break;
			}
		}
		if (!result) {
			for (ARPackage childARPackage : arPackage.getSubPackages()) {
				if (showFor(childARPackage, prefix)) {
					result = true;
					break;
				}
			}
		}
		return result;
	}
	
	public static ARPackage createRootPackage(AbstractItem item, AUTOSAR currentAbstractResource) throws OperationCanceledException {
		ARPackage newARPackage = AutosarFactory.eINSTANCE.createARPackage();
		EList<ARPackage> topLevelPackages = currentAbstractResource.getTopLevelPackages();
		// The new name is checked against the names of the existing top-level packages.
		TextField fShortName = createShortNameTextField(newARPackage.getShortName(), topLevelPackages);
		item.openDialog(AbstractItem.CREATE_DLG, "Create Root Package", new IField[] { fShortName });
		newARPackage.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newARPackage);
		// Attaching after the dialog means an exception thrown by openDialog leaves the model
		// unchanged.
		topLevelPackages.add(newARPackage);
		
		return newARPackage;
	}
	/**
	 * Same steps as the AbstractItem variant, using the DialogToolkit dialog.
	 */
	public static ARPackage createRootPackage(DialogToolkit item, AUTOSAR currentAbstractResource) throws OperationCanceledException {
		ARPackage newARPackage = AutosarFactory.eINSTANCE.createARPackage();
		EList<ARPackage> topLevelPackages = currentAbstractResource.getTopLevelPackages();
		TextField fShortName = createShortNameTextField(newARPackage.getShortName(), topLevelPackages);
		item.openDialog(DialogToolkit.CREATE_DLG, "Create Root Package", new IField[] { fShortName });
		newARPackage.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newARPackage);
		topLevelPackages.add(newARPackage);
		
		return newARPackage;
	}

	public static ARPackage createPackage(AbstractItem item, ARPackage currentARPackage) throws OperationCanceledException {
		ARPackage newARPackage = null;
		// With no parent package, no dialog opens and null is returned.
		if (currentARPackage != null) {
			newARPackage = AutosarFactory.eINSTANCE.createARPackage();
			// Uniqueness is checked against all identifiables of the parent package.
			TextField fShortName = createShortNameTextField(newARPackage.getShortName(), IdentifiableUtil21.getIdentifiables(currentARPackage));
			item.openDialog(AbstractItem.CREATE_DLG, "Create Package", new IField[] { fShortName });
			newARPackage.setShortName(fShortName.getValue());
			IdentifiableUtil21.computeIdentifiers(newARPackage);
			currentARPackage.getSubPackages().add(newARPackage);
		}
		
		return newARPackage;
	}
	
	public static String getText(Object obj) {
		String s = PrintService.instance.print(obj);
		if (s.startsWith("autosar21.") && s.endsWith(")")) {
			return "not yet implemented";
		}
		return s;
	}
	

	public static List<String> getListText(List<? extends Object> list) {
		List<String> result = new ArrayList<String>();
		// A null list gives an empty result rather than null.
		if (list == null) {
			return result;
		}
		for (Object obj : list) {
			result.add(PrintService.instance.print(obj));
		}
		return result;
	}

	public static TextField createShortNameTextField(EObject container) {
		return createShortNameTextField("", IdentifiableUtil21.getIdentifiables(container));
	}
	
	public static TextField createShortNameTextField(String text, Collection<? extends Identifiable> idents) {
		TextField textField = new TextField("Short name", text, null);
		
		setShortNameTextFieldValidator(textField,idents);
		
		return textField;
	}
	
	public static void setShortNameTextFieldValidator(final TextField textField, Collection<? extends Identifiable> idents) {
		// The set is filled once, so identifiables added after the validator is built are not
		// checked.
		final Set<String> shortnames = new HashSet<String>();
		if (idents != null) {
			for (Identifiable i : idents) {
				shortnames.add(i.getShortName());
			}
		}
		ValueValidator<String> validator = new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				// A disabled field is always valid. The duplicate check comes before the format
				// check, so a taken name reports the duplicate message.
				if (!textField.isEnabled()) {
					return true;
				} else if (shortnames.contains(value)) {
					setMessage("Shortname already exists");
					return false;
				} else if (!(value != null && value.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}"))) {
					setMessage("Invalid shortname");
					return false;
				}
				return true;
			}
		};
		textField.setValidator(validator);
	}
	
	public static TextField createMatchTextField(String label, String match) {
		TextField textField = new TextField(label, match, new ValueValidator<String>() {
			@Override
			public boolean isValid(String value) {
				// Any compile failure is caught, including the NullPointerException for a null
				// value, so such text is invalid.
				try {
					Pattern.compile(value);
					return true;
				} catch (Exception e) {
					return false;
				}
			}
		});
		
		return textField;
	}
	
	public static boolean matches(String str, String match) {
		// Dots are removed, each "*" becomes ".*", and the whole string must match: "*.c" becomes
		// ".*c", which matches "abc". An uncompilable result gives false.
		String validMatch = match.replaceAll("\\.", "");
		validMatch = validMatch.replaceAll("\\*", ".*");
		try {
			Pattern.compile(validMatch);
			return str.matches(validMatch);
		} catch (Exception e) {
			return false;
		}
	}
	
	public static <E extends Identifiable> ListField<E> createListField(String text, E value, List<E> valueRange, boolean mandatory) {
		final ListField<E> listField = new SortedListField<E>(text, valueRange);
		// The mandatory check tests only whether the list field has a selection.
		if (mandatory) {
			listField.setValidator(new ValueValidator<List<E>>("Please select an element",IMessageProvider.ERROR) {
				@Override
				public boolean isValid(List<E> value) {
					if (listField.getSelection() != null) {
						return true;
					} else {
						return false;
					}
				}
			});
		}
		if (value != null) {
			listField.setSelection(value);
		}
		
		return listField;
	}

	public static <E extends Identifiable> ChoiceField<E> createChoiceField(String text, E value, List<E> valueRange) {
		
		ChoiceField<E> choiceField =  new ChoiceField<E>(text, value, valueRange){
			@Override
			public String getText(Identifiable element) {
				// The label is the printed element followed by its path in brackets.
				return PrintService.instance.print(element) + " [" + IdentifiableUtil21.getPath(element) + "]";
			}
			public IMessageProvider validate() {
				IMessageProvider msg = super.validate();
				// Adds a mandatory-field error only when base validation reported nothing, the
				// field is not optional and value is null.
				if (msg == null && !optional && value == null) {
					msg = new IMessageProvider() {
						
						@Override
						public String getMessage() {
							return "Field is mandatory";
						}
						
						@Override
						public int getMessageType() {
							return IMessageProvider.ERROR;
						}
					};
				}
				return msg;
			}
		};	
		
		return choiceField;
	}

	
	public static Pattern createSimpleMatcherPattern(String filter) throws PatternSyntaxException {
		if (filter == null) {
			// A null filter is reported as a syntax error, so callers handle a single exception
			// type.
			throw new PatternSyntaxException("Pattern is null", null, 0);
		}
		String validMatch = filter.replaceAll("\\.", "");
		validMatch = validMatch.replaceAll("\\*", ".*");
		// A trailing ".*" is added, so the pattern also accepts any suffix: "ab*c" becomes
		// "ab.*c.*". Invalid syntax throws PatternSyntaxException from compile.
		if (!validMatch.endsWith(".*")) {
			validMatch  += ".*";
		}
		Pattern result = Pattern.compile(validMatch);
		return result;
	
	}
	
}
