/*
 * Static UI helpers for tree-item code, built around a cached Display and Shell lookup that every
 * dialog helper uses as its parent. The list and multi-selection dialogs label their elements
 * through UiUtil.getText. The sort pairs each element with a key computed by an IteratorFcn and
 * orders the pairs by label text using a Collator. UI() wraps the dialog helpers in a UiCallback
 * and sends errors and warnings to the plug-in log instead of a dialog.
 */
package com.calveria.ab.common21.ui.treeitems;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.ui.treeitems.UiCallback;
import com.calveria.ab.common.ui.wizards.dialogs.BasicListSelectionDialog;
import com.calveria.ab.common21.ui.Activator;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.dialogs.ListSelectionDialog;

public class Ops {

	/**
	 * Both are cached for the life of the class and never reset here. Later calls get the first
	 * value found; a disposed shell is looked up again.
	 */
	private static Display display = null;
	private static Shell shell = null;

	/**
	 * Tries the workbench display, then the calling thread's display, then the default display,
	 * and caches the first non-null result for every later call.
	 */
	public static Display getDisplay() {

		if (display != null)
			return display;

		// If there any active workbench,
		// hope to be in sync with source
		display = PlatformUI.getWorkbench().getDisplay();
		if (display != null)
			return display;

		// Get current treads display
		// can be called from SWT thread only
		display = Display.getCurrent();
		if (display != null)
			return display;

		// Get default Display
		display = Display.getDefault();

		// update static and reaturn
		return display;
	};

	/**
	 * A cached shell is reused until it is disposed; otherwise the active shell is taken, and if
	 * there is none a new Shell is created on the display and cached.
	 */
	public static Shell getShell() {

		if (shell != null && !shell.isDisposed())
			return shell;

		shell = getDisplay().getActiveShell();
		if (shell != null)
			return shell;

		shell = new Shell(getDisplay());

		return shell;
	}

	@SuppressWarnings("unchecked")
	public static <E> List<E> sort(List<E> list) {
		return (List<E>) sortUsingCollator(list, new IteratorFcn() {
			public Object f(IteratorFcn.Context loopCtx) {
				return loopCtx.EACH;
			}
		}, null, Collator.getInstance());

	}

	@Deprecated
	public static <E> List<E> INPUTFROMMULTLISTP(List<E> list, String title) {
		return ioSelectInMList(list, title);
	}

	/**
	 * This method may be used to pick items from a list of elements.
	 * The container, reference and new object are passed on to the selection dialog.
	 */
	public static <E> List<E> inputFromMultiList(List<E> list, String title, EObject container, EReference eRef,  EObject newObject) {
		return ioSelectInMList(list, title, container, eRef, newObject);
	}
	
	@Deprecated
	public static <E> E INPUTFROMLIST(List<E> list, String title) {
		
		ListDialog dlg = new ListDialog(Ops.getShell());
		dlg.setMessage(title);
		dlg.setInput(list.toArray());
		dlg.setContentProvider(defaultArrayContentProvider);
		dlg.setLabelProvider(getDefaultLabelProvider());
		
		dlg.open();
		Object[] res = dlg.getResult();
		// Returns the picked element only when the dialog result holds exactly one entry;
		// otherwise it returns null.
		if(res != null && res.length == 1)
			return (E) res[0];
		else return null;
	}

	@Deprecated
	public static void INFO(String message) {
		Shell shell = getShell();
		MessageDialog.openInformation(shell, "Information", message);
	}

	@Deprecated
	public static boolean SOME(Object obj) {
		// False only for null or an empty List; any other object, including an empty array or
		// string, is true.
		if (obj == null)
			return false;
		if(obj instanceof List && ((List) obj).isEmpty())
			return false;
		
		return true;
	}

	@Deprecated
	public static void DESTROY(EObject obj) {
		
	}
	
	@Deprecated
	public static boolean OK(String message) {
		// Returns true only when the user answers yes in the question dialog.
		return MessageDialog.openQuestion(getShell(), "Information", message);
	}
	
	private static <E> List<E> ioSelectInMList(List<E> list, String title) {

		Shell shell = Ops.getShell();
		
		Object[] res = new Object[list.size()];
		for(int i=0; i < res.length; i++)
			res[i] = list.get(i);
		

		ListSelectionDialog dlg = new ListSelectionDialog(shell, res, defaultArrayContentProvider,	getDefaultLabelProvider(), title);
		dlg.open();
				
		List<E> result = new ArrayList<E>();
		// A null result yields the shared immutable empty list; otherwise a new ArrayList holds
		// the selected elements in the order the dialog returns them.
		if(dlg.getResult() == null)
			return Collections.EMPTY_LIST;
		
		for(int i=0; i < dlg.getResult().length; i++) 
			result.add((E) dlg.getResult()[i]);
				
		return result;
	}

	/**
	 * See {@link #inputFromMultiList}
	 */
	private static <E> List<E> ioSelectInMList(List<E> list, String title, EObject container, EReference eRef,  EObject newObject) {

		Shell shell = Ops.getShell();
		
		Object[] res = new Object[list.size()];
		for(int i=0; i < res.length; i++)
			res[i] = list.get(i);
		

		BasicListSelectionDialog dlg = new BasicListSelectionDialog(shell, res, defaultArrayContentProvider,	getDefaultLabelProvider(), title, container, eRef, newObject);
		dlg.open();
				
		List<E> result = new ArrayList<E>();
		// Handles the result the same way as the two-argument variant: a null result gives the
		// immutable empty list.
		if(dlg.getResult() == null)
			return Collections.EMPTY_LIST;
		
		for(int i=0; i < dlg.getResult().length; i++) 
			result.add((E) dlg.getResult()[i]);
				
		return result;
	}
	
	private static ILabelProvider getDefaultLabelProvider() {
		return new LabelProvider() {
			public String getText(Object o) {
				return UiUtil.getText(o);
			}
		};
	}

	/**
	 * Accepts an Object[] input as is or copies a List into a new array; any other input type
	 * fails the List cast.
	 */
	private static IStructuredContentProvider defaultArrayContentProvider = new ArrayContentProvider() {
		public Object[] getElements(Object content) {

			if (content instanceof Object[])
				return (Object[]) content;

			Object[] res = new Object[((List<?>) content).size()];
			for (int i = 0; i < res.length; i++)
				res[i] = ((List<?>) content).get(i);

			return res;
		}
	};

	/**
	 * Key function for sort: subclasses override f(Context) and read the current element from
	 * EACH, its position from EACHINDEX, and enclosing loops through get.
	 */
	static public class IteratorFcn {
		
		static public class Context {
			public Object EACH;
			public int EACHINDEX;
			private Context prev;

			// use this to access to outerscope contexts
			public Context get(int no) {
				Context ctx = this;
				while (no > 0) {
					ctx = ctx.prev;
					no--;
				}
				return ctx;
			}

			/**
			 * Mutates and returns the same context and increments EACHINDEX before f sees it, so a
			 * context built at index 0 reports 1 for the first element.
			 */
			Context next(Object each) {
				EACH = each;
				EACHINDEX++;
				return this;
			}

			Context(Context prev) {
				this(prev, null, 0);
			}

			Context(Context prev, Object each, int index) {
				this.prev = prev;
				EACH = each;
				EACHINDEX = index;
			}
		}

		public Object f(Context ctx) {
			return null;
		}

		Object f(Context parent, Object each, int eachindex) {
			return f(new Context(parent, each, eachindex));
		}

		/**
		 * Advances the shared context to each and evaluates f; because the context is reused, f
		 * should not keep it and expect EACH to stay fixed.
		 */
		Object next(Context ctx, Object each) {
			return f(ctx.next(each));
		}
	}

	/**
	 * Sorts the list by the label text of the keys returned by fcn, using the given collator.
	 */

	static public List<? extends Object> sortUsingCollator(
			List<? extends Object> set, IteratorFcn fcn,
			IteratorFcn.Context parentCtx, final Collator collator) {
		// Compares the label text of each key rather than of the element, so the key function
		// decides what text is collated.
		Comparator<SortEntry> entryComparator = new Comparator<SortEntry>() {
			public int compare(SortEntry e1, SortEntry e2) {
				return collator.compare(UiUtil.getText(e1.key), UiUtil.getText(e2.key));
			}
		};
		return sort(set, fcn, parentCtx, entryComparator);
	}

	/**
	 * 
	 * @param set
	 *            : the objects to sort
	 * @param fcn
	 *            : A java method that return the key from objects in set
	 * @return
	 */

	protected static List<? extends Object> sort(List<? extends Object> set, IteratorFcn fcn,
			IteratorFcn.Context parentCtx,
			Comparator<SortEntry> entryComparator) {
		int size = set.size();
		// Lists with zero or one element are returned unchanged; larger lists produce a new
		// ArrayList.
		if (size <= 1) {
			return set;
		} else {
			SortEntry[] entries = new SortEntry[size];
			// One context is created for the whole loop and linked to parentCtx, so nested key
			// functions can reach outer loops through get.
			IteratorFcn.Context ctx = new IteratorFcn.Context(parentCtx);
			int i = 0;
			for (Object object: set) {
				Object key = fcn.next(ctx, object);				
				entries[i++] = new SortEntry(key, object);
			}

			// Arrays.sort on objects is stable, so elements whose keys compare equal keep their
			// input order.
			Arrays.sort(entries, entryComparator);
			List<Object> result = new ArrayList<Object> ();
			for (SortEntry element : entries) {
				result.add(element.object);
			}
			return result;
		}
	}

	/**
	 * Pairs a sort key with the object it belongs to
	 */
	protected static class SortEntry {
		public Object key;
		public Object object;

		public SortEntry(Object key, Object object) {
			this.key = key;
			this.object = object;
		}
	}
	
	
	/**
	 * Dialog callbacks backed by the functions of this class
	 * 
	 * @return
	 */
	
	static public UiCallback UI() {
		// ERROR and WARN only write to the plug-in log through PlatformLogUtil, while INFO, OK and
		// the input methods open dialogs through the deprecated static helpers.
		return new UiCallback() {
			
			@Override
			public void ERROR(String message) {
				PlatformLogUtil.logAsError(Activator.getPlugin(), message);
			}
			
			@Override
			public void INFO(String message) {
				Ops.INFO(message);
			}
			
			@Override
			public <E> E INPUTFROMLIST(List<E> list, String title) {
				return Ops.INPUTFROMLIST(list, title);
			}
			
			@Override
			public <E> List<E> INPUTFROMMULTLISTP(List<E> list, String title) {
				return Ops.INPUTFROMMULTLISTP(list, title);
			}
			
			@Override
			public boolean OK(String message) {
				return Ops.OK(message);
			}

			@Override
			public void WARN(String message) {
				PlatformLogUtil.logAsWarning(Activator.getPlugin(), message);
			}
		};
	}



}
