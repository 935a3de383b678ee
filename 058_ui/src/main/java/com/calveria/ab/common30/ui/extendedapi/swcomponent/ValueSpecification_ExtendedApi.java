/*
 * Creates value specifications (literals, arrays and records) that match a datatype, each paired
 * with a constant specification. It also builds validators that check text or list input against
 * that datatype's limits. The dialog methods create default values through
 * createDefaultValueSpecificationFor, which goes through createValueSpecificationFor to a
 * recursive per-type builder that also picks a unique short name.
 * getAllCompatibleValueSpecifications lists existing values of one exact datatype. The validators
 * read the type's limits each time a value is checked.
 */
package com.calveria.ab.common30.ui.extendedapi.swcomponent;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.swcomponent.datatype.constants.ArraySpecification;
import autosar3x.swcomponent.datatype.constants.BooleanLiteral;
import autosar3x.swcomponent.datatype.constants.CharLiteral;
import autosar3x.swcomponent.datatype.constants.ConstantSpecification;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.datatype.constants.OpaqueLiteral;
import autosar3x.swcomponent.datatype.constants.RealLiteral;
import autosar3x.swcomponent.datatype.constants.StringLiteral;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.BooleanType;
import autosar3x.swcomponent.datatype.datatypes.CharType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.datatypes.OpaqueType;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.datatype.datatypes.StringType;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.swcomponent.ValueSpecificationController;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ValueSpecification_ExtendedApi {

	public static ValueSpecification createValueSpecification(ARPackage currentARPackage,Datatype type){
		ABCompoundController<ValueSpecification> controller = new ABCompoundController<ValueSpecification>(new IdentifiableController(),new ValueSpecificationController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		ABControllerDialog dialog =  new ABControllerDialog("Create Value", controller);
		// The default value and its constant specification are created in the type's package
		// before the dialog opens.
		ValueSpecification createdValueSpecification = createDefaultValueSpecificationFor(type);
		dialog.setSubject(createdValueSpecification);
		if(dialog.open() != IDialogConstants.OK_ID){
			// On cancel the constant is deleted first, while the value still links to it, and then
			// the value itself. EcoreUtil.delete also removes each object from its container and
			// from references to it.
			EcoreUtil.delete(createdValueSpecification.getConstantSpecification());
			EcoreUtil.delete(createdValueSpecification);
			return null;
		}
		// Unlike the other create methods, nothing is added to currentARPackage on OK.
		ValueSpecification newValueSpecification = controller.getSubject();
		return newValueSpecification;
	}
	
	public static List<ValueSpecification> createSeveralValueSpecifications(final ARPackage currentARPackage, DialogToolkit dialogUtil,final Datatype type){
		final ABCompoundController<ValueSpecification> controller = new ABCompoundController<ValueSpecification>(new IdentifiableController(),new ValueSpecificationController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		MultipleCreationDialog<ValueSpecification> dialog = new MultipleCreationDialog<ValueSpecification>(dialogUtil.getShell(), "Create Value", controller.createFields()){
			@Override
			public String getText(ValueSpecification object) {
				return object.getShortName();
			}
			@Override
			public ValueSpecification newObject() {
				// Each new row gets its own default value and constant specification and becomes
				// the controller's subject at once.
				ValueSpecification newValueSpecification = createDefaultValueSpecificationFor(type);
				IdentifiableUtil30.computeIdentifiers(newValueSpecification);
				controller.setSubject(newValueSpecification);
				return newValueSpecification;
			}
			@Override
			public void refreshFields(ValueSpecification subject) {
				controller.setSubject(subject);
				controller.refreshFields();
			}
			@Override
			public void updateObject(ValueSpecification subject, IField field) {
				controller.updateModel(field);
			}
			// Nothing is added here, since each value is already linked to a constant in the
			// type's package.
			public void addObjectsToModel(){}
		};
		// The return code is ignored: the created list is returned on OK and on cancel alike, and
		// this method deletes nothing.
		dialog.open();
		return dialog.getCreatedObjectList();
	}
	
	
	public static ValueSpecification createDefaultValueSpecificationFor(Datatype type){
		// A null init string gives the per-type defaults: false for booleans, empty arrays, and
		// other literals with no value set.
		return createValueSpecificationFor(type, null, type.getARPackage());
	}
	
	public static ValueSpecification createValueSpecificationFor(Datatype type, String initValueStr, ARPackage arpackage){
		ValueSpecification result = createValueSpecificationWithInitValueInNamespace(type, initValueStr, arpackage);
		// A null result means the type is none of the handled kinds; in that case no constant is
		// made and null is returned.
		if (result != null) {
			ConstantSpecification constspec = Autosar3xFactory.eINSTANCE.createConstantSpecification();
			// The constant takes the value's name plus "_cst". For a type named Speed and a
			// package with no clash, this gives the value Speed_cst1 and the constant
			// Speed_cst1_cst, placed in arpackage.
			constspec.setShortName(result.getShortName() + "_cst");
			constspec.setARPackage(arpackage);
			
			result.setConstantSpecification(constspec);
		}
		return result;
	}
	
	private static ValueSpecification createValueSpecificationWithInitValueInNamespace(Datatype type, String initValueStr, Identifiable namespace){
		// Dispatches on the datatype kind. A type outside the listed kinds leaves o null, and the
		// method returns null without naming anything.
		Object o = null;
		if(type instanceof IntegerType){
			o = Autosar3xFactory.eINSTANCE.createIntegerLiteral();
			// Integer text is parsed with BigInteger, so a non-numeric string throws
			// NumberFormatException here.
			if(initValueStr != null && !initValueStr.isEmpty())
				((IntegerLiteral)o).setValue(new BigInteger(initValueStr));
		} else if(type instanceof BooleanType){
			BooleanLiteral literal = Autosar3xFactory.eINSTANCE.createBooleanLiteral(); 
			// Boolean.valueOf yields true only for "true" in any letter case; any other text gives
			// false, as does a missing init.
			if(initValueStr != null && !initValueStr.isEmpty())
				literal.setValue(Boolean.valueOf(initValueStr));
			else 
				literal.setValue(false);
			o = literal;
		} else if(type instanceof CharType){
			o = Autosar3xFactory.eINSTANCE.createCharLiteral();
			if(initValueStr != null && !initValueStr.isEmpty())
				((CharLiteral)o).setValue(initValueStr);
		} else if(type instanceof StringType){
			o = Autosar3xFactory.eINSTANCE.createStringLiteral();
			if(initValueStr != null && !initValueStr.isEmpty())
				((StringLiteral)o).setValue(initValueStr);
		} else if(type instanceof RealType){
			o = Autosar3xFactory.eINSTANCE.createRealLiteral();
			if(initValueStr != null && !initValueStr.isEmpty())
				((RealLiteral)o).setValue(Double.valueOf(initValueStr));
		} else if(type instanceof OpaqueType){
			o = Autosar3xFactory.eINSTANCE.createOpaqueLiteral();
			if(initValueStr != null && !initValueStr.isEmpty())
				((OpaqueLiteral)o).setValue(initValueStr);
		} else if(type instanceof ArrayType){
			o = Autosar3xFactory.eINSTANCE.createArraySpecification();
			// Arrays are filled only when an init string is given. One element is built per
			// allowed slot, recursively from the element type with the same init string, and named
			// within the array specification. For a maximum of 3 and init "0" on an integer
			// element type, three integer literals of value 0 are added.
			if(initValueStr != null && !initValueStr.isEmpty()){
				for(int i=0;i<((ArrayType)type).getElement().getMaxNumberOfElements().intValue();i++){
						ValueSpecification valueSpecification = createValueSpecificationWithInitValueInNamespace(((ArrayType)type).getElement().getType(), initValueStr,(Identifiable) o);
						((ArraySpecification)o).getElements().add(valueSpecification);
				}
			}
		} else if(type instanceof RecordType){
			// Records are created empty; no field values are built even when an init string is
			// given.
			o = Autosar3xFactory.eINSTANCE.createRecordSpecification();
		}
		
		if(o != null){
			((ValueSpecification)o).setType(type);
			String shortnameBase = type.getShortName() + "_cst";
			
			// The short name has to be unique in the namespace: increase the numeric
			// suffix until no identifiable of the namespace uses it.
			int seed = 0;
			// With no namespace the loop is skipped and the suffix stays 0, giving Speed_cst0.
			// With a namespace, counting starts at 1: if Speed_cst1 and Speed_cst2 are taken, the
			// name becomes Speed_cst3.
			if (namespace != null) {
				boolean founded = false;
				do {
					founded = false;
					++seed;
					for (Identifiable oneIdentifiable :
						IdentifiableUtil30.getIdentifiables(namespace)) { 
						if (oneIdentifiable.getShortName().equals(shortnameBase + seed)) {
							founded = true;
							break;
						}
					}
				} while (founded);
			}
			((ValueSpecification)o).setShortName(shortnameBase + seed);
		}
		return (ValueSpecification) o;
	}
	
	public static List<ValueSpecification> getAllCompatibleValueSpecifications(ARObject context,Datatype type){
		List<ValueSpecification> values = new ArrayList<ValueSpecification>();
		// Types are matched by object identity, not equality, so only values pointing to this
		// exact datatype are kept, in the sorted order ARPackageUtil returns.
		for(ValueSpecification spec : ARPackageUtil.getAllIdentifiablesSorted(context,ValueSpecification.class)){
			if(spec.getType() == type)
				values.add(spec);
		}
		return values;
	}
	
	
	public static IValueValidator<String> createIntegerLiteralValueValidator(final IntegerType type){
		CompoundValidator<String> result = new CompoundValidator<String>();
		// A null type yields a compound validator with no checks added.
		if(type == null) return result;
		
		// The regex allows an optional minus followed by digits only, so "+5", "5.0" and padded
		// text fail this check.
		result.addValidator(new RegexValidator("^-?[0-9]+$","Value must be an integer",IMessageProvider.ERROR));
		result.addValidator(new ValueValidator<String>("Value doesn't fit to "+PrintService.instance.print(type),IMessageProvider.ERROR){
			@Override
			public boolean isValid(String value) {
				long intValue;
				try{
					// Digit strings outside the long range fail here even after passing the regex.
					intValue = Long.valueOf(value);
				}catch(NumberFormatException e){
					return false;
				}
				
				// A null or INFINITE limit skips that bound. An OPEN bound rejects its own value,
				// and any other interval type accepts it. With lower 0 OPEN and upper 255 closed,
				// "0" fails, "255" passes and "256" fails.
				if(type.getLowerLimit() != null &&type.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE ){
					// The limit's stored value is parsed as a double, so the long input is widened
					// to double for both comparisons.
					double lowerLimit = Double.valueOf(type.getLowerLimit().getValue());
					if(intValue < lowerLimit )
						return false;
					if(intValue == lowerLimit && type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN)
						return false;
				}
				if(type.getUpperLimit() != null && type.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE){
					double upperLimit = Double.valueOf(type.getUpperLimit().getValue());
					if(intValue > upperLimit)
						return false;
					if(intValue == upperLimit && type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN)
						return false;
				}
				return true;
			}
		});
		return result;
	}
	
	public static IValueValidator<String> createRealLiteralValueValidator(final RealType type){
		CompoundValidator<String> result = new CompoundValidator<String>();
		if(type == null) return result;
		
		// Accepts forms such as "3", "1.", ".5" and "-2.5e-3"; a leading plus sign, or a plus sign
		// in the exponent, is rejected.
		result.addValidator(new RegexValidator("^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$","Value must be a real",IMessageProvider.ERROR));
		result.addValidator(new ValueValidator<String>("Value doesn't fit to "+PrintService.instance.print(type),IMessageProvider.ERROR){
			@Override
			public boolean isValid(String value) {
				double doubleValue;
				try{
					doubleValue = Double.valueOf(value);
				}catch(NumberFormatException e){
					return false;
				}
				
				// Uses the same bound rules as the integer validator, applied to the parsed
				// double.
				if(type.getLowerLimit() != null &&type.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE ){
					double lowerLimit = Double.valueOf(type.getLowerLimit().getValue());
					if(doubleValue < lowerLimit )
						return false;
					if(doubleValue == lowerLimit && type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN)
						return false;
				}
				if(type.getUpperLimit() != null && type.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE){
					double upperLimit = Double.valueOf(type.getUpperLimit().getValue());
					if(doubleValue > upperLimit)
						return false;
					if(doubleValue == upperLimit && type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN)
						return false;
				}
				return true;
			}
		});
		return result;
	}
	
	public static IValueValidator<List<ValueSpecification>> createArraySpecificationValueValidator(final ArrayType type){
		CompoundValidator<List<ValueSpecification>> result = new CompoundValidator<List<ValueSpecification>>();
		if(type == null) return result;
		
		result.addValidator(new ValueValidator<List<ValueSpecification>>("Value doesn't fit to "+PrintService.instance.print(type),IMessageProvider.ERROR){
			@Override
			public boolean isValid(List<ValueSpecification> values) {
				// Only the element count is checked. With a maximum of 4, a list of 5 fails and a
				// list of 4 passes; without an element description every list passes.
				if(type.getElement() != null && values.size() > type.getElement().getMaxNumberOfElements().intValue())
					return false;
				return true;
			}
		});
		return result;
	}
	
	public static IValueValidator<String> createStringLiteralValueValidator(final StringType type){
		// The message is built once, when the validator is made; for a null type it shows null as
		// the maximum.
		return new ValueValidator<String>("String is longer than "+PrintService.instance.print(type)+" accepts, maximum is "+(type != null ? type.getMaxNumberOfChars() : null)+" characters.",IMessageProvider.ERROR){
			@Override
			public boolean isValid(String value) {
				// Length counts Java chars, so with a maximum of 8 a 9-character string fails. A
				// null type accepts any string.
				if(type != null && value.length() > type.getMaxNumberOfChars().intValue())
					return false;
				return true;
			}
		};
		
	}
	
}
