/*
 * Runs on the Swing thread when a backward scroll ends: deactivates the step's panel and activates
 * the previous one.
 */
package de.valrofen.scroll;

import de.valrofen.state.Activatable;

final class FocusPreviousTask implements Runnable
{
	private ScrollStep step;


	FocusPreviousTask(ScrollStep step)
	{
		this.step = step;
	}


	public final void run()
	{
		((Activatable) step.panel).setActive(false);
		((Activatable) step.previousPanel).setActive(true);
	}
}
