/*
 * Tree item for every Datatype under the default parent: it labels types through UiUtil, picks an
 * icon key by concrete type, and lists children only for primitive and record types. Primitive
 * types show the invalid value and compu method from their SwDataDefProps when present, and record
 * types show their elements. Only record types get an action, createRecordElement, which asks for
 * a short name and an element type in one dialog and then fills in a new RecordElement and
 * attaches it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.ecucparameterdef.FloatParamDef;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.DatatypesFactory;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.PrimitiveType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.RecordElement;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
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

@Tree(parents = "default", extendedClasses = Datatype.class)
public class AbstractTypeTypesItem extends AbstractItem {

	public AbstractTypeTypesItem() {
		super();
	}

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.AbstractTypeTypesItem";


	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	/**
	 * Builds a fresh list on each call; a type that is neither primitive nor record, or a
	 * primitive without SwDataDefProps, yields an empty list.
	 */
	public Collection<?> getChildren(Object abstractTypeObject) {
		Datatype abstractType = (Datatype) abstractTypeObject;
		List<Object> result = new ArrayList<Object>();
		if(abstractType instanceof PrimitiveType) {
			PrimitiveType type = (PrimitiveType) abstractType;
			if(type.getSwDataDefProps() != null) {
				// Each property is added only if it is set, so a primitive with just a compu
				// method gives a one-entry list.
				if(type.getSwDataDefProps().getInvalidValue() != null) {
					result.add(type.getSwDataDefProps().getInvalidValue());
				}
				if(type.getSwDataDefProps().getCompuMethod() != null) {
					result.add(type.getSwDataDefProps().getCompuMethod());
				}
			}
		}
		if(abstractType instanceof RecordType) {
			result.addAll(((RecordType) abstractType).getElements());
		}
		return result;
	}


	@Override
	protected String getImageName(Object obj) {
		// The checks run in this order and the first matching type wins; anything unmatched falls
		// back to the superclass icon name.
		if (obj instanceof ArrayType) {
			return "ArrayType";
		}
		if (obj instanceof BooleanType) {
			return "BooleanType";
		}
		if (obj instanceof CharType) {
			return "CharType";
		}
		if (obj instanceof FloatParamDef) {
			return "FloatParamDef";
		}
		if (obj instanceof IntegerType) {
			return "IntegerType";
		}
		if (obj instanceof OpaqueType) {
			return "OpaqueType";
		}
		if (obj instanceof RealType) {
			return "RealType";
		}
		if (obj instanceof RecordType) {
			return "RecordType";
		}
		if (obj instanceof StringType) {
			return "StringType";
		}
		return super.getImageName(obj);
	}

	@Override
	public List<IAction> getActions(Object abstractTypeObject) {
		Datatype abstractType = (Datatype) abstractTypeObject;
		// Only records can own elements, so every other type gets an empty action list.
		if (abstractType instanceof RecordType) {
			return Arrays.asList(action("Create Record Element", "createRecordElement"));
		}
		return Collections.emptyList();
	}


	/**
	 * Creates a new RecordElement
	 */
	public void createRecordElement(final RecordType currentRecordType) throws OperationCanceledException {
		final RecordElement newElement = DatatypesFactory.eINSTANCE.createRecordElement();
		final TextField shortName = UiUtil.createShortNameTextField(currentRecordType);
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newElement, currentRecordType, shortName, this);
		// Takes every Datatype reachable from the record, sorted, and removes the record itself so
		// that an element cannot be typed by its own record.
		final List<Datatype> allIdentifiablesSorted = ARPackageUtil.getAllIdentifiablesSorted(currentRecordType, Datatype.class);
		allIdentifiablesSorted.remove(currentRecordType);
		final ChoiceField<Datatype> type = UiUtil.createChoiceField("type", (Datatype)null, allIdentifiablesSorted);
		// The field starts with no selection, and the validator reports an error while no type is
		// chosen.
		type.setValidator(new NotNullValidator("Type is mandatory", IMessageProvider.ERROR));
		openDialog(CREATE_DLG, "Create Record Element", shortNameAndPackageFields, type);
		// Values are applied after the dialog in this order: the short name is set before
		// computeIdentifiers runs, then the type is set, and the link to the record comes last,
		// just before the element is shown.
		newElement.setShortName(shortNameAndPackageFields.getValue());
		IdentifiableUtil30.computeIdentifiers(newElement);
		newElement.setType(type.getValue());
		newElement.setRecordType(currentRecordType);
		showObjectsInView(Collections.singleton(newElement));
	}
}
