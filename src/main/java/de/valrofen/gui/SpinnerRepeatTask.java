/*
 * Runs on a java.util.Timer thread and hands each repetition to the event dispatch thread, where
 * SpinnerStepRunnable reads direction, spinner and dialog from this task.
 */
package de.valrofen.gui;

import java.util.TimerTask;

import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

// SpinnerRepeatTask - task for timed repeated execution of a spinner task
final class SpinnerRepeatTask extends TimerTask
{
 final boolean up;
 final JSpinner spinner;
 final ImageSizeDialog dialog;

 public SpinnerRepeatTask(ImageSizeDialog dialog, boolean up, JSpinner spinner){super(); this.dialog = dialog; this.up = up; this.spinner = spinner;}
 /**
  * Defers the step with invokeLater so the spinner model is changed only on the event dispatch
  * thread.
  */
 @Override public final void run(){SwingUtilities.invokeLater(new SpinnerStepRunnable(this));}
}
