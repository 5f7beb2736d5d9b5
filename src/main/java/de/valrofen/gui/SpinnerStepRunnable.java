package de.valrofen.gui;

// SpinnerStepRunnable - runnable that performs one spinner step for the repeat timer
final class SpinnerStepRunnable implements Runnable
{
 private SpinnerRepeatTask task;
 
 SpinnerStepRunnable(SpinnerRepeatTask task)
 {
  this.task = task;
 }

 @Override public final void run() // executed on "Event Dispatching Thread"
 {
  if(this.task.up) // step up
  {
   // Stepping up has no size check here.
   this.task.spinner.getModel().setValue(this.task.spinner.getNextValue());
  }
  else // step down within bounds
  {
   // Values are parsed from their text, so any Number in the model works. Once either size rounds
   // to 1 or less, neither spinner steps down; 1.4 already blocks it.
   if(Math.round(Double.parseDouble(this.task.dialog.widthSpinner.getModel().getValue().toString())) > 1 &&
      Math.round(Double.parseDouble(this.task.dialog.heightSpinner.getModel().getValue().toString())) > 1)
   {
    this.task.spinner.getModel().setValue(this.task.spinner.getPreviousValue());
   }
  }
 }
}
