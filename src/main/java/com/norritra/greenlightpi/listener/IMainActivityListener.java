/*
 * Notifications for a step with its page count, a recognized book model, and a play-control reset.
 */
package com.norritra.greenlightpi.listener;

import com.dravaren.vtbrsdk.model.VTBRBookDataModel;

public interface IMainActivityListener {
    void notifyUIChange(int step, int pageCount);

    void notifyRecognizeResult(VTBRBookDataModel bookDataModel);

    void notifyResetPlayCtrl();
}
