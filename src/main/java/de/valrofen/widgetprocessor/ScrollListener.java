/*
 * Keeps the slider's position in step with the output's vertical scroll bar, reporting where the
 * bar sits as a percentage of its scrollable range.
 */
package de.valrofen.widgetprocessor;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

final class ScrollListener implements AdjustmentListener {

  ScrollListener(ShellPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void adjustmentValueChanged(final AdjustmentEvent evt) {

    // Skipped once after OutputScrollSyncListener has moved the bar, because that move came from
    // the slider; the flag is set again below.
    if (panel.userScrolling) {
      double length = panel.outputScroll.getVerticalScrollBar().getValue();
      double total =
          panel.outputScroll.getVerticalScrollBar().getMaximum()
              - panel.outputScroll.getVerticalScrollBar().getVisibleAmount();

      // Value 300 with maximum 1000 and visible 400 gives round(300 / 600 * 100) = 50.
      panel.slider.setPosition((int) Math.round((length / total) * 100.0d));
    }

    panel.userScrolling = true;
  }

  private ShellPanel panel;

}// end class ScrollListener
