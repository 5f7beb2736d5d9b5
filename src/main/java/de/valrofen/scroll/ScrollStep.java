/*
 * TimerTask that runs every 10 ms on the timer thread, moving the scroller's scrollX by 10 pixels
 * per tick and queueing each position for the Swing thread.
 */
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

	private PanelScroller animator;

	public ScrollStep(final PanelScroller animator, int startX, final JPanel previousPanel, final JPanel panel,
			final JPanel nextPanel, final boolean forward)
	{
		super();
		this.animator = animator;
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
			animator.scrollX += 10;
		}
		else
		{
			animator.scrollX -= 10;
		}
		animator.scrollTo(animator.scrollX);

		// Stops once scrollX has moved a panel's preferred width past startX. Example: startX 400,
		// scrollX starting at 400 and width 300; thirty ticks reach 700, about 300 ms.
		if(forward && (animator.scrollX >= startX + panel.getPreferredSize().getWidth()))
		{
			//scroll to next panel
			animator.scrollTo(nextPanel.getX());
			nextPanel.revalidate();
			nextPanel.repaint();
			cancel();
			// Cleared after cancel, so another scroll may be scheduled; the focus switch is queued
			// only after this.
			animator.scrolling = false;
			SwingUtilities.invokeLater(new FocusNextTask(this));
		}
		else if(!forward && (animator.scrollX <= startX - panel.getPreferredSize().getWidth()))
		{
			animator.scrollTo(previousPanel.getX());
			previousPanel.revalidate();
			previousPanel.repaint();
			cancel();
			animator.scrolling = false;
			SwingUtilities.invokeLater(new FocusPreviousTask(this));
		}
	}
}
