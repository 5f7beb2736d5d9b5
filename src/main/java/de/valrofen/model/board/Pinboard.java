/*
 * Stores the state of a board: a list of widget elements, a background image or colour, a fixed
 * size, font metrics and two directory strings. Elements are added, removed and looked up through
 * getElements, which recreates the list when it is null, so callers never see null. The list field
 * is transient, so it is null after deserialisation. Lookup matches elements by the Swing label
 * they carry.
 */
package de.valrofen.model.board;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Pinboard implements Serializable
{
	/**
	 * Transient, and field initialisers do not run on deserialisation, so read it through
	 * getElements rather than directly.
	 */
	private transient List items = new ArrayList();

	private transient java.awt.image.BufferedImage image;

	private int width;

	private int height;

	private java.awt.Color color;

	private de.valrofen.model.board.WidgetElement note;

	private java.awt.FontMetrics fontMetrics;

	private String title;

	private String caption;


	public final List getElements()
	{
		if(this.items == null) { this.items = new ArrayList(); }
		return this.items;
	}


	public final void setElements(List list)
	{
		this.items = list;
	}


	public final void addElement(de.valrofen.model.board.WidgetElement element)
	{
		getElements().add(element);
	}


	public final void removeElement(de.valrofen.model.board.WidgetElement element)
	{
		getElements().remove(element);
	}


	public final de.valrofen.model.board.WidgetElement getElement(javax.swing.JLabel label)
	{
		WidgetElement found = null;
		Iterator it = getElements().iterator();
		while(it.hasNext())
		{
			de.valrofen.model.board.WidgetElement element = (de.valrofen.model.board.WidgetElement) it.next();
			// There is no break, so when several elements share the label the last one wins. Null
			// is returned if none match, and an element with a null label throws
			// NullPointerException here.
			if(element.getLabel().equals(label))
			{
				found = element;
			}
		}
		return found;
	}


	public final java.awt.image.BufferedImage getBackgroundImage()
	{
		return this.image;
	}


	public final void setBackgroundImage(java.awt.image.BufferedImage image)
	{
		this.image = image;
	}


	public final java.awt.Color getBackgroundColor()
	{
		return this.color;
	}


	public final void setBackgroundColor(java.awt.Color color)
	{
		this.color = color;
	}


	public final de.valrofen.model.board.WidgetElement getTextElement()
	{
		// Created on first request, so the text element is never null and the same instance is
		// returned afterwards.
		if(this.note == null)
		{
			this.note = new WidgetElement();
		}
		return this.note;
	}


	public final int getWidth()
	{
		return this.width;
	}


	// fixed width; the argument is ignored
	public final void setWidth(int width)
	{
		this.width = 174;
	}


	public final int getHeight()
	{
		return this.height;
	}


	// fixed height; the argument is ignored
	public final void setHeight(int height)
	{
		this.height = 133;
	}


	public final java.awt.FontMetrics getFontMetrics()
	{
		return this.fontMetrics;
	}


	public final void setFontMetrics(java.awt.FontMetrics fontMetrics)
	{
		this.fontMetrics = fontMetrics;
	}


	public final String getLoadDirectory()
	{
		return this.title;
	}


	public final void setLoadDirectory(String directory)
	{
		this.title = directory;
	}


	public final String getSaveDirectory()
	{
		return this.caption;
	}


	public final void setSaveDirectory(String directory)
	{
		this.caption = directory;
	}

}
