/*
 * Backs a property editor for a SwAxisIndividual. Each getter turns a model value into display
 * text, and the matching setter turns edited text back into a model value. Each *Action method
 * opens a dialog and applies the user's choice to the axis. Min and max axis points are stored as
 * text entries in the feature-map "mixed" content of a value object, which is created on the first
 * add. The swVariableRefs list holds both plain variable references and data prototype references.
 * To add a data prototype reference, five dependent dialog fields are chained together, helped by
 * a temporary tree of ComponentPrototypeInHierarchy nodes looked up through the EntityUtil
 * dictionary.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.commonstructure.axis.SwAxisIndividual;
import autosar3x.commonstructure.datadefproperties.SwDataDefProps;
import autosar3x.commonstructure.datadefproperties.SwVariableRef;
import autosar3x.commonstructure.datadictionaryproxies.SwVariableRefProxy;
import autosar3x.commonstructure.globalconstraints.DataConstr;
import autosar3x.commonstructure.swclass.SwVariableImpl;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.units.Unit;
import autosar3x.swcomponent.datatype.valuemodel.ValuemodelFactory;
import autosar3x.swcomponent.measurementandcalibration.measurementproperty.DataPrototypeRef;
import autosar3x.swcomponent.measurementandcalibration.measurementproperty.instanceref.DataPrototypeRefDataPrototype;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.system.SoftwareComposition;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.AbstractController;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.EntityUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.util.FeatureMap.Entry;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.jface.dialogs.IMessageProvider;

public class SwAxisIndividualController extends ARObjectController {

	public String getUnit(SwAxisIndividual currentSwAxisIndividual) {
		return IdentifiableUtil30.getRefName(currentSwAxisIndividual.getUnit());
	}

	/**
	 * Strips the "(unresolved)" marker so that text shown for a dangling reference can be written
	 * back, e.g. " Kmh (unresolved)" becomes "Kmh". Blank text clears the reference. If the lookup
	 * returns null, the current unit is left in place.
	 */
	public void setUnit(SwAxisIndividual currentSwAxisIndividual, String currentString) {
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentSwAxisIndividual.setUnit(null);
		} else {
			Unit value = getOrCreateObjectByReference(currentSwAxisIndividual, currentString, Unit.class);
			if (value != null) {
				currentSwAxisIndividual.setUnit(value);
			}
		}
	}

	/**
	 * Offers every Unit that ARPackageUtil finds from the axis. A null result from the dialog
	 * leaves the unit unchanged.
	 */
	public void unitInsertAction(SwAxisIndividual currentSwAxisIndividual) {
		List<Unit> elts = ARPackageUtil.getAllElements(currentSwAxisIndividual, Unit.class);
		Unit unit = dialogUtil.inputfromlist(elts, "Units");
		if (unit != null) {
			currentSwAxisIndividual.setUnit(unit);
		}
	}

	public String getCompuMethod(SwAxisIndividual currentSwAxisIndividual) {
		return IdentifiableUtil30.getRefName(currentSwAxisIndividual.getCompuMethod());
	}

	/**
	 * Uses the same text rules as setUnit: the marker is stripped, blank text clears the value,
	 * and a null lookup keeps the old compu method.
	 */
	public void setCompuMethod(SwAxisIndividual currentSwAxisIndividual, String currentString) {
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentSwAxisIndividual.setCompuMethod(null);
		} else {
			CompuMethod value = getOrCreateObjectByReference(currentSwAxisIndividual, currentString, CompuMethod.class);
			if (value != null) {
				currentSwAxisIndividual.setCompuMethod(value);
			}
		}
	}

	/**
	 * A null choice from the dialog leaves the compu method unchanged.
	 */
	public void compuMethodInsertAction(SwAxisIndividual currentSwAxisIndividual) {
		List<CompuMethod> elts = ARPackageUtil.getAllElements(currentSwAxisIndividual, CompuMethod.class);
		CompuMethod cm = dialogUtil.inputfromlist(elts, "Compu methods");
		if (cm != null) {
			currentSwAxisIndividual.setCompuMethod(cm);
		}
	}

	public String getDataConstraint(SwAxisIndividual currentSwAxisIndividual) {
		return IdentifiableUtil30.getRefName(currentSwAxisIndividual.getDataConstr());
	}

	/**
	 * Uses the same text rules as setUnit, applied to the data constraint reference.
	 */
	public void setDataConstraint(SwAxisIndividual currentSwAxisIndividual, String currentString) {
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentSwAxisIndividual.setDataConstr(null);
		} else {
			DataConstr value = getOrCreateObjectByReference(currentSwAxisIndividual, currentString, DataConstr.class);
			if (value != null) {
				currentSwAxisIndividual.setDataConstr(value);
			}
		}
	}

	/**
	 * A null choice from the dialog leaves the data constraint unchanged.
	 */
	public void dataConstraintInsertAction(SwAxisIndividual currentSwAxisIndividual) {
		List<DataConstr> elts = ARPackageUtil.getAllElements(currentSwAxisIndividual, DataConstr.class);
		DataConstr cm = dialogUtil.inputfromlist(elts, "Data constraints");
		if (cm != null) {
			currentSwAxisIndividual.setDataConstr(cm);
		}
	}

	/**
	 * Returns null rather than an empty list while the max-axis-points value object has not been
	 * created yet.
	 */
	public List<String> getSwMaxAxisPointsMixed(SwAxisIndividual currentSwAxisIndividual) {
		if (currentSwAxisIndividual.getSwMaxAxisPoints() == null) {
			return null;
		} else {
			return getFullText(currentSwAxisIndividual.getSwMaxAxisPoints().getMixed());
		}
	}
	
	/**
	 * Has no null check, unlike the getter, so it needs the value object to exist already, e.g.
	 * created by the add action.
	 */
	public void setSwMaxAxisPointsMixed(SwAxisIndividual currentSwAxisIndividual, String currentString) {
		setText(currentSwAxisIndividual.getSwMaxAxisPoints().getMixed(), currentString);
	}
	
	/**
	 * The validator rejects input that is only whitespace, e.g. "  " has a trimmed length of 0.
	 * The value object is created only when it is missing, so points that are already stored are
	 * kept.
	 */
	public void swMaxAxisPointsMixedAddMaxAxisPointAction(SwAxisIndividual currentSwAxisIndividual) throws OperationCanceledException {
		String maxAxisPoint = "";
		TextField fMaxaxispoint = new TextField("max axis point", maxAxisPoint);
		fMaxaxispoint.setValidator(new ValueValidator<String>() {

			@Override
			public boolean isValid(String value) {
				if (value.trim().length() > 0) {
					return true;
				} else {
					return false;
				}
			}

			protected String getDefaultMessage() {
				return "value is blank or empty";
			}
		});
		// Nothing in the model changes before this dialog returns, so leaving the method here
		// leaves the axis untouched.
		openDialog(DO_DLG, "Add max axis point", fMaxaxispoint);
		maxAxisPoint = fMaxaxispoint.getValue();
		Boolean isSet = Ops.SOME(maxAxisPoint);
		if (isSet) {
			Boolean noAxisPoints = currentSwAxisIndividual.getSwMaxAxisPoints() == null;
			if (noAxisPoints) {
				currentSwAxisIndividual.setSwMaxAxisPoints(ValuemodelFactory.eINSTANCE.createVf());
			}
			// Each point is added as its own text entry, which lets the remove action list and
			// delete points one by one.
			currentSwAxisIndividual.getSwMaxAxisPoints().getMixed().add(FeatureMapUtil.createTextEntry(maxAxisPoint));
		}
	}

	/**
	 * Copies the mixed entries into a separate list through toArray, so the dialog works on a
	 * snapshot. getText casts each value to String, which matches the text entries the add action
	 * creates.
	 */
	public void swMaxAxisPointsMixedRemoveMaxAxisPointAction(SwAxisIndividual currentSwAxisIndividual) {
		if (currentSwAxisIndividual.getSwMaxAxisPoints() != null) {
			List<Entry> entries = new ArrayList<Entry>();
			for (Object item : currentSwAxisIndividual.getSwMaxAxisPoints().getMixed().toArray()) {
				entries.add(((Entry) item));
			}
			ListField<Entry> lf = new ListField<Entry>("axis points", entries) {

				@Override
				public String getText(Entry element) {
					return ((String) (element.getValue()));
				}
			};
			lf.setMultiple(true);
			openDialog(DO_DLG, "Select axis points", lf);
			// Removes only the selected entries from the live feature map. An empty selection
			// removes nothing.
			currentSwAxisIndividual.getSwMaxAxisPoints().getMixed().removeAll(lf.getSelections());
		}
	}

	/**
	 * Works like the max-axis-points getter: returns null until a min-axis-points value object
	 * exists.
	 */
	public List<String> getSwMinAxisPointsMixed(SwAxisIndividual currentSwAxisIndividual) {
		if (currentSwAxisIndividual.getSwMinAxisPoints() == null) {
			return null;
		} else {
			return getFullText(currentSwAxisIndividual.getSwMinAxisPoints().getMixed());
		}
	}
	
	/**
	 * Needs the min-axis-points value object to exist already, because it is dereferenced without
	 * a check.
	 */
	public void setSwMinAxisPointsMixed(SwAxisIndividual currentSwAxisIndividual, String currentString) {
		setText(currentSwAxisIndividual.getSwMinAxisPoints().getMixed(), currentString);
	}
	
	/**
	 * Works like the max-point add action: blank input is rejected, and the value object is
	 * created lazily on the first add.
	 */
	public void swMinAxisPointsMixedAddMinAxisPointAction(SwAxisIndividual currentSwAxisIndividual) throws OperationCanceledException {
		String minAxisPoint = "";
		TextField fMinaxispoint = new TextField("min axis point", minAxisPoint);
		fMinaxispoint.setValidator(new ValueValidator<String>() {

			@Override
			public boolean isValid(String value) {
				if (value.trim().length() > 0) {
					return true;
				} else {
					return false;
				}
			}

			protected String getDefaultMessage() {
				return "value is blank or empty";
			}
		});
		openDialog(DO_DLG, "Add min axis point", fMinaxispoint);
		minAxisPoint = fMinaxispoint.getValue();
		Boolean isSet = Ops.SOME(minAxisPoint);
		if (isSet) {
			Boolean noAxisPoints = currentSwAxisIndividual.getSwMinAxisPoints() == null;
			if (noAxisPoints) {
				currentSwAxisIndividual.setSwMinAxisPoints(ValuemodelFactory.eINSTANCE.createVf());
			}
			currentSwAxisIndividual.getSwMinAxisPoints().getMixed().add(FeatureMapUtil.createTextEntry(minAxisPoint));
		}
	}

	/**
	 * Works like the max-point removal, but on a snapshot of the min-axis-points entries.
	 */
	public void swMinAxisPointsMixedRemoveMinAxisPointAction(SwAxisIndividual currentSwAxisIndividual) {
		if (currentSwAxisIndividual.getSwMinAxisPoints() != null) {
			List<Entry> entries = new ArrayList<Entry>();
			for (Object item : currentSwAxisIndividual.getSwMinAxisPoints().getMixed().toArray()) {
				entries.add(((Entry) item));
			}
			ListField<Entry> lf = new ListField<Entry>("axis points", entries) {

				@Override
				public String getText(Entry element) {
					return ((String) (element.getValue()));
				}
			};
			lf.setMultiple(true);
			openDialog(DO_DLG, "Select axis points", lf);
			currentSwAxisIndividual.getSwMinAxisPoints().getMixed().removeAll(lf.getSelections());
		}
	}

	/**
	 * Returns the axis's own list, so changes made by a caller change the model directly.
	 */
	public List<SwVariableRefProxy> getSWVariables(SwAxisIndividual currentSwAxisIndividual) {
		return currentSwAxisIndividual.getSwVariableRefs();
	}
	
	public String getSWVariablesText(SwVariableRefProxy elt) {
		return dialogUtil.print(elt.getSwVariableRef());
	}
	
	/**
	 * Removes variables that are already referenced, found by walking proxy, then SwVariableRef,
	 * then SwDataDefProps, then SwVariableImpl. Proxies with no SwVariableRef are skipped.
	 */
	public void sWVariablesInsertAction(SwAxisIndividual currentSwAxisIndividual) {
		List<SwVariableImpl> vars = ARPackageUtil.getAllElements(currentSwAxisIndividual, SwVariableImpl.class);
		// Removing those already in
		for(SwVariableRefProxy swp : currentSwAxisIndividual.getSwVariableRefs())
			if (swp.getSwVariableRef() != null)
				vars.remove(swp.getSwVariableRef().getSwDataDefProps().getSwVariableImpl());
		// Each variable chosen in the multi-select gets its own new reference chain below.
		vars = dialogUtil.inputfrommlist(vars,"SW variables");
		for(SwVariableImpl var : vars){
			// Builds a chain with links in both directions: proxy to ref and back, and ref to
			// props and back. The props also point to the variable and to the ref as host
			// variable. getSWVariablesText and the filter above rely on walking from the proxy to
			// the ref.
			SwVariableRefProxy pro = Autosar3xFactory.eINSTANCE.createDataPrototypeRef();
			SwVariableRef ref = Autosar3xFactory.eINSTANCE.createSwVariableRef();
			ref.setSwVariableRef(pro);
			SwDataDefProps props = Autosar3xFactory.eINSTANCE.createSwDataDefProps();
			props.setSwVariableImpl(var);
			props.setSwHostVariable(ref);
			ref.setSwDataDefProps(props);
			pro.setSwVariableRef(ref);
			currentSwAxisIndividual.getSwVariableRefs().add(pro);
		}
	}
	
	/**
	 * The dialog offers the live reference list, and the chosen proxies are removed from that same
	 * list.
	 */
	public void sWVariablesRemoveAction(SwAxisIndividual currentSwAxisIndividual) {
		currentSwAxisIndividual.getSwVariableRefs().removeAll(dialogUtil.inputfrommlist(currentSwAxisIndividual.getSwVariableRefs(),"Variables"));
	}
	
	/**
	 * Keeps only the DataPrototypeRef entries of the shared reference list and maps each one to
	 * its DataPrototypeRefDataPrototype. Other proxies are skipped.
	 */
	public List<DataPrototypeRefDataPrototype> getDataPrototypeRefs(SwAxisIndividual currentSwAxisIndividual) {
		List<DataPrototypeRefDataPrototype> res = new ArrayList<DataPrototypeRefDataPrototype>();
		for(SwVariableRefProxy x: currentSwAxisIndividual.getSwVariableRefs()){
			if(x instanceof DataPrototypeRef)
				res.add(((DataPrototypeRef)x).getDataPrototype());
		}
		return res;
	}
	
	/**
	 * A node in a tree that mirrors how component prototypes nest inside composition types. The
	 * setters register the node in the EntityUtil dictionary, keyed by its prototype or its
	 * composition, so a node can be found again from the prototype alone. Setting a parent also
	 * adds the node to that parent's children, so setting a parent twice would list the node
	 * twice.
	 */
	class ComponentPrototypeInHierarchy {
		ComponentPrototype componentPrototype_;
		ComponentPrototypeInHierarchy parentComponentPrototypeInHierarchy_;
		List<ComponentPrototypeInHierarchy> childrenComponentPrototypeInHierarchy_ = new ArrayList<ComponentPrototypeInHierarchy>();
		SoftwareComposition parentSoftwareComposition_;

		/**
		 * getComponentPrototypeInHierarchy reads back the entry registered here.
		 */
		public void setComponentPrototype_(ComponentPrototype componentPrototype_) {
			this.componentPrototype_ = componentPrototype_;
			EntityUtil.dictPut(componentPrototype_, ComponentPrototypeInHierarchy.class, this);
		}

		public ComponentPrototypeInHierarchy getParentComponentPrototypeInHierarchy_() {
			return parentComponentPrototypeInHierarchy_;
		}

		/**
		 * A null parent means the node is top-level and is not added as anyone's child.
		 */
		public void setParentComponentPrototypeInHierarchy_(ComponentPrototypeInHierarchy parentComponentPrototypeInHierarchy_) {
			this.parentComponentPrototypeInHierarchy_ = parentComponentPrototypeInHierarchy_;
			if (parentComponentPrototypeInHierarchy_ != null) {
				parentComponentPrototypeInHierarchy_.childrenComponentPrototypeInHierarchy_.add(this);
			}
		}

		public ComponentPrototype getComponentPrototype_() {
			return componentPrototype_;
		}

		public SoftwareComposition getParentSoftwareComposition_() {
			return parentSoftwareComposition_;
		}

		/**
		 * Registers this node under the composition. Every top-level node of one build registers
		 * under the same composition.
		 */
		public void setParentSoftwareComposition_(SoftwareComposition parentSoftwareComposition_) {
			this.parentSoftwareComposition_ = parentSoftwareComposition_;
			EntityUtil.dictPut(parentSoftwareComposition_, ComponentPrototypeInHierarchy.class, this);
		}

		/**
		 * Collects nodes in pre-order. For example, A with children B (which has child C) and D
		 * gives A, B, C, D.
		 */
		public List<ComponentPrototypeInHierarchy> getAllComponentPrototypeInHierarchy() {
			List<ComponentPrototypeInHierarchy> l = new ArrayList<ComponentPrototypeInHierarchy>();
			l.add(this);
			for (ComponentPrototypeInHierarchy x : this.childrenComponentPrototypeInHierarchy_) {
				l.addAll(x.getAllComponentPrototypeInHierarchy());
			}
			return l;
		}
	}

	/**
	 * Returns the node registered for this prototype by setComponentPrototype_.
	 */
	static ComponentPrototypeInHierarchy getComponentPrototypeInHierarchy(ComponentPrototype thiz) {
		return EntityUtil.dictGet(thiz, ComponentPrototypeInHierarchy.class, ComponentPrototypeInHierarchy.class);
	}

	/**
	 * Recurses into nested CompositionTypes and creates a child node under cpih for each contained
	 * prototype. A prototype of any other type ends the recursion. The argument is returned
	 * unchanged.
	 */
	private ComponentPrototype buildComponentPrototypeInHierarchyTree(ComponentPrototype thiz, ComponentPrototypeInHierarchy cpih) {
		if (thiz.getType() instanceof CompositionType) {
			for (ComponentPrototype cp : ((CompositionType) (thiz.getType())).getComponents()) {
				ComponentPrototypeInHierarchy newCPIH = new ComponentPrototypeInHierarchy();
				newCPIH.setComponentPrototype_(cp);
				newCPIH.setParentComponentPrototypeInHierarchy_(cpih);
				buildComponentPrototypeInHierarchyTree(cp, newCPIH);
			}
			return thiz;
		} else {
			return thiz;
		}
	}

	/**
	 * Clears the composition's dictionary entry first, then creates a top-level node with no
	 * parent for each component and recurses into components that are compositions. Returns false,
	 * after showing an error, when the composition type is missing, and in that case no nodes are
	 * built.
	 */
	private boolean buildComponentPrototypeInHierarchyTree(SoftwareComposition thiz, ComponentPrototypeInHierarchy cpih) {
			EntityUtil.dictRemove(thiz, ComponentPrototypeInHierarchy.class);
			CompositionType compType = thiz.getSoftwareComposition();
			if (compType != null) {
				for (ComponentPrototype cp : compType.getComponents()) {
					ComponentPrototypeInHierarchy newCPIH = new ComponentPrototypeInHierarchy();
					newCPIH.setParentSoftwareComposition_(thiz);
					newCPIH.setComponentPrototype_(cp);
					if (cp.getType() instanceof CompositionType) {
						buildComponentPrototypeInHierarchyTree(cp, newCPIH);
					}
				}
				return true;
			} else {
				dialogUtil.error("Cannot find the CompositionType of the SoftwareComposition");
				return false;
			}
	}

	/**
	 * Builds five dependent fields: a root composition prototype, then an atomic component
	 * prototype anywhere under it, then a sender-receiver port of that component, then a data
	 * element in the port, and finally an assembly connector attached to the port. Each field
	 * computes its range from the values of the fields before it.
	 */
	public void dataPrototypeRefsAddDataPrototypeRefAction(SwAxisIndividual currentSwAxisIndividual) throws OperationCanceledException {
		ChoiceField<ComponentPrototype> fRootcompositionprototype = new AbstractController.DynamicChoiceField<ComponentPrototype>("Root composition prototype") {

			protected List<ComponentPrototype> getDynamicValueRange() {
				List<ComponentPrototype> res = new ArrayList<ComponentPrototype>();
				for (ComponentPrototype cp : ARPackageUtil.getAllElements(currentSwAxisIndividual, ComponentPrototype.class)) {
					if (cp.getType() instanceof CompositionType) {
						res.add(cp);
					}
				}
				return res;
			}
		};
		// Only prototypes whose type is a CompositionType can be chosen as root.
		fRootcompositionprototype.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		ChoiceField<ComponentPrototypeInHierarchy> fComponentprototype = new AbstractController.DynamicChoiceField<ComponentPrototypeInHierarchy>("component prototype") {

			// Caches the tree by root type. The tree is rebuilt only when the chosen root's type
			// changes; otherwise the cached list is returned.
			ComponentType lastCompo = null;
			List<ComponentPrototypeInHierarchy> lastList = Collections.emptyList();

			protected List<ComponentPrototypeInHierarchy> getDynamicValueRange() {
				ComponentPrototype compo = fRootcompositionprototype.getValue();
				if (compo != null && compo.getType() != lastCompo) {
					lastCompo = compo.getType();
					// The SoftwareComposition created here exists only to drive the tree build in
					// this method. It is not added to the model here.
					SoftwareComposition softComp = Autosar3xFactory.eINSTANCE.createSoftwareComposition();
					softComp.setSoftwareComposition((CompositionType) compo.getType());
					if (buildComponentPrototypeInHierarchyTree(softComp, null)) {
						lastList = new ArrayList<ComponentPrototypeInHierarchy>();
						// Walks each top-level prototype's whole subtree and keeps only atomic
						// components. For example, a root holding composition X, which holds
						// atomic Y, offers Y but not X.
						for (ComponentPrototype top : softComp.getSoftwareComposition().getComponents())
							for (ComponentPrototypeInHierarchy x : getComponentPrototypeInHierarchy(top).getAllComponentPrototypeInHierarchy()) {
								if (x.getComponentPrototype_().getType() instanceof AtomicSoftwareComponentType)
									lastList.add(x);
							}
					}
					// If the build fails, lastList still holds the previous range, while lastCompo
					// already refers to the new type.
					return lastList;
				} else
					return lastList;
			}
		}.refreshFor(fRootcompositionprototype);
		fComponentprototype.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		ChoiceField<PortPrototype> fPort = new AbstractController.DynamicChoiceField<PortPrototype>("port") {

			protected List<PortPrototype> getDynamicValueRange() {
				List<PortPrototype> res = new ArrayList<PortPrototype>();
				ComponentPrototypeInHierarchy cp = fComponentprototype.getValue();
				if (cp != null) {
					// Keeps only the ports whose interface, as returned by getTypeP, is a
					// SenderReceiverInterface.
					for (PortPrototype pp : cp.getComponentPrototype_().getType().getPorts()) {
						if (IdentifiableUtil30.getTypeP(pp) instanceof SenderReceiverInterface)
							res.add(pp);
					}
					return res;
				} else {
					return res;
				}
			}
		};
		fPort.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		ChoiceField<DataElementPrototype> fDataelement = new AbstractController.DynamicChoiceField<DataElementPrototype>("data element") {

			protected List<DataElementPrototype> getDynamicValueRange() {
				List<DataElementPrototype> res = new ArrayList<DataElementPrototype>();
				PortPrototype port = fPort.getValue();
				if (port != null) {
					// eAllContents reaches data elements at any depth under the port.
					res.addAll(EntityUtil.filter(port.eAllContents(), DataElementPrototype.class));
				}
				return res;
			}
		};
		fDataelement.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));

		ChoiceField<AssemblyConnectorPrototype> fAssemblyconnector = new AbstractController.DynamicChoiceField<AssemblyConnectorPrototype>("assembly connector") {

			protected List<AssemblyConnectorPrototype> getDynamicValueRange() {
				List<AssemblyConnectorPrototype> res = new ArrayList<AssemblyConnectorPrototype>();
				ComponentPrototypeInHierarchy cp = fComponentprototype.getValue();
				PortPrototype port = fPort.getValue();
				if (cp != null) {
					// Searches the connectors of the composition type that contains the chosen
					// prototype. A connector is kept when its requester R-port or its provider
					// P-port is the selected port object itself. With no port selected, port is
					// null.
					for (AssemblyConnectorPrototype acp : EntityUtil.filter(cp.getComponentPrototype_().getCompositionType().getConnectors(), AssemblyConnectorPrototype.class)) {
						if (acp.getRequester().getRPortPrototype() == port || acp.getProvider().getPPortPrototype() == port) {
							res.add(acp);
						}
					}
					return res;
				} else {
					return res;
				}
			}
		};
		fAssemblyconnector.setValidator((IValueValidator) new NotNullValidator("field is mandatory", IMessageProvider.ERROR));
		// Every field has a NotNullValidator, and the code below reads all five values without
		// null checks.
		openDialog(DO_DLG, "Add Data Prototype Ref", fRootcompositionprototype, fComponentprototype, fPort, fDataelement, fAssemblyconnector);

		// Fills the instance reference from the dialog and attaches a new DataPrototypeRef to it.
		// Only that DataPrototypeRef goes into the shared list; getDataPrototypeRefs later finds
		// the instance reference through getDataPrototype.
		DataPrototypeRefDataPrototype newV = Autosar3xFactory.eINSTANCE.createDataPrototypeRefDataPrototype();
		newV.setAssemblyConnectorPrototype(fAssemblyconnector.getValue());
		newV.setDataPrototype(fDataelement.getValue());
		newV.setPortPrototype(fPort.getValue());
		newV.setComponentPrototype(fComponentprototype.getValue().getComponentPrototype_());
		newV.setDataPrototypeRef(Autosar3xFactory.eINSTANCE.createDataPrototypeRef());
		currentSwAxisIndividual.getSwVariableRefs().add(newV.getDataPrototypeRef());
	}

	/**
	 * Lists the instance references reached from the DataPrototypeRef entries, then removes the
	 * DataPrototypeRef that owns each selected one.
	 */
	public void dataPrototypeRefsRemoveAction(SwAxisIndividual currentSwAxisIndividual) {
		List<DataPrototypeRefDataPrototype> list = new ArrayList<DataPrototypeRefDataPrototype>();
		for(SwVariableRefProxy x : currentSwAxisIndividual.getSwVariableRefs()){
			if(x instanceof DataPrototypeRef)
				list.add(((DataPrototypeRef)x).getDataPrototype());
		}
		List<DataPrototypeRefDataPrototype> toBeRemoved = dialogUtil.inputfrommlist(list, "Remove Data Prototype Ref");
		for (DataPrototypeRefDataPrototype d : toBeRemoved)
			currentSwAxisIndividual.getSwVariableRefs().remove(d.getDataPrototypeRef());
	}
}
