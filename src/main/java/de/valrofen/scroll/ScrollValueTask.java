package de.valrofen.scroll;

final class ScrollValueTask implements Runnable
{
	private int position;

	private PanelScroller scroller;


	ScrollValueTask(PanelScroller scroller, int value)
	{
		this.scroller = scroller;
		this.position = value;
	}


	public final void run()
	{
		scroller.scrollPane.getHorizontalScrollBar().setValue(position - 5);
	}
}
