/*
 * Plain data holder for one board element: position, size, text, the Swing label that shows it,
 * colour, font and an image. Getters and setters read and write the fields directly with no
 * checks, so negative sizes or null values are stored as given.
 */
package de.valrofen.model.board;

import java.io.Serializable;

public final class WidgetElement implements Serializable
{
	private int x = 0;

	private int y = 0;

	private int width = 0;

	private int height = 0;

	/**
	 * Starts empty rather than null, so getText returns a non-null string until setText(null) is
	 * called.
	 */
	private String text = "";

	private javax.swing.JLabel label;

	private java.awt.Color color;

	private java.awt.Font font;

	/**
	 * Transient, so the image is not serialised and reads back as null.
	 */
	private transient java.awt.image.BufferedImage image;


	public final java.awt.image.BufferedImage getImage()
	{
		return this.image;
	}


	public final void setImage(java.awt.image.BufferedImage image)
	{
		this.image = image;
	}


	public final int getHeight()
	{
		return this.height;
	}


	public final void setHeight(int value)
	{
		this.height = value;
	}


	public final int getWidth()
	{
		return this.width;
	}


	public final void setWidth(int value)
	{
		this.width = value;
	}


	public final int getX()
	{
		return this.x;
	}


	public final void setX(int value)
	{
		this.x = value;
	}


	public final int getY()
	{
		return this.y;
	}


	public final void setY(int value)
	{
		this.y = value;
	}


	public final String getText()
	{
		return this.text;
	}


	public final void setText(String text)
	{
		this.text = text;
	}


	public final javax.swing.JLabel getLabel()
	{
		return this.label;
	}


	public final void setLabel(javax.swing.JLabel label)
	{
		this.label = label;
	}


	public final java.awt.Color getColor()
	{
		return this.color;
	}


	public final void setColor(java.awt.Color color)
	{
		this.color = color;
	}


	public final java.awt.Font getFont()
	{
		return this.font;
	}


	public final void setFont(java.awt.Font font)
	{
		this.font = font;
	}
}
