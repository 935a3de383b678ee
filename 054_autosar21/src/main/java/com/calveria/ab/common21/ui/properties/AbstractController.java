/*
 * Shared base for the 2.1 property controllers. It opens dialogs and UI callbacks through one
 * DialogToolkit that prints texts through PrintService, turns typed reference text into a model
 * object or a new proxy, and builds content proposals for reference fields.
 * getOrCreateObjectByReference uses makeAbsoluteQualifiedName to normalise the path, looks the
 * path up in the resource set for each candidate class, and otherwise asks for a class and calls
 * createProxy. getTypeBasedContentProposals keeps a cache of Propal entries in instance fields,
 * rebuilds it when the context or current value changes, and filters it with Propal.isValid on
 * every call.
 */
package com.calveria.ab.common21.ui.properties;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;
import autosar21.util.Autosar21Package;

import com.calveria.ab.common.ui.PropertyView;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.docview.HelpManager;
import com.calveria.ab.common.ui.treeitems.UiCallback;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.compatibility.EObjectUtil;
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
import java.util.List;
import java.util.Set;

import org.artop.aal.common.resource.AutosarURIFactory;
import org.artop.aal.common.resource.impl.AutosarResourceSetImpl;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Base of the AUTOSAR 2.1 Properties-view controllers: the dialogs, the reference look-up and the
 * content proposals they share (the 2.1 twin of the 2.0 and 3.x AbstractController).
 */
public abstract class AbstractController {

  /**
   * Dialogs, callbacks and the dynamic fields below all render objects through this one toolkit,
   * so changing print here changes every displayed text.
   */
  protected DialogToolkit dialogUtil = new DialogToolkit() {
    @SuppressWarnings("rawtypes")
    public String print(Object o) {
      return PrintService.instance.print(o);
    }
  };

  /**
   * Dialog kinds accepted by openDialog().
   */
  public static final int DO_DLG = 0;

  /**
   * The kinds are consecutive integers from DO_DLG, so CREATE_DLG is 1 and REMOVE_DLG is 4.
   */
  public static final int CREATE_DLG = DO_DLG + 1;

  public static final int INSERT_DLG = CREATE_DLG + 1;

  public static final int DESTROY_DLG = INSERT_DLG + 1;

  public static final int REMOVE_DLG = DESTROY_DLG + 1;

  /**
   * Opens a dialog of the given kind through the dialog toolkit.
   *
   * @param dialogKind the kind of dialog to open
   * @param message the message to present to the user into the dlg
   * @param fields the fields shown in the dlg
   */
  public void openDialog(int dialogKind, String message, IField... fields) throws OperationCanceledException {
    // OperationCanceledException passes through to the caller. getOrCreateObjectByReference
    // catches it to mean that no class was chosen.
    dialogUtil.openDialog(dialogKind, message, fields);
  }

  /**
   * Useful callback for providing callbacks to UI from kind of the underlying object of
   * the selection.
   *
   * The callbacks provide:
   * - inputfrom(m)chooser for pick a single item from a list
   * - triggering dialogs to print infos, warnings and errors to user
   * - ...
   *
   */
  public UiCallback UI() {
    // A new callback is built on every call. Each method forwards to the same dialogUtil, so
    // ERROR, INFO and WARN differ only in the toolkit method they call.
    return new UiCallback() {

      /**
       * Prints an error message to the user
       */
      @Override
      public void ERROR(String message) {
        dialogUtil.error(message);
      }

      /**
       * Prints an information message to the user
       */
      @Override
      public void INFO(String message) {
        dialogUtil.info(message);
      }

      /**
       * Prints an message in a chooser to the user
       */
      @Override
      public <E> E INPUTFROMLIST(List<E> list, String title) {
        return dialogUtil.inputfromlist(list, title);
      }

      /**
       * Prints a message in a multi values chooser to the user
       */
      @Override
      public <E> List<E> INPUTFROMMULTLISTP(List<E> list, String title) {
        return dialogUtil.inputfrommlist(list, title);
      }

      /**
       * Queries user to get a confirmation
       * @return true if the user clicks ok
       */
      @Override
      public boolean OK(String message) {
        return dialogUtil.confirm(message);
      }

      /**
       * Prints a warning message to the user
       */
      @Override
      public void WARN(String message) {
        dialogUtil.warning(message);
      }
    };
  }

  /**
   * Inner, not static, so that getText can reach this controller's dialogUtil. Each subclass
   * supplies the list through getDynamicValue.
   */
  protected abstract class DynamicListField<T> extends com.calveria.ab.common.ui.dialogs.fields.DynamicListField<T> {

    public DynamicListField(String label) {
      super(label);
    }

    public DynamicListField(String label, IValueValidator<List<T>> validator) {
      super(label, validator);
    }

    protected abstract List<T> getDynamicValue();

    @Override
    public String getText(T element) {
      return dialogUtil.print(element);
    }
  }


  /**
   * Inner for the same reason as DynamicListField: element texts come from the controller's
   * dialogUtil.
   */
  protected abstract class DynamicChoiceField<T> extends com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField<T> {

    public DynamicChoiceField(String label) {
      super(label);
    }

    public DynamicChoiceField(String label, T value) {
      super(label, value);
    }

    public DynamicChoiceField(String label, T value, IValueValidator<T> validator) {
      super(label, value, validator);
    }

    /**
     * Returns this field as the controller's own type, so that a field made and linked in one
     * expression can be kept in a variable of that type.
     */
    @Override
    public DynamicChoiceField<T> refreshFor(IField fld) {
      super.refreshFor(fld);
      return this;
    }

    @Override
    public String getText(T element) {
      return dialogUtil.print(element);
    }
  }

  /**
   * Context objects is an Identifiable or any EObject under an ARPackage
   */
  @SuppressWarnings("unchecked")
  protected <E> E getOrCreateObjectByReference(final EObject context, String ref, Class<E> firstInstanceClass, Class<? extends E>... otherInstanceClasses) {

    // The "(unresolved)" marker and surrounding blanks are dropped first, so text shown for a
    // broken reference can be passed straight back in.
    ref = ref.replace("(unresolved)", "").trim();

    // An empty reference or the bare root names no element, so no lookup and no dialog happen.
    if (ref.isEmpty() || ref.equals("/"))
      return null;

    // A relative reference is resolved against the context itself when it is an Identifiable,
    // otherwise against its enclosing ARPackage.
    if (!isAbsoluteQualifiedName(ref)) {
      // Example: context package /Pkg and ref "Sub/X" give "/Pkg/Sub/X".
      ref = makeAbsoluteQualifiedName(ref, (context instanceof Identifiable) ? ((Identifiable) context) : ARPackageUtil.getARPackage(context));
    }

    // Candidate concrete classes, in order: those for the first class, then those for each other
    // class. Abstract classes are replaced by their concrete subclasses, and duplicates are kept
    // out.
    List<EClass> allCls = new ArrayList<EClass>();
    // For an abstract class with concrete subclasses A and B, the list becomes A and B in the
    // order getEAllSubClasses returns them. A concrete class yields only itself.
    EClass baseClass = Autosar21Package.eINSTANCE.getEClass(firstInstanceClass);
    if (baseClass.isAbstract()) {
      for (EClass cls : Autosar21Package.eINSTANCE.getEAllSubClasses(baseClass)) {
        if (cls.isAbstract() == true)
          continue;
        if (!allCls.contains(cls)) {
          allCls.add(cls);
        }
      }
    } else {
      allCls.add(baseClass);
    }

    // Candidates of the other classes come after those of the first class, so they rank lower both
    // in the lookup loop and as the dialog preselection.
    for (Class<?> otherClass : otherInstanceClasses) {
      baseClass = Autosar21Package.eINSTANCE.getEClass(otherClass);
      if (baseClass.isAbstract()) {
        for (EClass cls : Autosar21Package.eINSTANCE.getEAllSubClasses(baseClass)) {
          if (cls.isAbstract() == true)
            continue;
          if (!allCls.contains(cls)) {
            allCls.add(cls);
          }
        }
      } else {
        // A concrete other class may already be in the list, for example as a subclass of the
        // first class, so it is added only once.
        if (!allCls.contains(baseClass)) {
          allCls.add(baseClass);
        }
      }
    }

    EObject object = null;
    // The first candidate class under which the resource set already holds the path wins. The
    // context must belong to a resource in an AutosarResourceSetImpl, or this cast fails.
    for (EClass cls : allCls) {
      // Each candidate gives its own URI for the same path, keyed by the simple Java name, so a
      // path held under any candidate type is found.
      URI uri = AutosarURIFactory.createAutosarURI(ref, cls.getInstanceClass().getSimpleName());
      // loadOnDemand is false, so only resources that are already loaded are searched. The context
      // is passed along as the lookup context.
      object = ((AutosarResourceSetImpl) context.eResource().getResourceSet()).getEObject(uri, false, context);
      if (object != null) {
        // Every other class is a subtype of E, so an object found under any candidate passes this
        // cast.
        return firstInstanceClass.cast(object);
      }
    }

    // With no candidate the result is null. With one it is used without asking. With several the
    // user picks one.
    EClass concreteClass = null;
    switch (allCls.size()) {
    case 0:
      break;
    case 1:
      concreteClass = allCls.get(0);
      break;
    default:
      // Taken before sorting, so the dialog preselects the first candidate in declaration order,
      // not the alphabetically first one.
      EClass first = allCls.get(0);
      // The sort comes after the lookup loop, so it changes only the order of the dialog choices,
      // not which class wins the lookup.
      Collections.sort(allCls, new Comparator<EClass>() {
        public int compare(EClass o1, EClass o2) {
          return o1.getName().compareTo(o2.getName());
        }
      });
      // The choice starts on the first candidate and labels each class by its EClass name, not
      // through dialogUtil.
      final ChoiceField<EClass> fClass = new ChoiceField<EClass>("Autosar Class", first, allCls) {
        @Override
        public String getText(EClass element) {
          return element.getName();
        }
      };
      // A read-only text field that only shows the help text of the selected class. It needs no
      // own input handling beyond the toolkit's defaults.
      final TextField fDoc = new TextField("Description", null) {
        @Override
        public void createWidgets(Composite composite, IFactory factory) {
          createLabel(composite, factory, label + labelSuffix);
          // The style follows multiLine and password. With setMultiLine(true) below, the box wraps
          // and scrolls in both directions.
          int style = multiLine ? SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.WRAP : SWT.SINGLE;
          if (password) {
            style = style | SWT.PASSWORD;
          }
          style = style | SWT.BORDER;
          textWidget = new Text(composite, style);
          GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, false, (hasToolBar()) ? 1 : 2, 1);
          // A negative line count means unset and falls back to 3 lines for multi-line or 1 for
          // single-line. Here 15 is set below before the widgets are built.
          if (numLines < 0) {
            numLines = multiLine ? 3 : 1;
          }
          gridData.heightHint = numLines * textWidget.getLineHeight();
          textWidget.setLayoutData(gridData);
          // Edits in the widget update the field value. The widget is made read-only below, so
          // only changes made by the code reach this listener.
          textWidget.addModifyListener(new ModifyListener() {
            public void modifyText(ModifyEvent e) {
              String editedText = textWidget.getText();
              // In an optional field, empty text is stored as null rather than "".
              setValue((optional && editedText.equals("")) ? null : editedText);
            }
          });
          textWidget.setEditable(false);
          createToolBar(composite, factory);
          createPopUpMenu(textWidget);
        }
      };
      // Both settings must be made before openDialog builds the widgets, because createWidgets
      // reads multiLine and numLines. With 15 lines the height hint is 15 times the line height.
      fDoc.setMultiLine(true);
      fDoc.setNumLines(15);
      // The description follows the chosen class. Clearing the choice keeps the previous text.
      fClass.addPropertyChangeListener(new PropertyChangeListener() {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
          EClass cls = fClass.getValue();
          if (cls == null)
            return;
          // The same HelpManager class help is used by Propal.getDescription.
          String doc = HelpManager.getClassHelp(cls);
          fDoc.setValue(doc);
        }
      });
      // Cancelling leaves concreteClass null, so the method returns null and nothing is created.
      try {
        // The message shows the absolute path, after normalisation.
        openDialog(DO_DLG, "Select an Autosar Class for the new reference:\n" + ref + "\n", fClass, fDoc);
        // If the dialog returns without a selected class, the value is null and no proxy is made.
        concreteClass = fClass.getValue();
      } catch (OperationCanceledException e1) {
        // no op ..
      }
    }
    // What is returned is an unresolved proxy carrying the absolute path. It is not added to any
    // resource.
    return concreteClass == null ? null : firstInstanceClass.cast(createProxy(concreteClass, ref));
  }

  /**
   * Builds an empty instance through the class's package factory and marks it as a proxy for the
   * path. The instance is not attached to any resource or container. A null class or null
   * reference gives null.
   */
  public <T> T createProxy(EClass eClass, String autosarReference) {
    if (eClass == null || autosarReference == null) {
      return null;
    }
    // An abstract class is replaced by its first concrete descendant. If there is none, no proxy
    // is made.
    if (eClass.isAbstract()) {
      eClass = EObjectUtil.getFirstConcreteDescendant(eClass);
    }
    if (eClass == null) {
      return null;
    }
    // The cast to T is unchecked, so the caller receives whatever type the factory creates for
    // eClass.
    T proxy = (T) eClass.getEPackage().getEFactoryInstance().create(eClass);
    // Only an InternalEObject can carry a proxy URI. Any other result is returned without one.
    if (proxy instanceof InternalEObject) {
      // The proxy URI is keyed by the EClass name. The lookup above uses the instance class's
      // simple name.
      URI uri = AutosarURIFactory.createAutosarURI(autosarReference, eClass.getName());
      ((InternalEObject) proxy).eSetProxyURI(uri);
    }
    return proxy;
  }

  protected boolean isAbsoluteQualifiedName(String name) {
    if (name != null && name.startsWith("/")) {
      return true;
    }
    return false;
  }

  /**
   * Resolves "." and ".." segments against the context's path. For example, context "/Pkg/Sub"
   * with "../Other/X" gives "/Pkg/Other/X". Extra ".." beyond the root are dropped, and removing
   * every segment yields "".
   */
  protected String makeAbsoluteQualifiedName(String qualifiedName, Identifiable currentContext) {
    // Blanks are trimmed before the slash test, so " /A" counts as absolute.
    qualifiedName = qualifiedName.trim();
    if (isAbsoluteQualifiedName(qualifiedName)) {
      return qualifiedName;
    } else {
      List<String> currPath = new ArrayList<String>();
      // Splitting an absolute path gives a leading empty segment. It is skipped when joining
      // below.
      for (String s : IdentifiableUtil21.getFullyQualifiedName(currentContext).split("/")) {
        currPath.add(s);
      }
      // Empty segments from doubled or trailing slashes are ignored, as is ".", so "A//B/." adds
      // only A and B.
      for (String s : qualifiedName.split("/")) {
        if ("..".equals(s)) {
          // Example: context "/Pkg" splits into "" and "Pkg". Then "../../../X" removes Pkg, then
          // the empty segment, then nothing, and yields "/X".
          if (currPath.size() > 0) {
            currPath.remove(currPath.size() - 1);
          }
        } else if (".".equals(s) || "".equals(s)) {
        } else {
          currPath.add(s);
        }
      }
      StringBuffer sb = new StringBuffer();
      for (String s : currPath) {
        if (!s.isEmpty()) {
          sb.append('/').append(s);
        }
      }
      return sb.toString();
    }
  }


  /**
   * Every proposal here carries its model object and full path. Unlike
   * getTypeBasedContentProposals, no package-path entries are added, and an empty list gives an
   * empty array.
   */
  protected IContentProposal[] getListBasedContentProposal(List<? extends Identifiable> list) {
    List<Propal> l = new ArrayList<Propal>(list.size());
    for (Identifiable id : list) {
      l.add(new Propal(id));
    }
    // Model objects sort before package paths, then by path.
    Collections.sort(l);
    return l.toArray(new IContentProposal[l.size()]);
  }

  /**
   * A content proposal for either a model object or a package path. content is the path inserted
   * into the field, and isValid decides whether the proposal matches the typed prefix.
   */
  public static class Propal implements IContentProposal, Comparable<Propal> {

    private Identifiable obj = null;

    private String content = null;

    /**
     * Only the path constructor sets a label, so object proposals return null from getLabel.
     */
    private String label = null;

    public Propal(Identifiable obj) {
      this.obj = obj;
      // The path is captured here as a string, so a later rename of the object does not change
      // this proposal.
      this.content = IdentifiableUtil21.getFullyQualifiedName(obj);
    }

    /**
     * A package path proposal. It has no model object, and its label marks it as incomplete.
     */
    public Propal(String path) {
      this.obj = null;
      this.content = path;
      this.label = path + " ...";
    }

    public Identifiable getModelObject() {
      return obj;
    }

    @Override
    public String getContent() {
      return content;
    }

    @Override
    public int getCursorPosition() {
      return content.length();
    }

    @Override
    public String getDescription() {
      if (obj == null)
        return "Incomplete reference to an object into that package";
      // Class help comes first, then the element's own description after a blank line when that
      // description is not empty. If the whole text is blank, the result is null, not an empty
      // string.
      StringBuffer text = new StringBuffer();
      text.append(HelpManager.getClassHelp(obj.eClass()));
      if (obj instanceof Identifiable) {
        Identifiable id = obj;
        String s = Methods.getDescription(id);
        if (!s.isEmpty()) {
          text.append("\n\nDescription: ").append(s);
        }
      }
      String txt = text.toString().trim();
      return txt.isEmpty() ? null : txt;
    }

    @Override
    public String getLabel() {
      return label;
    }

    /**
     * Proposals with a model object come first. Within each group, order is by content string.
     */
    @Override
    public int compareTo(Propal o) {
      // The two sides differ only when exactly one of them is a package path, and that one sorts
      // last. Example: the object "/Z" comes before the path "/A/".
      if ((obj == null) != (o.obj == null)) {
        return obj == null ? 1 : -1;
      }
      return this.content.compareTo(o.content);
    }

    /**
     * prefix must already be lower-case, because only content is lowered here. Without deepSearch
     * only one level below the prefix is accepted. For example, prefix "/pkg" accepts "/Pkg/A" but
     * not "/Pkg/A/B". Path proposals ending in "/" pass regardless of classes. With no classes
     * given, only those pass.
     */
    public boolean isValid(String prefix, boolean deepSearch, Class<?>... classes) {
      if (!content.toLowerCase().startsWith(prefix)) {
        return false;
      }
      // the trailing '/' of a path proposal is no further level
      int slash = content.indexOf('/', prefix.length() + 1);
      if (!deepSearch && slash >= 0 && slash < content.length() - 1) {
        return false;
      }
      if (content.endsWith("/")) {
        return true;
      }
      boolean ok = false;
      // obj is null for path proposals and isInstance(null) is false, so a path passes only
      // through the trailing-slash test above.
      for (Class<?> cls : classes) {
        if (cls.isInstance(obj)) {
          ok = true;
          break;
        }
      }
      return ok;
    }
  }

  /**
   * Together with lastVal, records the context and current value the proposal cache was built for.
   */
  private EObject lastContext = null;

  private Identifiable lastVal = null;

  /**
   * Starts as the shared empty list. In this class it is replaced and filled only during a
   * rebuild.
   */
  protected List<Propal> allProposals = Collections.<Propal> emptyList();

  /**
   * When the input equals the current value's short name, it is widened to that value's full path
   * so that its siblings are offered too.
   */
  protected IContentProposal[] getTypeBasedContentProposals(EObject context, Identifiable currentVal, String input, int pos, boolean deepSearch, Class<?>... classes) {
    // Example: a current value at "/Pkg/Sig" with input "Sig" gives input "/Pkg/Sig" and pos 8.
    if (currentVal != null) {
      if (input.equals(currentVal.getShortName())) {
        input = IdentifiableUtil21.getFullyQualifiedName(currentVal);
        pos = input.length();
      }
    }
    // Empty input lists everything from the root.
    if (input.isEmpty()) {
      // pos is left as it is, so empty input with pos 0 gives an empty prefix. Without deepSearch,
      // only top-level entries such as "/Pkg" or "/Pkg/" then pass isValid.
      input = "/";
    }
    // Only the text before the cursor is made absolute, and the rest is appended unchanged. For
    // example, context "/Pkg", input "Sw" at pos 2 gives "/Pkg/Sw" with pos 7.
    if (!isAbsoluteQualifiedName(input)) {
      String absQN = makeAbsoluteQualifiedName(input.substring(0, pos), (context instanceof Identifiable) ? ((Identifiable) context) : ARPackageUtil.getARPackage(context));
      input = absQN + input.substring(pos);
      pos = absQN.length();
    }
    // Lower-casing meets isValid's precondition and makes the match case-insensitive.
    String prefix = input.substring(0, pos).toLowerCase();
    // The cache is rebuilt only when context or current value is a different instance, compared by
    // identity.
    boolean dirtyCache = (context != lastContext) || (currentVal != lastVal);
    if (dirtyCache) {
      allProposals = new ArrayList<Propal>();
      Set<String> paths = new HashSet<String>();
      // The cache content depends only on the context. currentVal serves only to decide when to
      // rebuild.
      for (Identifiable obj : ARPackageUtil.getAllElements(context, Identifiable.class)) {
        Propal p = new Propal(obj);
        allProposals.add(p);
        String path = p.getContent();
        // collect every enclosing package path not seen yet
        do {
          // Each pass strips one trailing segment and stops at the first path already in the set,
          // because that path's ancestors were added with it. Example: "/A/B/C" adds "/A/B" and
          // "/A", and a later "/A/D" adds nothing. The empty path left before the leading slash
          // also ends the loop.
          int i;
          if ((i = path.lastIndexOf('/')) >= 0) {
            path = path.substring(0, i);
            if ((path.length() > 0) && paths.add(path)) {
            } else {
              break;
            }
          } else {
            break;
          }
        } while (true);
      }
      // The trailing slash lets each package path pass isValid regardless of classes. HashSet
      // order does not matter because of the sort below.
      for (String p : paths) {
        allProposals.add(new Propal(p + "/"));
      }
      // Sorted once here, so every later call returns objects first, then package paths.
      Collections.sort(allProposals);
      lastContext = context;
      lastVal = currentVal;
    }
    List<IContentProposal> result = new ArrayList<IContentProposal>();
    Set<String> done = new HashSet<String>();
    for (Propal propal : allProposals) {
      // Duplicate contents, such as two elements with the same path, are offered only once, and
      // the first in sort order is kept.
      if (done.add(propal.content) && propal.isValid(prefix, deepSearch, classes)) {
        result.add(propal);
      }
    }
    return result.toArray(new IContentProposal[result.size()]);
  }

  public void refreshTree() {
    // Refreshes only when the active part is a PropertyView whose navigator viewer exists.
    // Otherwise nothing happens.
    if (PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart() instanceof PropertyView) {
      PropertyView p = (PropertyView) PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart();
      if (p.extendedCommonNavigator != null && p.extendedCommonNavigator.getViewer() != null) {
        // The whole viewer is refreshed, not a single element, so every visible item rereads the
        // model.
        p.extendedCommonNavigator.getViewer().refresh();
      }
    }
  }

}
