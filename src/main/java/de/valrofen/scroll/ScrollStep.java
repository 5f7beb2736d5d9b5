package de.valrofen.scroll;

import java.util.TimerTask;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

final class ScrollStep extends TimerTask
{
	final JPanel previousPanel;

	final JPanel panel;

	private int startX;

	private boolean forward;

	final JPanel nextPanel;

	private PanelScroller scroller;

	public ScrollStep(final PanelScroller scroller, int startX, final JPanel previousPanel, final JPanel panel,
			final JPanel nextPanel, final boolean forward)
	{
		super();
		this.scroller = scroller;
		this.startX = startX;
		this.previousPanel = previousPanel;
		this.panel = panel;
		this.nextPanel = nextPanel;
		this.forward = forward;
	}


	public final void run()
	{
		if(forward)
		{
			scroller.scrollX += 10;
		}
		else
		{
			scroller.scrollX -= 10;
		}
		scroller.scrollTo(scroller.scrollX);

		if(forward && (scroller.scrollX >= startX + panel.getPreferredSize().getWidth()))
		{
			//scroll to next panel
			scroller.scrollTo(nextPanel.getX());
			nextPanel.revalidate();
			nextPanel.repaint();
			cancel();
			scroller.scrolling = false;
			SwingUtilities.invokeLater(new FocusNextTask(this));
		}
		else if(!forward && (scroller.scrollX <= startX - panel.getPreferredSize().getWidth()))
		{
			scroller.scrollTo(previousPanel.getX());
			previousPanel.revalidate();
			previousPanel.repaint();
			cancel();
			scroller.scrolling = false;
			SwingUtilities.invokeLater(new FocusPreviousTask(this));
		}
	}
}
