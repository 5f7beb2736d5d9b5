/*
 * Animates horizontal scrolling of a scroll pane between panels kept in insertion order.
 * scrollForward or scrollBack schedules a ScrollStep on a java.util.Timer every 10 ms. The step
 * advances the shared scrollX, and each position is applied on the Swing thread through
 * ScrollValueTask. The volatile scrolling flag is set here and cleared by the step from the timer
 * thread, so a second animation cannot start while one runs.
 */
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

	int scrollX = 0;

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
	private JPanel nextPanel(JPanel panel)
	{
		JPanel nextPanel = null;
		boolean found = false;
		for(Iterator iterator = this.panels.iterator(); iterator.hasNext();)
		{
			final JPanel candidate = (JPanel) iterator.next();
			if(candidate.equals(panel))
			{
				found = true;
			}
			else if(found)
			{
				nextPanel = candidate;
				// Resetting found keeps only the first follower; the result is null when the panel
				// is last or not in the list.
				found = false;
			}
		}
		return nextPanel;
	}


	// returns the panel that precedes the given one in the list
	private JPanel previousPanel(JPanel panel)
	{
		// Null when the panel is first; if the panel is absent, the last list element is returned.
		JPanel previousPanel = null;
		for(Iterator iterator = this.panels.iterator(); iterator.hasNext();)
		{
			final JPanel candidate = (JPanel) iterator.next();
			if(candidate.equals(panel))
			{
				break;
			}
			previousPanel = candidate;
		}
		return previousPanel;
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
		final JPanel previousPanel = previousPanel(panel), nextPanel = nextPanel(panel);
		if(previousPanel != null && !scrolling)
		{
			int x = scrollPane.getHorizontalScrollBar().getValue();
			// The animation starts from the panel's own x, while the scrollbar value x is passed
			// as the step's reference for when to stop.
			scrollX = panel.getX();

			ScrollStep scrollStep = new ScrollStep(this, x, previousPanel, panel, nextPanel, false);
			timer.schedule(scrollStep, 0, 10);
			// current moves to the target at once, before the animation has finished.
			current = previousPanel;
			scrolling = true;
		}
	}


	public final void scrollForward(JPanel panel)
	{
		final JPanel previousPanel = previousPanel(panel), nextPanel = nextPanel(panel);

		if(nextPanel != null && !scrolling)
		{
			int x = scrollPane.getHorizontalScrollBar().getValue();
			scrollX = panel.getX();

			ScrollStep scrollStep = new ScrollStep(this, x, previousPanel, panel, nextPanel, true);
			timer.schedule(scrollStep, 0, 10);
			current = nextPanel;
			scrolling = true;
		}
	}


	void scrollTo(int value)
	{
		SwingUtilities.invokeLater(new ScrollValueTask(this, value));
	}
}
