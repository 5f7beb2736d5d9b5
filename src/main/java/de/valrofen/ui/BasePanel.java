/*
 * Abstract JPanel base whose constructor takes a SliderPanel argument.
 */
package de.valrofen.ui;

import de.valrofen.gui.SliderPanel;

import javax.swing.JPanel;

public abstract class BasePanel extends JPanel
{
	public BasePanel(SliderPanel sliderPanel)
	{
	}
}
