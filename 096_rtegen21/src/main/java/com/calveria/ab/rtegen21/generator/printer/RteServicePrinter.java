package com.calveria.ab.rtegen21.generator.printer;

import java.io.PrintWriter;

public class RteServicePrinter {

	protected PrintWriter printWriter;
	
	/**
	 * Each argument goes to PrintWriter.print(Object), so a null argument prints as "null" and
	 * nothing is put between arguments.
	 */
	public void print( Object ...objects )
	{
		for (Object object : objects)
		{
			printWriter.print(object);
		}
	}
	
	public void println( Object ...objects )
	{
		// The array is passed on as the varargs array itself, so its elements print one by one
		// rather than as a single object.
		print(objects);
		printWriter.println();
	}

	public void printCommentStyle0(String title) {
		// Affiche le titre du commentaire
		print("/* " + title + " ");
		// Affiche les "*" qui suivent le titre et qui le terminent
		for (int i = 6 + title.length(); i < 80; i++)
			print("*");
		// Ferme le commentaire
		print("*/");
		printWriter.println();
		printWriter.println();
	}

	public void printCommentStyle1(String title) {
		// Affiche le titre du commentaire
		print("/* " + title + " ");
		// Affiche les "=" qui suivent le titre et qui le terminent
		for (int i = 6 + title.length(); i < 80; i++)
			print("=");
		// Ferme le commentaire
		print("*/");
		printWriter.println();
		printWriter.println();
	}

	public void printCommentStyle2(String title) {
		// Affiche le titre du commentaire
		print("/* " + title + " ");
		// Affiche les "-" qui suivent le titre et qui le terminent
		for (int i = 6 + title.length(); i < 80; i++)
			print("-");
		// Ferme le commentaire
		print("*/");
		printWriter.println();
		printWriter.println();
	}
	
}
