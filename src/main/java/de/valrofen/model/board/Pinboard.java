package de.valrofen.model.board;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Pinboard implements Serializable
{
	private transient List items = new ArrayList();

	private transient java.awt.image.BufferedImage image;

	private int width;

	private int height;

	private java.awt.Color color;

	private de.valrofen.model.board.Note note;

	private java.awt.FontMetrics fontMetrics;

	private String title;

	private String caption;


	public final List getItems()
	{
		return this.items;
	}


	public final void setItems(List list)
	{
		this.items = list;
	}


	public final void addItem(de.valrofen.model.board.Note note)
	{
		this.items.add(note);
	}


	public final void removeItem(de.valrofen.model.board.Note note)
	{
		this.items.remove(note);
	}


	public final de.valrofen.model.board.Note findItem(javax.swing.JLabel label)
	{
		Note containedNote = null;
		Iterator it = this.items.iterator();
		while(it.hasNext())
		{
			de.valrofen.model.board.Note note = (de.valrofen.model.board.Note) it.next();
			if(note.getLabel().equals(label))
			{
				containedNote = note;
			}
		}
		return containedNote;
	}


	public final java.awt.image.BufferedImage getImage()
	{
		return this.image;
	}


	public final void setImage(java.awt.image.BufferedImage image)
	{
		this.image = image;
	}


	public final java.awt.Color getColor()
	{
		return this.color;
	}


	public final void setColor(java.awt.Color color)
	{
		this.color = color;
	}


	public final de.valrofen.model.board.Note getNote()
	{
		if(this.note == null)
		{
			this.note = new Note();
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


	public final String getTitle()
	{
		return this.title;
	}


	public final void setTitle(String title)
	{
		this.title = title;
	}


	public final String getCaption()
	{
		return this.caption;
	}


	public final void setCaption(String caption)
	{
		this.caption = caption;
	}

}
