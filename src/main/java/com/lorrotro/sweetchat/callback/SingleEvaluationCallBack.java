/*
 * Separate tap and long-press handlers, each given the position and its SingleEvaluationModel.
 */
package com.lorrotro.sweetchat.callback;

import com.lorrotro.sweetchat.model.SingleEvaluationModel;

public interface SingleEvaluationCallBack {
    void  onSingleClick(int position, SingleEvaluationModel singleEvaluationModel);
    void  onSingleLong(int position, SingleEvaluationModel singleEvaluationModel);
}
