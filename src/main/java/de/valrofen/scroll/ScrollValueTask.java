/*
 * Sets the horizontal scrollbar, on the Swing thread, to the position minus 5; 800 gives 795.
 */
package de.valrofen.scroll;

final class ScrollValueTask implements Runnable
{
	private int position;

	private PanelScroller animator;


	ScrollValueTask(PanelScroller animator, int value)
	{
		this.animator = animator;
		this.position = value;
	}


	public final void run()
	{
		animator.scrollPane.getHorizontalScrollBar().setValue(position - 5);
	}
}
