package de.valrofen.scroll;

final class ScrollValueTask implements Runnable
{
	private int position;

	private PanelScroller owner;


	ScrollValueTask(PanelScroller anim, int value)
	{
		this.owner = anim;
		this.position = value;
	}


	public final void run()
	{
		owner.scrollPane.getHorizontalScrollBar().setValue(position - 5);
	}
}
