/*
 * Moves the output's vertical scroll bar when the slider fires a property change, reading the new
 * value as a percentage of the scrollable range.
 */
package de.valrofen.widgetprocessor;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class OutputScrollSyncListener implements PropertyChangeListener {

  OutputScrollSyncListener(ShellPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void propertyChange(PropertyChangeEvent ev) {
    // Cleared first so that ScrollListener does not echo the resulting bar move back to the
    // slider.
    panel.userScrolling = false;
    // With maximum 1000, visible 400 and new value 50: round(600 / 100.0 * 50) = 300.
    int vertical =
        (int) Math.round((panel.outputScroll.getVerticalScrollBar()
            .getMaximum() - panel.outputScroll.getVerticalScrollBar()
            .getVisibleAmount()) / 100.0d
            * Double.parseDouble(ev.getNewValue().toString()));

    panel.outputScroll.getVerticalScrollBar().setValue(vertical);
  }

  private ShellPanel panel;

}// end class OutputScrollSyncListener
