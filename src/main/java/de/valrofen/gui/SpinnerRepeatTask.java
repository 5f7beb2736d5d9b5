package de.valrofen.gui;

import java.util.TimerTask;

import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

// SpinnerRepeatTask - task for timed repeated execution of a spinner task
final class SpinnerRepeatTask extends TimerTask
{
 final boolean up;
 final JSpinner spinner;
 final ImageSizeDialog panel;

 public SpinnerRepeatTask(ImageSizeDialog panel, boolean up, JSpinner spinner){super(); this.panel = panel; this.up = up; this.spinner = spinner;}
 @Override public final void run(){SwingUtilities.invokeLater(new SpinnerStepRunnable(this));}
}
