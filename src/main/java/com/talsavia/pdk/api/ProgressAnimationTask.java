/*
 * A TimerTask that advances PtFacade's shared loadingFrame counter and redraws loadingView on each
 * run. It does nothing while either the loading view or the window manager is null.
 */
package com.talsavia.pdk.api;

import java.util.TimerTask;

class ProgressAnimationTask extends TimerTask
{
  final PtFacade facade;

  ProgressAnimationTask(PtFacade facade)
  {
    this.facade = facade;
  }

  // Steps the loading animation through frames 1..6.
  public void run()
  {
    if ((this.facade.loadingView != null) && (this.facade.windowManager != null)) {
      if (this.facade.loadingFrame < 6)
        this.facade.loadingFrame = 1 + this.facade.loadingFrame;
      else {
        this.facade.loadingFrame = 1;
      }
      this.facade.loadingView.setFrame(this.facade.loadingFrame);
      // postInvalidate is used because a TimerTask runs on the Timer's own thread; the redraw is
      // queued for the UI thread. Example: frame 5 becomes 6, and frame 6 wraps to 1.
      this.facade.loadingView.postInvalidate();
    }
  }
}
