/*
 * Runs on the Swing thread after a forward scroll, deactivating the step's panel and activating
 * the next one.
 */
package de.valrofen.scroll;

import de.valrofen.state.Activatable;

final class FocusNextTask implements Runnable
{
	private ScrollStep step;


	FocusNextTask(ScrollStep step)
	{
		this.step = step;
	}


	public final void run()
	{
		((Activatable) step.panel).setActive(false);
		((Activatable) step.nextPanel).setActive(true);
	}
}
