package com.calveria.ab.common30.ui.properties;

import autosar3x.ecucdescription.EnumerationValue;
import autosar3x.ecucdescription.ParameterValue;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.L10;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.L2;
import autosar3x.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData10;
import autosar3x.genericstructure.commonpatterns.multilanguagedata.MlData2;
import autosar3x.genericstructure.commonpatterns.singlelanguagedata.SlData10;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.IABPageLayout;
import com.calveria.ab.common.ui.PropertyView;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.docview.HelpManager;
import com.calveria.ab.common.ui.treeitems.UiCallback;
import com.calveria.ab.common30.print.PrintService;
import com.calveria.ab.common30.ui.properties.controllers.IdentifiableController;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.compatibility.EObjectUtil;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.IFactory;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EStructuralFeatureImpl;
import org.eclipse.emf.ecore.util.BasicFeatureMap;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This is the top abstract class for all controller in Properties UI
 */
public abstract class AbstractController
{
	/**
	 * Add content proposal to Ui
	 */
	public static class Propal implements IContentProposal, Comparable<Propal>
	{
		private Identifiable obj = null;
		private String content = null;
		private String label = null;

		public Propal(Identifiable obj)
		{
			this.obj = obj;
			// Object proposals have no label; only folder proposals set one.
			this.content = IdentifiableUtil30.getFullyQualifiedName(obj);
		}

		public Propal(String path)
		{
			this.obj = null;
			this.content = path;
			this.label = path + " ...";
		}

		public Identifiable getModelObject()
		{
			return obj;
		}

		public String getContent()
		{
			return content;
		}
		
		public int getCursorPosition()
		{
			// Accepting a proposal places the cursor at the end of the inserted name.
			return content.length();
		}
		
		public String getDescription()
		{
			// Folder proposals have no model object and get a fixed text.
			if (obj == null)
				return "Incomplete reference to an object into that package";

			StringBuffer text = new StringBuffer();
			text.append(HelpManager.getClassHelp(obj.eClass()));

			if (obj instanceof Identifiable)
			{
				Identifiable id = obj;
				String s = IdentifiableController.doGetDescription(id);
				// When the direct description is empty, the first non-empty one is taken in
				// LEnum.VALUES order.
				if (s.isEmpty())
				{
					for (LEnum lang : LEnum.VALUES)
					{
						s = Methods.getDescription(id, lang);
						if (!s.isEmpty()) break;
					}
				}
				if (!s.isEmpty())
					text.append("\n\nDescription: ").append(s);
			}
			String txt = text.toString().trim();
			// Returns null instead of an empty description.
			return txt.isEmpty() ? null : txt;
		}
		
		public String getLabel()
		{
			return label;
		}

		public int compareTo(Propal o)
		{
			// Object proposals always sort before folder proposals, whose obj is null. Within each
			// group they sort by content, so a sorted basket lists real elements first and then
			// the "/"-terminated paths.
			if (obj==null != (o.obj==null))
				return obj==null ? +1 : -1;
			return content.compareTo(o.content);
		}

		/**
		 * @param prefix
		 * @param deepSearch
		 * @param classes
		 * @return true if this is valid, i.e. start by prefix, is a direct child of prefix
		 * when deepSearch is false and contains a object which is instanciable by one of given classes
		 */
		public boolean isValid(String prefix, boolean deepSearch, Class<?>... classes)
		{
			// Only content is lower-cased here, so callers must pass an already lower-cased prefix
			// for the match to be case-insensitive.
			if (!content.toLowerCase().startsWith(prefix)) return false;
			// When deepSearch is false, only direct children of the prefix pass. With prefix
			// "/pkg/" (length 5) the search starts at index 6: "/pkg/x" has no further '/' and
			// passes, while "/pkg/x/y" has a '/' at 6 and is rejected.
			// The trailing '/' of a folder proposal does not count as a further level.
			int slash = content.indexOf('/', prefix.length()+1);
			if (!deepSearch && slash>=0 && slash < content.length()-1) return false;
			// Folder proposals pass without any class check, because they carry no model object.
			if (content.endsWith("/")) return true;

			boolean ok = false;
			// An empty classes array, or a null obj, leaves ok false, since isInstance(null) is
			// always false.
			for (Class<?> cls : classes)
			{
				if (cls.isInstance(obj))
				{
					ok = true;
					break;// for
				}
			}
			return ok;
		}
	}
	
	/**
	 * dialog block
	 * - print
	 */
	protected DialogToolkit dialogUtil = new DialogToolkit()
	{
		// Gives dialog fields the same textual form of objects as the print service.
		public String print(Object o)
		{
			return PrintService.instance.print(o);
		}
	};
	public static final int DO_DLG = 0;
	public static final int CREATE_DLG = 1;
	public static final int INSERT_DLG = 2;
	public static final int DESTROY_DLG = 3;
	public static final int REMOVE_DLG = 4;
	public void openDialog(int dialogKind, final String message, final IField... fields) throws OperationCanceledException
	{
		dialogUtil.openDialog(dialogKind, message, fields);
	}
	/**
	 * A new callback is built on each call. Every method delegates to dialogUtil.
	 */
	public UiCallback UI()
	{
		return new UiCallback()
		{
			public void INFO(String message)
			{
				dialogUtil.info(message);
			}

			public boolean OK(String message)
			{
				return dialogUtil.confirm(message);
			}

			public void WARN(String message)
			{
				dialogUtil.warning(message);
			}

			public void ERROR(String message)
			{
				dialogUtil.error(message);
			}

			public <E> E INPUTFROMLIST(final List<E> list, final String title)
			{
				return dialogUtil.inputfromlist(list, title);
			}

			public <E> List<E> INPUTFROMMULTLISTP(final List<E> list, final String title)
			{
				return dialogUtil.inputfrommlist(list, title);
			}
		};
	}
	
	/*************************************************************
	 ************************** PERSPECTIVE
	 */

	/**
	 * Persp AAT
	 */
	public boolean isAATPerspective()
	{
		return IABPageLayout.isAATPerspective();
	}

	/**
	 * Persp EPD
	 */
	public boolean isEPDPerspective()
	{
		return IABPageLayout.isEPDPerspective();
	}

	/**
	 * Persp EPC
	 */
	public boolean isEPCPerspective()
	{
		return IABPageLayout.isEPCPerspective();
	}

	/**
	 * Persp BMD
	 */
	public boolean isBMDPerspective()
	{
		return IABPageLayout.isBMDPerspective();
	}

	/**
	 * Persp Any AAT Explorer
	 */
	public boolean isAATExplorer()
	{
		return IABPageLayout.isAATExplorer();
	}

	/**
	 * Persp none (GCE) Explorer
	 */
	public boolean isNotGCEExplorer()
	{
		// True only when none of the EPD, BMD, EPC and Design explorers is active.
		return !isEPDExplorer() &&
			   !isBMDExplorer() &&
			   !isEPCExplorer() &&
			   !isDesignExplorer();
	}
	/**
	 * Persp EPD Explorer
	 */
	public boolean isEPDExplorer()
	{
		return IABPageLayout.isEPDExplorer();
	}

	/**
	 * Persp EPC Explorer
	 */
	public boolean isEPCExplorer()
	{
		return IABPageLayout.isEPCExplorer();
	}

	/**
	 * Persp BMD Explorer
	 */
	public boolean isBMDExplorer()
	{
		return IABPageLayout.isBMDExplorer();
	}

	/**
	 * Persp Design Explorer
	 */
	public boolean isDesignExplorer()
	{
		return IABPageLayout.isDesignExplorer();
	}

	/**
	 * @return true if subject is a Clone instance which represents an original instance
	 */
	public boolean someClonedFrom(EObject subject)
	{
		if( (GceUtil30.getClonedFrom(subject)) != null)
				return true;
		else 
			return false;
	}

	/**
	 * @return true if subject is an original instance that doesn't represents a cloned instance 
	 */
	public boolean noClonedFrom(EObject subject)
	{
		if( (GceUtil30.getClonedFrom(subject)) == null)
			return true;
		else 
			return false;
	}
	
	/**
	 * @return true if param Value is instance of Enumeration
	 */
	public boolean isEnumerationValue(ParameterValue param)
	{
		if( param instanceof EnumerationValue)
				return true;
		else 
			return false;
	}
	
	/*************************************************************
	 ************************** Generic flavors
	 */

	protected abstract class DynamicListField<T> extends com.calveria.ab.common.ui.dialogs.fields.DynamicListField<T>
	{
		public DynamicListField(String label)
		{
			super(label);
		}

		public DynamicListField(String label, IValueValidator<List<T>> validator)
		{
			super(label, validator);
		}

		protected abstract List<T> getDynamicValue();

		public String getText(T element)
		{
			return dialogUtil.print(element);
		}
	}

	/**
	 * @see com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField
	 */
	protected abstract class DynamicChoiceField<T> extends com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<T>
	{
		public DynamicChoiceField(String label)
		{
			super(label);
		}

		public DynamicChoiceField(String label, T value)
		{
			super(label, value);
		}

		public DynamicChoiceField(String label, T value, IValueValidator<T> validator)
		{
			super(label, value, validator);
		}

		@Override
		public String getText(T element)
		{
			return dialogUtil.print(element);
		}
	}

	/**
	 * @see com.calveria.ab.common.ui.dialogs.action.Menu
	 */
	protected abstract static class Menu extends
			com.calveria.ab.common.ui.dialogs.action.Menu
	{

		public Menu(String label)
		{
			super(label);
		}

		public Menu(String label, ImageDescriptor image)
		{
			super(label, image);
		}

		public Menu(String label, int style)
		{
			super(label, style);
		}
	}

	/*
	 * ============================================================================
	 * ================================= getText/setText ==========================
	 * ============================================================================
	 *
	 * Useful methods for MixedContent
	 */
	/**
	 * Useful methods for MixedContent
	 */
	protected String getText(SlData10 data)
	{
		if (data == null)
			return null;

		return getText(data.getMixed());
	}

	/**
	 * Useful methods for MixedContent
	 */
	protected String getText(FeatureMap mixed)
	{
		// Only the first entry is read. An empty map, or a first entry that is not text, gives
		// null.
		if (mixed instanceof FeatureMapUtil.FeatureEList)
		{
			FeatureMapUtil.FeatureEList featureEList = (FeatureMapUtil.FeatureEList) mixed;

			if (featureEList.size() == 0)
				return null;

			Object value = featureEList.get(0);
			if (value instanceof String)
				return (String) value;
		}
		if (mixed instanceof BasicFeatureMap)
		{
			BasicFeatureMap featureEList = (BasicFeatureMap) mixed;

			if (featureEList.size() == 0)
				return null;

			Object value = featureEList.get(0);
			if (value instanceof String)
				return (String) value;
			if (value instanceof EStructuralFeatureImpl.BasicFeatureMapEntry)
			{
				value = ((EStructuralFeatureImpl.BasicFeatureMapEntry) value).getValue();
				if (value instanceof String)
					return (String) value;
			}
		}

		return null;
	}

	/**
	 * Useful methods for MixedContent : when there is several
	 * text in same mixedContent!
	 * @return List of all texts
	 */
	protected List<String> getFullText(FeatureMap mixed)
	{
		if (mixed instanceof FeatureMapUtil.FeatureEList)
		{
			FeatureMapUtil.FeatureEList featureEList = (FeatureMapUtil.FeatureEList) mixed;

			if (featureEList.size() == 0)
				return new ArrayList<String>();

			List<String> result=new ArrayList<String>();
			// Every entry is converted with toString, whether or not it is text.
			for (Object o : featureEList)
				result.add(o.toString());
			return result;
		}
		if (mixed instanceof BasicFeatureMap)
		{
			BasicFeatureMap featureEList = (BasicFeatureMap) mixed;

			if (featureEList.size() == 0)
				return new ArrayList<String>();

			Object value = featureEList.get(0);
			// Only the first entry's type is checked. All other entries are assumed to be of the
			// same kind.
			if (value instanceof String)
			{
				List<String> result=new ArrayList<String>();
				for (Object o : featureEList)
					result.add(o.toString());
				return result;
			}
			if (value instanceof EStructuralFeatureImpl.BasicFeatureMapEntry)
			{
				value = ((EStructuralFeatureImpl.BasicFeatureMapEntry) value).getValue();
				if (value instanceof String)
				{
					List<String> result=new ArrayList<String>();
					for (Object o : featureEList)
						result.add(((EStructuralFeatureImpl.BasicFeatureMapEntry)o).getValue().toString());
					return result;
				}
			}

		}

		return new ArrayList<String>();
	}
	
	/**
	 * Useful methods for MixedContent
	 */
	protected SlData10 setText(SlData10 data, String text)
	{
		if (data == null)
			data = Autosar3xFactory.eINSTANCE.createSlData10();

		setText(data.getMixed(), text);

		return data;
	}

	/**
	 * Useful methods for MixedContent
	 */
	protected void setText(FeatureMap mixed, String text)
	{
		// Replaces all mixed content with a single text entry, discarding any other text or
		// elements.
		mixed.clear();
		mixed.add(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_Text(), text);
	}

	
	/*
	 * ============================================================================
	 * ================================= getText/setText ==========================
	 * ============================================================================
	 *
	 * Useful methods for Multi-Languages
	 */
	/**
	 * Useful methods for Multi-Languages
	 */
	protected String getText(MlData10 data, LEnum lang)
	{
		// A missing language, or null data, gives "" rather than null.
		if (data != null)
			for (L10 l10 : data.getL10s())
				if (l10.getL() == lang)
					return l10.getText();
		return "";
	}

	/**
	 * Useful methods for Multi-Languages
	 */
	protected MlData10 setText(MlData10 data, LEnum lang, String text)
	{
		if (data == null)
			data = Autosar3xFactory.eINSTANCE.createMlData10();

		// The existing entry for the language is updated in place. A new one is appended only when
		// none matches, so this method never adds a second entry for a language.
		for (Iterator<L10> iterator = data.getL10s().iterator(); iterator.hasNext();)
		{
			L10 l10 = iterator.next();
			if (l10.getL() == lang)
			{
				l10.setText(text);
				return data;
			}
		}

		L10 l10 = Autosar3xFactory.eINSTANCE.createL10();
		l10.setL(lang);
		l10.setText(text);
		data.getL10s().add(l10);
		return data;
	}

	/**
	 * Useful methods for Multi-Languages
	 */
	protected String getText(MlData2 data, LEnum lang)
	{
		if (data != null)
			for (L2 l2 : data.getL2s())
				if (l2.getL() == lang)
					return l2.getText();
		return "";
	}

	/**
	 * Useful methods for Multi-Languages
	 */
	protected MlData2 setText(MlData2 data, LEnum lang, String text)
	{
		if (data == null)
			data = Autosar3xFactory.eINSTANCE.createMlData2();

		for (Iterator<L2> iterator = data.getL2s().iterator(); iterator.hasNext();)
		{
			L2 l2 = iterator.next();
			if (l2.getL() == lang)
			{
				l2.setText(text);
				return data;
			}
		}

		L2 l2 = Autosar3xFactory.eINSTANCE.createL2();
		l2.setL(lang);
		l2.setText(text);
		data.getL2s().add(l2);
		return data;
	}

	/*
	 * ============================================================================
	 * ================================= getOrCreateObjectByReference =============
	 * ============================================================================
	 * 
	 */
	/**
	 *
	 * @param context
	 * @param ref is a String containing either a qualifiedName or an absolute qualifiedName
	 * @param firstInstanceClass
	 * @param otherInstanceClasses
	 * @return instance of the first object which is of one of the wanted classes and proxyURI equal to determined origin URI
	 */
	@SuppressWarnings("unchecked")
	protected <E> E getOrCreateObjectByReference(final EObject context, String ref, Class<E> firstInstanceClass, Class<? extends E>... otherInstanceClasses)
	{
		// 0- Clean it
		ref = ref.replace("(unresolved)", "").trim();
		// An empty reference, or the bare root "/", names no object, so there is nothing to find
		// or create.
		if (ref.isEmpty() || ref.equals("/")) return null;
		
		// 1- Does ref is given as AbsoluteQualifiedName, i.e. start with '/'?
		if (!IdentifiableUtil30.isAbsoluteQualifiedName(ref))
		{
			// Relative names are resolved against the context itself when it is Identifiable,
			// otherwise against its AR package.
			Identifiable source = (context instanceof Identifiable) ? (Identifiable)context : (Identifiable)ARPackageUtil.getARPackage(context);
			ref = IdentifiableUtil30.makeAbsoluteQualifiedName(ref, source);
		}

		// 2- Try quick tests!
		final List<EClass> allCls = IdentifiableUtil30.getConcreteClasses(firstInstanceClass, otherInstanceClasses);
		// An existing object of one of the wanted classes is returned as is, and no proxy is
		// created.
		E object = IdentifiableUtil30.tryToFindObject(context, ref, firstInstanceClass, allCls);
		if (object != null) return object;
		
		// 3- Ask the user if he just wants to create a connection for subsequent resolving
		EClass concreteClass = null;
		// With no concrete class, null is returned. With exactly one, it is used without asking.
		// With several, the user picks one.
		switch (allCls.size())
		{
			case 0: /* Nothing! */break;
			case 1:
				concreteClass = allCls.get(0);
				break;
			default: // ask the user
				// Captured before sorting, so the dialog's default stays the first concrete class
				// rather than the alphabetically first.
				final EClass first = allCls.get(0);

				Collections.sort(allCls, new Comparator<EClass>()
				{
					public int compare(EClass o1, EClass o2)
					{
						return o1.getName().compareTo(o2.getName());
					}
				});
				final ChoiceField<EClass> fClass = new ChoiceField<EClass>("Autosar Class", first, allCls)
				{
					@Override
					public String getText(EClass element)
					{
						return element.getName();
					}
				};

				// read-only text field showing the help of the selected class
				final TextField fDoc = new TextField("Description", null)
				{
					@Override
					public void createWidgets(Composite composite, IFactory factory)
					{
						createLabel(composite, factory, label + labelSuffix);
						// Text Widget
						int style = multiLine ? SWT.MULTI | SWT.WRAP | SWT.H_SCROLL | SWT.V_SCROLL
								: SWT.SINGLE;
						if (password)
							style |= SWT.PASSWORD;
						style |= SWT.BORDER;
						textWidget = new Text(composite, style);
						GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false,
								hasToolBar() ? 1 : 2, 1);
						if (numLines < 0)
							numLines = multiLine ? 3 : 1;
						gridData.heightHint = numLines * textWidget.getLineHeight();
						textWidget.setLayoutData(gridData);
						textWidget.addModifyListener(new ModifyListener()
						{
							public void modifyText(ModifyEvent e)
							{
								String editedText = textWidget.getText();
								setValue((optional && "".equals(editedText)) ? null
										: editedText);
							}
						});
						// The description field mirrors the standard text widget creation but is
						// made read-only. The modify listener still keeps the field value in sync
						// with the widget.
						textWidget.setEditable(false);

						createToolBar(composite, factory);
						createPopUpMenu(textWidget);
					}
				};
				fDoc.setMultiLine(true);
				fDoc.setNumLines(15);

				// Shows the help of the newly selected class. A cleared selection leaves the
				// previous description in place.
				fClass.addPropertyChangeListener(new PropertyChangeListener()
				{
					public void propertyChange(PropertyChangeEvent evt)
					{
						EClass cls = fClass.getValue();
						if (cls == null)
							return;
						String doc = HelpManager.getClassHelp(cls);
						fDoc.setValue(doc);
					}
				});
				try
				{
					openDialog(DO_DLG, "Select an Autosar Class for the new reference:\n"
							+ ref + "\n", fClass, fDoc);
					concreteClass = fClass.getValue();
				} catch (OperationCanceledException e)
				{
					// Cancelling the dialog yields null instead of creating a proxy.
					concreteClass = null;// will return null
				}
		}

		return (concreteClass==null) ? null : firstInstanceClass.cast(createProxy(concreteClass, ref));
	}

	/**
	 * @param eClass 'concrete' is never abstract
	 * @param autosarReference
	 * @return a more 'concrete' instance by instance factory
	 */
	@SuppressWarnings("unchecked")
	public <T> T createProxy(EClass eClass, String autosarReference)
	{
		if (eClass == null || autosarReference == null)
			return null;

		// An abstract class cannot be instantiated, so its first concrete descendant is used. If
		// there is none, null is returned.
		if (eClass.isAbstract())
		{
			eClass = EObjectUtil.getFirstConcreteDescendant(eClass);
		}

		if (eClass == null)
			return null;

		T proxy = (T)eClass.getEPackage().getEFactoryInstance().create(eClass);

		// The proxy URI lets EMF resolve the object lazily from the reference string and class
		// name.
		if (proxy instanceof InternalEObject)
		{
			URI uri = AutosarURIFactory.createAutosarURI(autosarReference, eClass.getName());
			((InternalEObject)proxy).eSetProxyURI(uri);
		}

		return proxy;
	}
	
	/**
	 * @return every content proposal for the given list of objects (maybe proxies)
	 */
	protected IContentProposal[] getListBasedContentProposal(List<? extends Identifiable> list)
	{
		List<Propal> l = new ArrayList<Propal>(list.size());
		for (Identifiable id : list)
		{
			l.add(new Propal(id));
		}
		Collections.sort(l);
		return l.toArray(new IContentProposal[l.size()]);
	}

	/**
	 * @param context the object in which the user is editing
	 * @param currentVal is the current value
	 * @param input is the user input
	 * @param pos is the cursor position
	 * @param deepSearch is true to also propose objects which are not direct children of the prefix
	 * @param classes is the list of possible types
	 * @return every content proposal for the given type
	 */
	protected IContentProposal[] getTypeBasedContentProposals(EObject context, Identifiable currentVal, String input, int pos, boolean deepSearch, Class<?>... classes)
	{
		/*
		 * 0- Special treatment if the prefix is the SN part of QN!
		 */
		if (currentVal != null && input.equals(currentVal.getShortName()))
		{
			input = IdentifiableUtil30.getFullyQualifiedName(currentVal);
			pos = input.length();
		}
		
		/*
		 * 1- Empty prefix is just a G(^_^)d!
		 */
		if (input.isEmpty()) input = "/";

		/*
		 * 2- Let's calculate the prefix as far as user has gone
		 * in his input
		 */
	
		// convert potential relative input to an absolute one
		// indeed it's the best way to avoid handling "./" or "../",
		// anyway we want in final to return only absolute AQN
		if (!IdentifiableUtil30.isAbsoluteQualifiedName(input))
		{
			// Only the text before the cursor is made absolute. The text after the cursor is
			// appended unchanged, and the cursor moves to the end of the absolute part. A
			// non-Identifiable context resolves against its AR package.
			String absQN = IdentifiableUtil30.makeAbsoluteQualifiedName(input.substring(0, pos), 
					(context instanceof Identifiable) ? ((Identifiable) context) : (Identifiable) ARPackageUtil.getARPackage(context));
			input = absQN + input.substring(pos);
			pos = absQN.length();
		}
		
		// we search in lower case
		String prefix = input.substring(0, pos).toLowerCase();

		/*
		 * 4- Yes, we want only a single query on the AR File,
		 * 	thus we have to maintain a virtual basket containing
		 * 	all AR elements.
		 * 	It is rebuilt whenever the context or the current
		 * 	value differs from the previous run.
		 */
		boolean dirtyCache = context != lastContext || currentVal != lastVal;
		// The cache is compared by identity. An equal but different context or value still forces
		// a full rebuild through getAllElements.
		if (dirtyCache)
		{
			allProposals = new ArrayList<Propal>();
			Set<String> paths = new HashSet<String>();
			for (Identifiable obj : ARPackageUtil.getAllElements(context, Identifiable.class))
			{
				Propal p = new Propal(obj);
				allProposals.add(p);

				String path = p.getContent();
				// Walks up the parent paths of each element. Once a path is already in the set,
				// all its ancestors are too, so the loop stops early. For "/a/b/c" it adds "/a/b"
				// and then "/a". The empty string left after "/a" is skipped, and the next
				// lastIndexOf returns -1.
				for ( int i ; (i = path.lastIndexOf('/')) >= 0 ; )
				{
					path = path.substring(0, i);
					if (path.length() > 0 && !paths.add(path))
						break;
				}
			}
			for (String p : paths)
				allProposals.add(new Propal(p + "/"));

			Collections.sort(allProposals);

			// Stored only after the basket is fully built, so a failure while building leaves the
			// old keys and forces a retry next time.
			lastContext = context;
			lastVal = currentVal;
		}

		
		
		/*
		 * 5- Build the list object of contenents
		 */
		List<IContentProposal> result = new ArrayList<IContentProposal>();
		// Proposals are deduplicated by content. Several elements with the same qualified name
		// yield only the first in sorted order.
		Set<String> done = new HashSet<String>();
		
		for (Propal propal : allProposals)
			if (done.add(propal.content) && propal.isValid(prefix, deepSearch, classes))
				result.add(propal);
		
		return result.toArray(new IContentProposal[result.size()]);
	}
	private EObject lastContext = null;
	private Identifiable lastVal = null;
	/**
	 * This is the "basket" in which the ContentAssist looks for content - it is kept
	 * as long as the context and the current value are not modified!
	 */
	protected List<Propal> allProposals = Collections.<Propal>emptyList();
	
	/**
	 * refresh tree of the active PropertyView
	 */
	public void refreshTree()
	{
		// Only a PropertyView in the active part is refreshed, and only when its navigator viewer
		// exists.
		if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart() instanceof PropertyView)
		{
			PropertyView p = (PropertyView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();
			if (p.extendedCommonNavigator != null && p.extendedCommonNavigator.getViewer() != null)
				p.extendedCommonNavigator.getViewer().refresh();
		}
	}
}
