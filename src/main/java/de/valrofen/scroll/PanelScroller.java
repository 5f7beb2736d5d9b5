package de.valrofen.scroll;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public final class PanelScroller
{
	private List panels = new ArrayList();

	private JPanel current;

	int targetX = 0;

	private java.util.Timer timer = new java.util.Timer();

	final JScrollPane scrollPane;

	volatile boolean scrolling;


	public PanelScroller(JScrollPane scrollPane, JPanel firstPanel)
	{
		this.scrollPane = scrollPane;
		this.current = firstPanel;
	}


	public final void addPanel(JPanel panel)
	{
		this.panels.add(panel);
	}


	// returns the panel that follows the given one in the list
	private JPanel previousPanel(JPanel panel)
	{
		JPanel previousPanel = null;
		boolean previous = false;
		for(Iterator iterator = this.panels.iterator(); iterator.hasNext();)
		{
			final JPanel current = (JPanel) iterator.next();
			if(current.equals(panel))
			{
				previous = true;
			}
			else if(previous)
			{
				previousPanel = current;
				previous = false;
			}
		}
		return previousPanel;
	}


	// returns the panel that precedes the given one in the list
	private JPanel nextPanel(JPanel panel)
	{
		JPanel nextPanel = null;
		for(Iterator iterator = this.panels.iterator(); iterator.hasNext();)
		{
			final JPanel current = (JPanel) iterator.next();
			if(current.equals(panel))
			{
				break;
			}
			nextPanel = current;
		}
		return nextPanel;
	}


	public final JPanel getCurrentPanel()
	{
		return current;
	}


	public final List getPanels()
	{
		return panels;
	}


	public final void setCurrentPanel(JPanel panel)
	{
		scrollTo(panel.getX());
		current = panel;
	}


	public final void scrollBack(JPanel panel)
	{
		final JPanel nextPanel = nextPanel(panel), secondNextPanel = previousPanel(panel);
		if(nextPanel != null && !scrolling)
		{
			int x = scrollPane.getHorizontalScrollBar().getValue();
			targetX = panel.getX();

			ScrollStep scrollStep = new ScrollStep(this, x, nextPanel, panel, secondNextPanel, false);
			timer.schedule(scrollStep, 0, 10);
			current = nextPanel;
			scrolling = true;
		}
	}


	public final void scrollForward(JPanel panel)
	{
		final JPanel nextPanel = nextPanel(panel), previousPanel = previousPanel(panel);

		if(previousPanel != null && !scrolling)
		{
			int x = scrollPane.getHorizontalScrollBar().getValue();
			targetX = panel.getX();

			ScrollStep scrollStep = new ScrollStep(this, x, nextPanel, panel, previousPanel, true);
			timer.schedule(scrollStep, 0, 10);
			current = previousPanel;
			scrolling = true;
		}
	}


	void scrollTo(int value)
	{
		SwingUtilities.invokeLater(new ScrollValueTask(this, value));
	}
}
